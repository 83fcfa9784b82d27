/*
 * Wraps an ad load with a main-thread timer that starts on construction, 7000 ms by default. The
 * first report, or the timer itself, cancels the timer, and results reach onAdReady or onTimeout
 * only until the timer has fired.
 */
package ad.loader

import ad.core.FlyweightAd2
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.log.AppLogger
import app.util2.StringDecoder

/**
 * 带超时处理的广告加载器包装类
 */
abstract class AdTimeoutLoader @JvmOverloads constructor(
    timeMills: Long = 7000
) : AdLoadCallback {

    /**
     * Bound to the main looper, so a timer-driven onTimeout runs on the main thread.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (!cancelled) {
                AppLogger.d(StringDecoder.decode("", ""))
                onTimeout()
            }
            timeoutReached = true
        }
    }

    private var timeoutReached: Boolean = false

    private var cancelled = false

    /**
     * 构造时立即启动超时计时
     */
    init {
        // Declared after handler, so handler already exists when this message, code 1, is queued.
        handler.sendEmptyMessageDelayed(1, timeMills)
    }

    /**
     * 取消加载并移除 Handler 消息
     */
    fun cancel() {
        cancelled = true
        handler.removeMessages(1)
    }

    // AdLoadCallback 接口实现
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        AppLogger.d(StringDecoder.decode("", "") + adFlyweight)
        cancel()
        if (!timeoutReached) {
            onAdReady(adFlyweight)
        }
    }

    override fun onAdTimeout() {
        AppLogger.d(StringDecoder.decode("", ""))
        cancel()
        if (!timeoutReached) {
            onTimeout()
        }
    }

    // 子类实现的两个关键回调
    abstract fun onTimeout()
    abstract fun onAdReady(adFlyweight: FlyweightAd2)
}
