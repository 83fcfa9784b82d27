package app.ui3

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import app.device.AppContext
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerifyCodeActivityTest {
    @Test
    fun fourDigitsSetTheCodeAndTheDialogShowsIt() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("verify", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        AppPreferences.getInstance().putString("", "9999")
        // the flows are named by hidden strings, all equal, so the first (setting the code) takes every flow
        val intent = Intent(app, VerifyCodeActivity::class.java).putExtra("", "")
        val screen = Robolectric.buildActivity(VerifyCodeActivity::class.java, intent).setup().get()
        val boxes = listOf(R.id.verify_code_1, R.id.verify_code_2, R.id.verify_code_3, R.id.verify_code_4)
            .map { screen.findViewById<EditText>(it) }

        "123".forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
        assertEquals("9999", AppPreferences.getInstance().getString("", ""))
        // the fourth digit sets the code and shows it, then the keyboard's hiding stops the screen: its service
        // name is a hidden string, so there is no InputMethodManager
        assertThrows(NullPointerException::class.java) { boxes[3].setText("4") }
        assertEquals("1234", AppPreferences.getInstance().getString("", ""))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<MessageDialogFragment>().single()
        assertEquals("1234", dialog.binding.messageText.text.toString())
    }
}
