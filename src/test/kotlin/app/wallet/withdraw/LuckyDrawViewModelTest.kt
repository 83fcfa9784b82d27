/*
 * Checks that a draw started with 0 always ends by calling its DismissListener on a cell whose
 * cashNum is 0, over 30 draws on one model.
 */
package app.wallet.withdraw

import android.os.Looper
import app.loading.DismissListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LuckyDrawViewModelTest {
    @Test
    fun aDrawWithoutAPrizeAlwaysStopsOnANoPrizeCell() {
        val model = LuckyDrawViewModel(RuntimeEnvironment.getApplication())
        // the no-prize cell is picked at random: enough draws meet each of them
        repeat(30) {
            var stopped = false
            model.startSpin(0, object : DismissListener { override fun onDismissed() { stopped = true } })
            // Advances the main looper's clock by 5 seconds, so the spin's delayed steps run to
            // the end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertEquals(true, stopped)
            // highlightIndex is the cell the spin stopped on, looked up in the current prize list.
            assertEquals(0, model.prizeList.value[model.highlightIndex.value].cashNum)
        }
    }
}
