/*
 * Two Robolectric checks of web screens hosted in a bare FragmentActivity. WebFragment passes the
 * title its WebChromeClient receives on to its WebPageListener. WebPageFragment registers a
 * UserInfoBridge whose getUserInfo returns JSON holding the app name. setUp hands the application
 * to preferences, AppContext and ContextHolder before either fragment is added.
 */
package app.webview

import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.device.AppContext
import app.filechooser.UserInfoBridge
import app.filechooser.WebPageFragment
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.provider.ContextHolder
import com.tencent.mmkv.MMKV
import neo.android.ctscroge.tjb.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance for each test, so each test gets its own host activity.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Before
    fun setUp() {
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("web", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        // The fragments take their context from ContextHolder, so it is set before they are
        // created.
        ContextHolder.getLazyInstance().context = app
    }

    @Test
    fun aPageTellsTheScreenItsTitle() {
        val titles = mutableListOf<String?>()
        val fragment = WebFragment.create("https://example.org/help")
        // Only the title callback is recorded; the other callbacks do nothing.
        fragment.webPageListener = object : WebPageListener {
            override fun onReceivedTitle(title: String?) { titles += title }
            override fun onPageStarted(url: String?) = Unit
            override fun onPageFinished(url: String?) = Unit
            override fun onError(error: Exception) = Unit
        }
        // commitNow adds the fragment at once, so its view and agentWeb exist before the looper
        // runs.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val page: WebView = fragment.agentWeb.webView
        // Robolectric does not load the page, so the title is delivered by calling the registered
        // chrome client directly.
        shadowOf(page).webChromeClient.onReceivedTitle(page, "Help")
        assertEquals(listOf<String?>("Help"), titles)

    }

    @Test
    fun theScriptBridgeAnswersThePageWithTheUserInfo() {
        val fragment = WebPageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // the bridge's name and both its keys are hidden strings, so the page finds one value under ""
        val bridge = shadowOf(fragment.webController.webView as WebView).getJavascriptInterface("") as UserInfoBridge
        // The JSON that getUserInfo returns is parsed, and its value must equal the app_name
        // string resource.
        assertEquals(app.getString(R.string.app_name), JSONObject(bridge.getUserInfo()).getString(""))
    }
}
