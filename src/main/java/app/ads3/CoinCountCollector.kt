/*
 * Writes each coin count a flow emits into WithdrawActivity's count and hint views.
 */
package app.ads3

import app.device.formatFloat
import com.app.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector

class CoinCountCollector<T>(private val activity: WithdrawActivity) : FlowCollector<T> {

    suspend fun setCoinCount(i: Int) {
        activity.binding.coinCount.text = i.toString()
        // The hint shows the count divided by 10000, so 25000 passes 2.5 to formatFloat.
        activity.binding.coinHint.text =
            activity.getString(R.string.C2b552bCbbb, (i / 10000F).formatFloat().toString())
    }

    override suspend fun emit(value: T) {
        setCoinCount(value as Int)
    }
}
