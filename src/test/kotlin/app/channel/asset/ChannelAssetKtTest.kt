/*
 * Checks that readAssetString returns the same text as reading the bytes of ad_slot_config.json
 * straight from the app's assets and decoding them as UTF-8.
 */
package app.channel.asset

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChannelAssetKtTest {
    @Test
    fun aPlainAssetReadAsTextGivesItsContent() {
        val app = RuntimeEnvironment.getApplication()
        val content = app.assets.open("ad_slot_config.json").use { it.readBytes().decodeToString() }
        assertEquals(content, app.readAssetString("ad_slot_config.json"))
    }
}
