package app.util2

import adplatform.config.ActivityProvider
import android.app.Activity
import app.base.AppForegroundTracker

/** The ad platforms' current activity: the one the app's foreground tracker last saw. */
class TaskBundle : ActivityProvider {
    override val currentActivity: Activity?
        get() = AppForegroundTracker.instance.currentActivity
}
