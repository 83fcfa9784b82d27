/*
 * Creates home-screen widgets through Robolectric's shadow AppWidgetManager and reads the views
 * their providers draw. createWidget runs the provider's onUpdate, and getViewFor returns the
 * views that the update left for that id. The coin widget shows WalletManager.amountState. The
 * image widget depends on AppConfigManager's cached remote config, which one test swaps by
 * reflection and restores in finally.
 */
package widget

import android.appwidget.AppWidgetManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ads3.WalletManager
import app.base.AppConfigManager
import app.base.LaunchConfig
import app.base.RemoteConfig
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.waitFor
import app.widget2.ImageWidgetProvider
import com.app.mobile.ui.core.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun setUp() {
        // as AppInitializer opens the store
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun coinWidgetUpdateDrawsTheWalletsCoins() {
        // The amount is set before createWidget, whose update reads it, so 1234 shows as "1234".
        WalletManager.amountState.value = 1234
        val id = widgets.createWidget(CoinWidgetProvider::class.java, R.layout.coin_widget)
        assertEquals("1234", widgets.getViewFor(id).findViewById<TextView>(R.id.coin_widget_coins).text.toString())

        WalletManager.amountState.value = 1500
        // Calling onUpdate by hand redraws the same widget id with the new amount.
        CoinWidgetProvider().onUpdate(app, AppWidgetManager.getInstance(app), intArrayOf(id))
        assertEquals("1500", widgets.getViewFor(id).findViewById<TextView>(R.id.coin_widget_coins).text.toString())
    }

    @Test
    fun imageWidgetWithoutAWidgetConfigIsCleared() {
        // no remote config switches the image widget on: its update empties the frame
        val id = widgets.createWidget(ImageWidgetProvider::class.java, R.layout.Cbb733bb2bC)
        // No children means the update removed every view from the frame.
        assertEquals(0, widgets.getViewFor(id).findViewById<ViewGroup>(R.id.C988bCbbbb4).childCount)
    }

    @Test
    fun imageWidgetWhoseImageFailsToLoadKeepsItsPlaceholder() {
        // a config that switches the image widget on, with an image that cannot load
        val cached = AppConfigManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }
        val before = cached.get(null)
        // Only the LaunchConfig with sw = 1 is given; all other config fields are null.
        cached.set(null, RemoteConfig(null, null, null, null, null, null, null, null, null, null, LaunchConfig(sw = 1)))
        try {
            val id = widgets.createWidget(ImageWidgetProvider::class.java, R.layout.Cbb733bb2bC)
            // a load of its own, alongside the widget's, tells when the widget's has ended
            var loaded = false
            GlobalScope.launch(Dispatchers.Main) { ImageWidgetProvider.loadBitmap("", app); loaded = true }
            waitFor { loaded }
            // Ten rounds of idling with 20 ms sleeps give the widget's own load time to post its
            // result to the main thread.
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            val image = widgets.getViewFor(id).findViewById<ImageView>(R.id.G868tGttt6t).drawable as BitmapDrawable
            // The image view still holds a bitmap drawable after the failed load.
            assertNotNull(image.bitmap)
        } finally {
            // Restoring the cached config keeps this switched-on config from reaching later tests
            // in the same JVM.
            cached.set(null, before)
        }
    }
}
