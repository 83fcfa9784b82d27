package app.shortcuts

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import app.base.AppConfigManager
import app.base.RemoteConfig
import app.base.ShortcutItem
import app.base.ShortcutPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The remote config's shortcut part is read under hidden keys, so each test hands the app a parsed config. */
@RunWith(RobolectricTestRunner::class)
class ShortcutHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cachedConfig = AppConfigManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }

    @After
    fun forgetConfig() = cachedConfig.set(null, null)

    @Test
    fun aShortcutLaunchedUpToItsLimitLeavesTheLauncher() {
        val item = ShortcutItem("Clean", "https://example.com/clean.png", 1, "clean", "")
        cachedConfig.set(null, RemoteConfig(null, null, null, null, null, null, null, null, null, ShortcutPage(1, listOf(item)), null))
        val manager = app.getSystemService(ShortcutManager::class.java)
        // published as publishShortcuts names it: the label in Base64, then the target
        manager.setDynamicShortcuts(listOf(ShortcutInfo.Builder(app, "Q2xlYW4=_clean").setShortLabel("Clean").setIntent(Intent(Intent.ACTION_VIEW)).build()))

        ShortcutHelper.recordLaunch(app, "clean")

        assertEquals(emptyList<String>(), manager.dynamicShortcuts.map { it.id })
    }
}
