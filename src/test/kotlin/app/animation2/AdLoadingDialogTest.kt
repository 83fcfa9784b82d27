package app.animation2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.device.AppContext
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdLoadingDialogTest {
    @Test
    fun theConfirmButtonCanBeTappedAgainAfterItsRewardAdFails() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("ad-loading", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdLoadingDialog.newInstance(false, false)
        dialog.show(activity.supportFragmentManager, "loading")
        shadowOf(Looper.getMainLooper()).idle()

        // the strategy names no reward slot here, so its ad fails when shown
        dialog.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.binding.confirmButton.isClickable)
    }
}
