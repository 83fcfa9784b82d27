/*
 * An ad that holds a BaseError instead of content: load and destroy do nothing, and show2 only
 * checks its view arguments before passing the stored error to onAdFailed.
 */
package ad.core

import ads.baidu.AdViewChecker
import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup
import app.error.codes.BaseError
import app.util2.StringDecoder

// 通用基本错误
internal class ErrorFlyweightAd(val adError: BaseError) : FlyweightAd2 {

    /**
     * Monotonic time at construction; getLoadedAt returns it because nothing is ever loaded.
     */
    override val createTime: Long=  SystemClock.elapsedRealtime()

    override fun destroy() {
    }

    override fun load() {
    }

    override fun show2(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    ) {
        AdViewChecker.checkViewArguments("","",
            activity = activity,
            "", "",
            view = parentView
        )
        flyweightShowCallback?.onAdFailed(adError)
    }

    override fun getAdType(): Int = 5


    /**
     * Empty, so the callbacks set up by init never run.
     */
    override fun showWithInit(
        activity: Activity,
        parentView: ViewGroup,
        init: AdCallbacks.() -> Unit
    ) {

    }

    fun getLoadedAt(): Long =  createTime

    override fun toString(): String {
        return StringDecoder.decode("", "") + adError.errorCode + StringDecoder.decode("", "") + adError.errorMessage

    }
}
