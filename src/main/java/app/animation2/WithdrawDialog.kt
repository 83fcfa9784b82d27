/*
 * Builds a withdrawal dialog that picks a rate tier from a coin list stored in preferences, based
 * on the user's total count. It then shows the resulting amount and rate. The amount is kept in a
 * field so the confirm handler can check it before asking the wallet manager to withdraw
 * everything. Every callback outcome closes the dialog, and the detail link replaces this dialog
 * with a bottom sheet.
 */
package app.animation2

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util2.StringDecoder
import java.math.BigDecimal
import java.math.RoundingMode

class WithdrawDialog : app.base.BaseBindingDialogFragment<app.databinding.DialogWithdrawBinding>() {
    override fun getScreenName(): String = StringDecoder.decode("", "")

    var amount: BigDecimal? = null
    override fun initViews() {
        // If parsing gives null or no coins, nothing is set: amount stays null and the amount and
        // rate texts keep their layout values.
        app.ads3.CoinListParser.parseCoinList(app.prefs.AppPreferences.getInstance().getString(StringDecoder.decode("", ""), ""))
            ?.coins?.let {
                val totalCount = ads.UserManager.instance.totalCount
                // use the tier whose count range holds the total count; the last tier has no upper bound
                it.forEachIndexed { index, coinRate ->
                    if (index == it.size - 1) {
                        // The last tier is used only when the total reaches its count.
                        if (totalCount < coinRate.count) {
                            return@forEachIndexed
                        }
                        // amount is toAnimValue(wallet amount) × rate / 100, cut to two decimals
                        // toward zero. For example, 10.0 with rate 35 gives 3.50, and 3.4567 would
                        // become 3.45.
                        amount = BigDecimal(app.task.CompositeTaskManager.toAnimValue(
                            app.ads3.WalletManager.instance.amountState.value.toFloat()) * coinRate.rate.toDouble() / 100)
                            .setScale(2, RoundingMode.DOWN)
                        binding.amountText.text = amount.toString()
                        val builder = StringBuilder()
                        builder.append(StringDecoder.decode("", ""))
                        ad.feed.api.BuilderAppender.append(builder, coinRate.level, "", "")
                        binding.rateText.text = builder.append(coinRate.rate).append('%').toString()
                        return@forEachIndexed
                    }
                    if (totalCount < coinRate.count) {
                        return@forEachIndexed
                    }
                    // Reading index + 1 cannot overrun, because the last index returned above.
                    // With counts [0, 100, 500] and a total of 250, only index 1 passes. If the
                    // counts are not ascending, later matches overwrite earlier ones.
                    if (totalCount < it[index + 1].count) {
                        amount = BigDecimal(app.task.CompositeTaskManager.toAnimValue(
                            app.ads3.WalletManager.instance.amountState.value.toFloat()) * coinRate.rate.toDouble() / 100)
                            .setScale(2, RoundingMode.DOWN)
                        binding.amountText.text = amount.toString()
                        val builder = StringBuilder()
                        builder.append(StringDecoder.decode("", ""))
                        ad.feed.api.BuilderAppender.append(builder, coinRate.level, "", "")
                        binding.rateText.text = builder.append(coinRate.rate).append('%').toString()
                        return@forEachIndexed
                    }
                }
            }
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.detailLink.text = Html.fromHtml(StringDecoder.decode("", ""))
        binding.detailLink.setOnClickListener(::onDetailClick)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): app.databinding.DialogWithdrawBinding =
        app.databinding.DialogWithdrawBinding.inflate(inflater, container, false)

    private fun onConfirmClick(v: View) {
        // Only a known amount below 0.1 is blocked with a toast. A null amount lets the request
        // through.
        if (amount != null && amount!!.toFloat() < 0.1) {
            app.brivelin.ToastHelper.show("", "", app.device.ToastUtils)
            return
        }
        // Success also arrives through this error callback, as the SUCCESS code.
        app.ads3.WalletManager.instance.requestWithdrawAll(
            object : app.ads3.WithdrawErrorListener {
                override fun onWithdrawError(errorCode: app.ads3.WithdrawErrorCode, errorMessage: String) {
                    when (errorCode) {
                        app.ads3.WithdrawErrorCode.SUCCESS -> {
                            ad.listener.EventTracker.reportEvent(StringDecoder.decode("", ""))
                            app.log.DebugLogger.log(errorMessage)
                            // The total count is cleared only on success, so a failed withdrawal
                            // keeps the user's tier progress.
                            ads.UserManager.instance.clearTotalCount()
                            val event = app.ads3.WalletPlaceholder()
                            val eventBus = app.events.ServiceLocator.instance.get(app.events.EventBus::class.java)
                            val eventName = app.ads3.WalletPlaceholder::class.java.name
                            // A fresh WalletPlaceholder and the event bus are passed along, keyed
                            // by the placeholder's class name.
                            AdRequestHelper.requestAd("", "", eventName, eventBus, eventName, event, 0L)
                            dismissAllowingStateLoss()
                        }
                        else -> {
                            ad.listener.EventTracker.reportEvent(StringDecoder.decode("", ""))
                            app.log.DebugLogger.log(errorMessage)
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        )
    }

    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onDetailClick(v: View) {
        // The sheet is shown on the activity's fragment manager, so it does not depend on this
        // dialog, which is already dismissing.
        dismissAllowingStateLoss()
        val dialog = AdBottomSheetFragment()
        val fragmentManager = requireActivity().supportFragmentManager
        dialog.show(fragmentManager, StringDecoder.decode("", ""))
    }
}
