package app.ads2

/** Posted by the home tab (MainBaseFragment) on its return from a withdrawal: it shows the loading dialog and the next task. */
class AdDialogEvent
