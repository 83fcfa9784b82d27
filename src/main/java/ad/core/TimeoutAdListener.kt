/*
 * Puts a deadline on load results. A lazy coroutine on the main dispatcher is started in init,
 * waits timeMills, and then reports a failure unless it was cancelled. The first real load or
 * failure cancels the timer and is forwarded to onLoadSucceeded or onLoadFailed, while results
 * that arrive after the deadline are dropped.
 */
package ad.core

import app.log.AppLogger
import app.error.codes.BaseError
import app.util2.StringDecoder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reports a 408 error through [onLoadFailed] when no load result arrives within [timeMills].
 */
abstract class TimeoutAdListener @JvmOverloads constructor(timeMills: Long = 5000L) : AdEventListener {

    /**
     * Set only after the timeout has fired, and checked so that late results are ignored.
     */
    private var timedOut = false

    private var cancelled = false

    private val tag: String = StringDecoder.decode("", "")

    private val timeoutJob: Job = GlobalScope.launch(Dispatchers.Main, CoroutineStart.LAZY) {
        delay(timeMills)

        if (!cancelled) {
            AppLogger.forTag(tag).e(
                StringDecoder.decode("", "")
            )

            onLoadFailed(BaseError(
                408, StringDecoder.decode("", ""))
            )
        }

        // This is not reached when the job is cancelled during delay, so a cancelled timer leaves
        // timedOut false.
        timedOut = true
    }

    init {
        timeoutJob.start()
    }

    fun cancelTimeout() {
        cancelled = true

        if (timeoutJob.isActive) {
            timeoutJob.cancel()
        }
    }

    override fun onAdClosed() {
    }

    override fun onAdLoaded() {
        AppLogger.forTag(tag).e(StringDecoder.decode("", ""))

        cancelTimeout()

        // Example with the default 5000 ms: a load at 3000 ms calls onLoadSucceeded, while a load
        // at 6000 ms comes after the 408 failure and is ignored.
        if (!timedOut) {
            onLoadSucceeded()
        }
    }

    override fun onAdFailed(adError: BaseError) {
        AppLogger.forTag(tag).e(
            StringDecoder.decode("", "") + adError
        )

        cancelTimeout()

        if (!timedOut) {
            onLoadFailed(adError)
        }
    }

    abstract fun onLoadSucceeded()

    abstract fun onLoadFailed(adError: BaseError)
}
