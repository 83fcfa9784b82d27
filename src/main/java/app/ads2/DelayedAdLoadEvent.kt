package app.ads2

/** Asks the home tab (MainBaseFragment) for the next task dialog and, two seconds later, the slot 1020 ad. */
class DelayedAdLoadEvent
