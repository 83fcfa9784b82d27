package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The GDT server-bidding adapters as the mediation layer drives them (its stand-in makes none of them itself). */
@RunWith(RobolectricTestRunner::class)
class GdtS2SBiddingTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val bid = Bid("bid", "imp", 10f, "campaign", "creative", winNoticeUrl = null, lossNoticeUrl = null)

    /** Lets the adapter's bid report (off the main thread) and what it posts back run. */
    private fun settle() {
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRewardAdThatLostItsBidOpensNoAdScreen() {
        val reward = GdtS2SCustomerReward().apply { context = activity; bid = this@GdtS2SBiddingTest.bid }
        reward.showAd(activity)
        reward.receiveBidResult(false, 20.0, 1, null)
        settle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aSplashThatLostItsBidPutsNoAdIntoItsContainer() {
        val splash = GdtS2SCustomerSplash().apply { context = activity; bid = this@GdtS2SBiddingTest.bid }
        val container = FrameLayout(activity)
        splash.showAd(container)
        splash.receiveBidResult(false, 20.0, 1, null)
        settle()
        assertEquals(0, container.childCount)
    }
}
