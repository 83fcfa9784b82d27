/*
 * Collects each emitted withdraw item list and redraws the dialog's coin target, progress caption
 * and progress bar from the first item flagged huge and the current wallet balance.
 */
package app.animation2

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import app.ads3.WalletManager
import app.ads3.WithdrawItem
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector

class CoinProgressCollector(private val dialog: TaskRewardDialog) :
    FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        updateCoinProgress(value)
    }

    suspend fun updateCoinProgress(items: List<WithdrawItem>) {
        // With no huge item, the views keep their previous values.
        val hugeItem = items.firstOrNull { it.huge } ?: return

        val taskManager = CompositeTaskManager.localTaskManager
        // Integer division: cash 1000 and progress 10 give 100 coins required.
        val coinRequired = hugeItem.cash / taskManager.progress.toInt()
        dialog.binding.coinCountText.text = coinRequired.toString()

        val balance = CompositeTaskManager.toAnimValue(WalletManager.amountState.value.toFloat())
        if (balance >= coinRequired) {
            dialog.binding.progressText.text = StringDecoder.decode("", "")
        } else {
            // The shortfall is rounded half-up to two decimals: for example, 100 required and a
            // balance of 62.5 show 37.50.
            val spannable =
                SpannableString(
                    StringDecoder.decode("", "") +
                            BigDecimal.valueOf(coinRequired.toDouble() - balance).setScale(2, RoundingMode.HALF_UP) +
                            StringDecoder.decode("", "") + coinRequired + ""
                )
            val color = Color.parseColor(StringDecoder.decode("", ""))
            // The tint runs from index 2 to the first index of the decoded marker.
            spannable.setSpan(
                ColoredSpan(color),
                2,
                spannable.indexOf(StringDecoder.decode("", "")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dialog.binding.progressText.text = spannable
        }
        dialog.binding.progressBar.max = coinRequired
        // Truncated, so a balance of 99.9 against 100 shows 99.
        dialog.binding.progressBar.progress = balance.toInt()
    }
}
