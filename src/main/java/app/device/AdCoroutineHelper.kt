package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlin.time.Duration

/**
 * The countdowns of the ad dialogs: `countdown(n, scope, onTick, onFinish)` calls onTick with n, n-1, ... 0, one
 * second apart, then onFinish (which mostly clicks the dialog's button for the user). Cancelling the scope (the
 * dialog goes) stops it without onFinish. The other names are the ones the dialogs call; those named after
 * retries count down the same way (their "failure" callback gets the ticks, the other one the end).
 */
object AdCoroutineHelper {

    val defaults: AdCoroutineHelper get() = this

    fun countdown(
        totalSec: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
    ): Job = flow {
        for (left in totalSec downTo 0) {
            emit(left)
            if (left > 0) kotlinx.coroutines.delay(1000)
        }
    }
        .onStart { onStart?.invoke() }
        .onEach { onTick(it) }
        .onCompletion { cause -> if (cause == null) onFinish?.invoke() }
        .launchIn(scope)

    fun startCountdown(
        totalSeconds: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
    ) = countdown(totalSeconds, scope, onTick, onStart, onFinish)

    fun runCountdown(
        seconds: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
    ) = countdown(seconds, scope, onTick, onStart, onFinish)

    fun runTimer(
        durationSeconds: Int,
        lifecycleCoroutineScope: CoroutineScope,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
    ) = countdown(durationSeconds, lifecycleCoroutineScope, onTick, null, onFinish)

    fun runSequence(repeatCount: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onComplete: () -> Unit) =
        countdown(repeatCount, scope, onTick, null, onComplete)

    fun runWithRetry(index: Int, coroutineScope: CoroutineScope, onFailure: (Int) -> Unit, onSuccess: () -> Unit) =
        countdown(index, coroutineScope, onFailure, null, onSuccess)

    fun retry(times: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onAllTimedOut: () -> Unit) =
        countdown(times, scope, onTick, null, onAllTimedOut)

    fun runRetry(times: Int, scope: CoroutineScope, onFailure: (Int) -> Unit, onTimeout: () -> Unit) =
        countdown(times, scope, onFailure, null, onTimeout)

    fun launchAdFlow(placement: Int, scope: CoroutineScope, onAdLoaded: (Int) -> Unit, onAdDismissed: () -> Unit) =
        countdown(placement, scope, onAdLoaded, null, onAdDismissed)

    /** [count] ticks (0 until count), [delay] apart, the first one at once. */
    fun tickFlow(delay: Duration, count: Int): Flow<Int> = flow {
        repeat(count) {
            emit(it)
            kotlinx.coroutines.delay(delay)
        }
    }

    fun tickerFlow(period: Duration, count: Int): Flow<Int> = tickFlow(period, count)
}
