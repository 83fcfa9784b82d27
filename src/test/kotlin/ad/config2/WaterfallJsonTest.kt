/*
 * Round-trips each of the three waterfall containers through its JSON writer and reader, and
 * checks that the one shared AdConfig comes back as a waterfall of size one. BiddingAd is written
 * through a toJson reached inside BiddingAdJson and read with BiddingAdJson.fromJson; the other
 * two use their own toJson and top-level readers.
 */
package ad.config2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WaterfallJsonTest {
    private val ad = AdConfig(1001, "unit", "200", 5, 1, mapOf("k" to "v"))

    @Test
    fun aBiddingAdWrittenAndReadBackKeepsItsWaterfall() {
        // toJson is called inside with(BiddingAdJson) because it is declared there as a member
        // extension.
        val json = with(BiddingAdJson) { BiddingAd(1000, listOf(ad)).toJson() }.toString()
        assertEquals(1, BiddingAdJson.fromJson(json)!!.waterfall!!.size)
    }

    @Test
    fun aWaterfallListWrittenAndReadBackKeepsItsEntries() {
        val json = WaterfallList(listOf(ad)).toJson().toString()
        assertEquals(1, waterfallListFromJson(json)!!.waterfall!!.size)
    }

    @Test
    fun aSlotsPriceWaterfallWrittenAndReadBackKeepsItsAds() {
        val json = ParallelWaterfall(2, 3000, listOf(ad)).toJson().toString()
        assertEquals(1, parallelWaterfallFromJson(json)!!.waterfall!!.size)
    }
}
