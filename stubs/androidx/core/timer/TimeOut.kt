// Stand-in for the one-shot timeout of the timer library the app relocated under androidx.core.timer (not served by
// any registry). Own code, written from its caller (ads3 RewardAdDialog3 shows its close button after a few seconds).
package androidx.core.timer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs [block] once, [seconds] seconds from now, unless [owner]'s lifecycle has ended by then. */
fun setTimeOut(owner: LifecycleOwner, seconds: Long, block: () -> Unit) {
    owner.lifecycleScope.launch {
        delay(seconds * 1000)
        block()
    }
}
