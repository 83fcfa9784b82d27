package app.ads2

/** Posted when the splash ad screen (SplashAdActivity) goes away. */
class ActivityClosedEvent
