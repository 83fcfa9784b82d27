/*
 * Checks, under Robolectric, the settings screen hosted by HostActivity: its list holds three
 * rows, a click on the first row starts AboutActivity, and that screen shows "Version 1.0.0" and
 * starts BrowserActivity when its user-agreement text is clicked.
 */
package app.util2

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.about.AboutActivity
import app.device.AppContext
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.webview.BrowserActivity
import com.tencent.mmkv.MMKV
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun theSettingsListOpensAboutWhichShowsTheVersionAndOpensTheAgreement() {
        val app = RuntimeEnvironment.getApplication()
        // MMKV must be initialized before mmkvWithID can give the instance that AppPreferences
        // stores into.
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("settings", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)

        val settings = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Runs the work posted to the main looper, so the list is filled before its rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        val list = settings.findViewById<RecyclerView>(R.id.Bxxxx0701Bx)
        assertEquals(3, list.adapter!!.itemCount)
        // the first row is About
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.row_container).performClick()
        // Robolectric records the started intent rather than showing the screen, so the next
        // started activity is taken from the shadow.
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, opened.component!!.className)

        // Building About from that intent gives it the same extras the click put in.
        val about = Robolectric.buildActivity(AboutActivity::class.java, opened).setup().get()
        assertEquals("Version 1.0.0", about.findViewById<TextView>(R.id.about_version).text.toString())
        about.findViewById<TextView>(R.id.about_user_agreement).performClick()
        assertEquals(BrowserActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
    }
}
