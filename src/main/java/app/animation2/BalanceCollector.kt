/*
 * Reacts to each emitted withdraw list by finding the first huge item and deriving a reward from
 * its cash and the local task progress. It compares that reward with the wallet amount converted
 * by CompositeTaskManager. It then writes the coin count and hint text and resets the progress
 * bar, ready for ProgressAnimCollector to fill.
 */
package app.animation2

import android.graphics.Color
import android.text.Spannable
import app.ads3.WalletManager
import app.ads3.WithdrawItem
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集提现项列表，按首个大额提现项更新金币数、提示文本和进度条上限
 */
class BalanceCollector(private val rewardDialog: RewardDialog) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        updateCounters(value)
    }
    suspend fun updateCounters(list: List<WithdrawItem>) {
        // With no huge item nothing on the dialog is changed.
        val huge = list.firstOrNull { it.huge }
        if (huge != null) {
            // Whole-number division, e.g. cash 1000 and progress 10 give a reward of 100.
            val reward = (huge.cash / CompositeTaskManager.localTaskManager.progress.toInt())
            rewardDialog.binding.coinCount.text = reward.toString()

            val converted = WalletManager.amountState.value.toFloat()
            val diff = CompositeTaskManager.toAnimValue(
                converted
            )

            rewardDialog.coinNum
            CompositeTaskManager.localTaskManager.progress
            // Once the converted amount reaches the reward, a fixed hint replaces the shortfall
            // text.
            if (diff >= reward) {
                rewardDialog.binding.hintText.text = StringDecoder.decode("", "")
            } else {
                // The shortfall is rounded half up to two places, e.g. reward 100 minus 37.456
                // gives 62.54.
                val fullText = StringDecoder.decode("", "") + BigDecimal.valueOf(reward.toDouble() - diff).setScale(
                    2,
                    RoundingMode.HALF_UP
                ) + StringDecoder.decode("", "") + reward + ""
                val span = android.text.SpannableString(fullText)
                val redColor = Color.parseColor(StringDecoder.decode("", ""))
                // Colours from index 2 up to the first occurrence of the decoded marker text.
                span.setSpan(
                    HighlightClickSpan(redColor),
                    2,
                    span.indexOf(StringDecoder.decode("", "")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                rewardDialog.binding.hintText.text = span
            }

            // The bar's max becomes the reward, so later progress is measured against it.
            rewardDialog.binding.progressBar.progress = 0
            rewardDialog.binding.progressBar.max = reward
        }
    }
}
