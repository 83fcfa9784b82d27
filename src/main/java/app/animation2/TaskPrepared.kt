package app.animation2

/** Posted on the event bus when ads for coins are available (CurrencyState.AdAvailability); nothing listens for it. */
class TaskPrepared
