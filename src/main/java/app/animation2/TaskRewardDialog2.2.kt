/*
 * Tracks the watched-ad count from WalletManager against a goal of 5 and shows the progress in
 * this reward dialog. Pressing confirm starts a countdown whose tick handler updates the countdown
 * text and whose finish handler notifies affirm and requests an ad. Each reward refreshes the
 * progress views. Once the count reaches 5, a coin reward dialog for 5 is shown, and this dialog
 * closes unless isNovice returns true.
 */
package app.animation2

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.core.timer.Interval
import androidx.lifecycle.lifecycleScope
import app.ad.AdDialogShower
import app.ads3.WalletManager
import app.device.makeInvisible
import app.interstitial.ColoredClickableSpan
import app.util2.StringDecoder
import com.app.mobile.ui.core.createCoinRewardDialog
import com.app.mobile.ui.core.R
import ad.loader.AdManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaskRewardDialog2 : BaseRewardDialog() {
    override val screenName: String = ""

    override fun initViews() {
        bindingOf().confirmButton.isClickable = false
        // Each press makes the pressed button unclickable before starting the countdown, so clicks
        // during the countdown are ignored.
        bindingOf().confirmButton.setOnClickListener {
            it.isClickable = false
            Interval(
                end = 5,
                repeat = 1,
                onTick = CountdownTickLambda(),
                onFinish = TimerStartLambda()
            ).start()
        }
        // Fills in the progress views as soon as the dialog is set up, without waiting for a
        // reward.
        lifecycleScope.launch {
            updateProgress()
        }
    }

    /**
     * Progress is refreshed first, then the count is read again. Only when it has reached 5 is the
     * result dialog shown, with a reward of 5.
     */
    override fun handleReward(source: String) {
        lifecycleScope.launch {
            updateProgress()
            if (WalletManager.getAdCount() >= 5) {
                showResult(5)
            }
        }
    }

    /**
     * Waits 100 ms before reading the count, then sets progress as a percentage. For example, 3
     * ads give 3 * 100 / 5 = 60.
     */
    private suspend fun updateProgress() {
        delay(100)
        val adCount = WalletManager.getAdCount()
        val progress = adCount * 100 / 5
        bindingOf().progressBar.progress = progress
        bindingOf().progressText.setText(getString(R.string.Aa8146aaaaA, adCount, 5))
        if (adCount >= 5) {
            bindingOf().resultText.text = StringDecoder.decode("", "")
        } else {
            val remaining = (5 - adCount).coerceAtLeast(0)
            val spannableString = SpannableString(getString(R.string.Aa9944Aaaaa, remaining))
            val plainLinkSpan = PlainLinkSpan(Color.parseColor(StringDecoder.decode("", "")))
            // The first coloured span runs from index 2 up to the first occurrence of a decoded
            // marker. The second starts 3 characters after that occurrence and runs to the end of
            // the text.
            spannableString.setSpan(
                plainLinkSpan,
                2,
                spannableString.indexOf(StringDecoder.decode("", "")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val plainLinkSpanTwo = PlainLinkSpanTwo(Color.parseColor(StringDecoder.decode("", "")))
            spannableString.setSpan(
                plainLinkSpanTwo,
                spannableString.indexOf(StringDecoder.decode("", "")) + 3,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            bindingOf().resultText.text = spannableString
        }
    }

    class PlainLinkSpan(
        color: Int
    ) : ColoredClickableSpan(color) {
        override fun onClick(widget: View) {
            // Only colors the text; clicks do nothing.
        }
    }

    class PlainLinkSpanTwo(
        color: Int
    ) : ColoredClickableSpan(color) {
        override fun onClick(widget: View) {
            // Only colors the text; clicks do nothing.
        }
    }

    /**
     * The tick handler shows the steps left as end minus count. For example, end 5 and count 2
     * show 3.
     */
    inner class CountdownTickLambda : Function2<Interval, Long, Unit> {
        override fun invoke(interval: Interval, tick: Long) {
            this@TaskRewardDialog2.bindingOf().countdownText.text =
                getString(R.string.Bx4xx106xxB, interval.end - interval.count)
        }
    }

    /**
     * Passed as onFinish. It hides the countdown, keeps the button unclickable and notifies
     * affirm. It then asks AdManager to show an ad after 2000 ms, bound to this dialog's lifecycle
     * scope.
     */
    inner class TimerStartLambda : Function2<Interval, Long, Unit> {
        override fun invoke(interval: Interval, tick: Long) {
            this@TaskRewardDialog2.bindingOf().countdownText.makeInvisible()
            this@TaskRewardDialog2.bindingOf().confirmButton.isClickable = false
            this@TaskRewardDialog2.notifyDialogAffirm()
            AdManager.getInstance().showAd(
                delayMillis = 2000,
                fragment = this@TaskRewardDialog2,
                coroutineScope = this@TaskRewardDialog2.lifecycleScope
            )
        }
    }

    /**
     * Builds the coin dialog with this dialog's reward and event listeners and clears
     * dismissListener. The coin dialog is shown only while this dialog is attached to an activity.
     * Dismiss and cancel are then notified, and this dialog closes with state loss allowed unless
     * isNovice is true.
     */
    private fun showResult(reward: Int) {
        lifecycleScope.launch {
            val dialog = createCoinRewardDialog(reward)
            dialog.setOnRewardListener(this@TaskRewardDialog2.rewardListener)
            dialog.setEventListener(this@TaskRewardDialog2.eventListenerOf())
            dismissListener = null
            activity?.let {
                val manager = it.supportFragmentManager
                AdDialogShower.show("", "", manager, "", "", dialog, manager)
            }
            notifyDialogDismiss()
            notifyDialogCancel()
            if (!isNovice()) {
                dismissAllowingStateLoss()
            }
        }
    }
}
