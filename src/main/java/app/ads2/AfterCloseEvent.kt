package app.ads2

/** Posted when the countdown reward dialog is closed. */
class AfterCloseEvent
