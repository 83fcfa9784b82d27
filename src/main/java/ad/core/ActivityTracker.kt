/*
 * Records the most recently started activity and a running total of started-to-stopped time, and
 * passes every lifecycle event except save-state on to an optional ActivityCallback. Events arrive
 * only after the tracker is registered as an application's lifecycle callbacks.
 */
package ad.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker(private val transferCallback: ActivityCallback? = null) : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
        private set
    
    private var resumedAtMillis: Long = 0
    var foregroundMillis: Long = 0
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        transferCallback?.onCreated(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer started activity from being cleared when an older one
        // is destroyed.
        if (currentActivity === activity) currentActivity = null
        transferCallback?.onDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        transferCallback?.onPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        transferCallback?.onResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStarted(activity: Activity) {
        // Each start overwrites this stamp, so a stop measures from the most recent start of any
        // activity.
        resumedAtMillis = System.currentTimeMillis()
        currentActivity = activity
        transferCallback?.onStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Example: a start at 1000 ms and a stop at 4000 ms add 3000 ms to the total.
        foregroundMillis += System.currentTimeMillis() - resumedAtMillis
        transferCallback?.onStopped(activity)
    }
}
