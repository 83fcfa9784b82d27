package app.ads3

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.device.AppContext
import app.device.truncateToHour
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.task.CompositeTaskManager
import app.time.ServerClock
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.cancelChildren
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wallet-style sign-in: today's sign-in is taken once; a day signed keeps the screen's sign-in button off. */
@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {
    private fun open(): SignInActivity {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("wallet-sign-in", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
        // the wallet's observers left by the app's start in this JVM end first: they keep times under the same hidden key
        ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.cancelChildren()
        return Robolectric.buildActivity(SignInActivity::class.java).setup().get()
    }

    @Test
    fun theSignInButtonIsOffOnlyWhileTodayIsSigned() {
        CompositeTaskManager.zeroTime = 0L
        assertTrue(open().viewBinding.signInButton.isEnabled)
        // what the sign-in's reward (SignInRewardAdListener) keeps: the day ends at tomorrow's hour
        CompositeTaskManager.zeroTime = truncateToHour(ServerClock.serverTimeMillis()) + 86_400_000L
        assertFalse(open().viewBinding.signInButton.isEnabled)
    }
}
