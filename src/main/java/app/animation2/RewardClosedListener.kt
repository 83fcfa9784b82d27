package app.animation2

import app.base.VoidCallback

/** Told when a reward dialog is closed (its close listener, BaseBindingDialogFragment.closeDismissListener). */
fun interface RewardClosedListener : VoidCallback
