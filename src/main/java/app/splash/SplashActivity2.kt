/*
 * Splash variant whose ad flow marks the banner ready and reports a screen event. After a short
 * delay it runs an integrity check, then either opens MainActivity or simply finishes.
 */
package app.splash

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ad.listener.EventTracker
import app.base.AppForegroundTracker
import app.fragment2.MainActivity
import app.integrity.IntegrityChecker
import app.integrity.check.DeviceInfoHolder
import app.util2.StringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class SplashActivity2 : SplashActivity() {

    override fun scheduleAdFlow() {
        setBannerReady(true)
        EventTracker.instance.reportEvent(getScreenName() + StringDecoder.decode("", ""))

        lifecycleScope.launch {
            delay(500)
            // The block runs each time the lifecycle reaches STARTED and is cancelled on STOPPED;
            // because it ends with finish, it normally completes only once.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                IntegrityChecker.getInstance().check()
                // If device info is not ready, the code waits a single extra 300 ms and does not
                // check again.
                if (!DeviceInfoHolder.isReady()) delay(300)

                val appInstanceCount = AppForegroundTracker.instance.activityCount
                // MainActivity is started when at most one activity is tracked or the target URL
                // matches the decoded value; otherwise the splash just finishes.
                if (appInstanceCount <= 1 || getTargetUrl() == StringDecoder.decode("", "")) {
                    val intent = Intent(this@SplashActivity2, MainActivity::class.java)
                    // On a URL match, NEW_TASK plus CLEAR_TASK replace the task's existing
                    // activities with MainActivity.
                    if (getTargetUrl() == StringDecoder.decode("", "")) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    intent.putExtra(StringDecoder.decode("", ""), getTargetUrl())
                    startActivity(intent)
                }
                // finish runs on every branch, whether or not MainActivity was started.
                finish()
            }
        }
    }

}
