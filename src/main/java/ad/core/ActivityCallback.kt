/*
 * Empty lifecycle hooks that ActivityTracker forwards activity events to; subclasses override only
 * the ones they need.
 */
package ad.core

import android.app.Activity

open class ActivityCallback {
    open fun onStarted(activity: Activity) = Unit
    open fun onStopped(activity: Activity) = Unit
    open fun onCreated(activity: Activity) = Unit
    open fun onDestroyed(activity: Activity) = Unit
    open fun onPaused(activity: Activity) = Unit
    open fun onResumed(activity: Activity) = Unit
}
