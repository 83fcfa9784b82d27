package app.foreground

/** Posted when the user taps an ad that a reward dialog shows. */
class AdClickEvent
