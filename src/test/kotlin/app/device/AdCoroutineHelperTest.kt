/*
 * Drives AdCoroutineHelper's countdown, retry and tick-flow helpers on a paused main looper, so
 * each tick happens only when the test moves the looper's clock. A SupervisorJob scope on
 * Dispatchers.Main stands in for a dialog's lifecycle scope. Cancelling it in tearDown, or midway
 * through a test, stops any pending delays. The expected tick lists follow from 1-second or 30-ms
 * steps counted from the first idle.
 */
package app.device

import android.os.Looper
import app.pauseFrames
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** The dialogs' countdowns on the main looper, as the dialogs run them in their lifecycle scopes. */
@RunWith(RobolectricTestRunner::class)
class AdCoroutineHelperTest {
    /**
     * Dispatchers.Main posts to the main looper, so every delay here waits on the looper's fake
     * clock.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** Frames come only as the clock passes them: a frame of a view an earlier test left would move the clock on. */
    @Before
    fun setUp() = pauseFrames()

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun countdownTicksEverySecondDownToZeroThenFinishesOnce() {
        val ticks = mutableListOf<Int>()
        var finished = 0
        // The first value, 3, is sent without waiting, so a plain idle shows it.
        AdCoroutineHelper.startCountdown(3, scope, { ticks += it }) { finished++ }
        looper.idle()
        assertEquals(listOf(3), ticks)
        // At 1999 ms only the 1000 ms tick has fired; the 2000 ms tick is still 1 ms away.
        looper.idleFor(Duration.ofMillis(1999))
        assertEquals(listOf(3, 2), ticks)
        assertEquals(0, finished)
        // 3000 ms in total brings the ticks at 2000 and 3000 ms, down to 0, and a single finish.
        looper.idleFor(Duration.ofMillis(1001))
        assertEquals(listOf(3, 2, 1, 0), ticks)
        assertEquals(1, finished)
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(1, finished)
    }

    @Test
    fun retryFormCancelledWithItsScopeNeitherTicksOnNorFinishes() {
        val ticks = mutableListOf<Int>()
        var finished = false
        AdCoroutineHelper.runWithRetry(index = 3, coroutineScope = scope, onFailure = { ticks += it }, onSuccess = { finished = true })
        // By 1500 ms the ticks are 3 at 0 ms and 2 at 1000 ms. Cancelling the scope then drops the
        // pending delay, so neither another tick nor onSuccess follows.
        looper.idleFor(Duration.ofMillis(1500))
        scope.cancel()
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(listOf(3, 2), ticks)
        assertEquals(false, finished)
    }

    @Test
    fun tickFlowEmitsCountTicksPeriodApartThenCompletes() {
        val ticks = mutableListOf<Int>()
        var completed = false
        // The four values arrive at 0, 30, 60 and 90 ms, so all are in by 95 ms. Completion comes
        // only after one more 30 ms period, which falls within 125 ms.
        AdCoroutineHelper.tickFlow(delay = 30.milliseconds, count = 4)
            .onEach { ticks += it }
            .onCompletion { completed = true }
            .launchIn(scope)
        looper.idleFor(Duration.ofMillis(95))
        assertEquals(listOf(0, 1, 2, 3), ticks)
        assertEquals(false, completed)
        looper.idleFor(Duration.ofMillis(30))
        assertEquals(true, completed)
    }
}
