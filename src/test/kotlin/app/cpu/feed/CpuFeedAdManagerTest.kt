/*
 * Pages through CpuFeedAdManager, idling the main looper after each request. A second loadAd2
 * while a page is loading is ignored. A page that arrives before setLoadCallback is kept and
 * handed over when the callback is set, and each page here brings five items. An error passes its
 * code to the callback and moves pageIndex back by one.
 */
package app.cpu.feed

import ad.feed.api.AdLoadCallback
import adplatform.config.AppRuntime
import android.os.Looper
import com.baidu.mobads.sdk.api.IBasicCPUData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CpuFeedAdManagerTest {
    @Test
    fun feedListsItsPagesOneRequestAtATime() {
        AppRuntime.setAppContext(RuntimeEnvironment.getApplication())
        val listed = mutableListOf<IBasicCPUData>()
        val errors = mutableListOf<Int>()
        val feed = CpuFeedAdManager()

        feed.loadAd2(true)
        feed.loadAd2(true) // a page is loading: not asked again
        shadowOf(Looper.getMainLooper()).idle()
        // One page loaded, so pageIndex is 1 even after two calls.
        assertEquals(1, feed.pageIndex)

        // the page that came before anyone listened is handed to the listener
        feed.setLoadCallback(object : AdLoadCallback<IBasicCPUData> {
            override fun onSuccess(dataList: List<IBasicCPUData>) { listed += dataList }
            override fun onError(errorCode: Int, message: String?) { errors += errorCode }
        })
        assertEquals(5, listed.size)

        feed.loadAd2(true)
        shadowOf(Looper.getMainLooper()).idle()
        // The second page adds five more items to the first five.
        assertEquals(10, listed.size)
        assertEquals(2, feed.pageIndex)

        // a failed page is asked again
        feed.onAdError("no fill", 3)
        assertEquals(listOf(3), errors)
        // pageIndex falls from 2 back to 1.
        assertEquals(1, feed.pageIndex)
    }
}
