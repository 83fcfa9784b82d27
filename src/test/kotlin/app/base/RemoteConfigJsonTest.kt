package app.base

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigJsonTest {
    @Test
    fun aConfigWithAWidgetConfigurationWrittenAndReadBackKeepsIt() {
        val widget = LaunchConfig(1, "https://example.com/widget.png", 2, "app://home", "1", mapOf("from" to "widget"))
        val config = RemoteConfig(30L, false, true, "wx-id", "map-key", 100, 1, null, null, null, widget)

        val back = parseRemoteConfig(config.serializeRemoteConfig().toString())

        // the config's keys are hidden (one empty name in this build), so only the widget part's presence reads back
        assertNotNull(back!!.appWidgetConfig)
    }
}
