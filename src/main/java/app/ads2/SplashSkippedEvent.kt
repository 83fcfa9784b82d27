package app.ads2

/** Posted when the splash reward dialog is skipped. */
class SplashSkippedEvent
