package widget

import android.appwidget.AppWidgetManager
import android.view.ViewGroup
import android.widget.TextView
import app.ads3.WalletManager
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.widget2.ImageWidgetProvider
import com.app.mobile.ui.core.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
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
        WalletManager.amountState.value = 1234
        val id = widgets.createWidget(CoinWidgetProvider::class.java, R.layout.coin_widget)
        assertEquals("1234", widgets.getViewFor(id).findViewById<TextView>(R.id.coin_widget_coins).text.toString())

        WalletManager.amountState.value = 1500
        CoinWidgetProvider().onUpdate(app, AppWidgetManager.getInstance(app), intArrayOf(id))
        assertEquals("1500", widgets.getViewFor(id).findViewById<TextView>(R.id.coin_widget_coins).text.toString())
    }

    @Test
    fun imageWidgetWithoutAWidgetConfigIsCleared() {
        // no remote config switches the image widget on: its update empties the frame
        val id = widgets.createWidget(ImageWidgetProvider::class.java, R.layout.Cbb733bb2bC)
        assertEquals(0, widgets.getViewFor(id).findViewById<ViewGroup>(R.id.C988bCbbbb4).childCount)
    }
}
