package app.animation2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.device.AppContext
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The invisible dialog that fetches a task's reward ad does not stay over the screen when that ad fails. */
@RunWith(RobolectricTestRunner::class)
class CoinRewardDialogTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("coin-reward", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
    }

    @Test
    fun theScreenIsFreedOnceTheRewardAdFails() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CoinRewardDialog.newInstance("task-1")

        // the strategy names no reward slot here, so its ad fails when shown
        dialog.show(activity.supportFragmentManager, "coin")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
