/*
 * Tracks activity lifecycle callbacks on one shared instance: the live activities, the one most
 * recently created, started or resumed, and how many are started. Create and destroy update the
 * set and counters, while start and stop move startedCount. When a stop drops startedCount to zero
 * in the main process, it sends a broadcast and may show a notification three seconds later.
 */
package app.base

import app.log.Debug2
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads2.FirstTaskStore
import app.ads2.NotificationHelper
import app.device.AppContext
import app.device.currentProcessName
import app.util2.StringDecoder
import app.toggle.FeatureToggle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppForegroundTracker private constructor() : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * The lazy value is synchronized, so concurrent first calls to instance, get or
         * getTrackerLazy all get the same object.
         */
        private val trackerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppForegroundTracker() }

        val instance: AppForegroundTracker
            get() = trackerLazy.value

        fun get(): AppForegroundTracker = instance

        fun getTrackerLazy(): AppForegroundTracker = instance

        /**
         * When this is false, the next background transition sends nothing and sets it back to
         * true, so clearing it skips only one transition.
         */
        var broadcastEnabled: Boolean = true
    }

    /**
     * This is the net count of started activities. Decrements stop at zero, so an unmatched stop
     * cannot make it negative.
     */
    private var startedCount = 0
    /**
     * Each activity stays in this set from its create callback until its destroy callback removes
     * it.
     */
    val activities: MutableSet<Activity> = HashSet()

    var currentActivity: Activity? = null
        private set

    /** How many of the app's activities are alive. */
    val activityCount: Int
        get() = activities.size

    private var createdCount = 0

    // Created activities that are not transparent-status-bar dialog activities
    var excludedCount = 0
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Debug2.Logger.AppLogger.log(StringDecoder.decode("", "") + activity)
        currentActivity = activity
        activities.add(activity)
        createdCount++
        if (activity is BaseDialogActivity && !activity.isTransparentStatusBar()) {
            // Only dialog activities with a non-transparent status bar are counted here. Destroy
            // applies the same test, so the count stays balanced.
            excludedCount++
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        Debug2.Logger.AppLogger.log(StringDecoder.decode("", "") + activity)
        activities.remove(activity)
        if (createdCount > 0) createdCount--
        if (activity is BaseDialogActivity && !activity.isTransparentStatusBar()) {
            if (excludedCount > 0) excludedCount--
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Debug2.Logger.AppLogger.log(StringDecoder.decode("", "") + activity)
    }

    override fun onActivityResumed(activity: Activity) {
        Debug2.Logger.AppLogger.log(StringDecoder.decode("", "") + activity)
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        Debug2.Logger.AppLogger.log(StringDecoder.decode("", "") + activity)
        currentActivity = activity
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        Debug2.Logger.AppLogger.log(StringDecoder.decode("", "") + activity)

        if (startedCount > 0) startedCount--

        if (activity is BaseDialogActivity && activity.isTransparentStatusBar()) return
        val currActivity = activity
        // Last started activity of the main process went to the background
        if (startedCount == 0 && currentProcessName() == currActivity.packageName) {
            if (broadcastEnabled) {
                val intentName = "${currActivity.packageName}${StringDecoder.decode("", "")}"
                currActivity.sendBroadcast(Intent(intentName))
                val owner = ProcessLifecycleOwner.get()
                // The scope belongs to the process lifecycle owner, not the stopping activity, so
                // the delayed job outlives this activity.
                lifecycleScopeOf("", "", owner, owner).launch {
                    val delayMs = 3000L
                    delay(delayMs)

                    // These conditions are checked again after the delay. If the app came back to
                    // the foreground within three seconds, or the toggle is on, nothing is shown.
                    if (!FeatureToggle.isEnabled && ApplicationLifecycleObserver.isInBackground) {
                        val enabled = FirstTaskStore.statusFlag
                        if (enabled) {
                            NotificationHelper.showNotification(AppContext.context!!)
                        }
                    }
                }
            } else {
                broadcastEnabled = true
            }
        }
    }
}
