/*
 * Runs the reward dialog's reveal after an earlier animation ends: a short pause, the reward card
 * scales in, then the counter shows the novice reward divided by the configured max count. Once
 * the dialog is resumed and another second passes, the logo pulses, the coin and title appear, and
 * an ad flow starts with load and dismiss handlers bound to the dialog. Only the end callbacks do
 * work.
 */
package app.ads2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads2.RewardDialog.ClickIfClickable
import app.ads2.RewardDialog.CountdownTextUpdater
import app.ads2.RewardDialog.ScaleUpdateListener
import app.base.AppConfigManager
import app.device.AdCoroutineHelper
import app.device.showView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StartCoroutineOnEndListener(val dialog: RewardDialog, val noviceReward: Int) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // The dialog's lifecycle scope cancels this coroutine when the dialog is destroyed, so the
        // delay and view updates stop with it.
        dialog.lifecycleScope.launch {
            delay(180)
            showView(RewardDialog.getBindingOf(dialog).rewardCard)
            // Scale overshoots from 0.75 to 1.1, then settles at 1.0, over 450 ms at constant
            // speed.
            val va = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)
            va.duration = 450
            va.interpolator = LinearInterpolator()
            va.addUpdateListener(
                ScaleUpdateListener(
                    dialog,
                    va
                )
            )
            va.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Whole hundreds are shown without a fraction, other amounts as a decimal
                    if (noviceReward % 100 == 0) {
                        RewardDialog.getBindingOf(dialog).counterText
                            .setValue((noviceReward / AppConfigManager.instance.getLimits().maxCount).toString())
                    } else {
                        RewardDialog.getBindingOf(dialog).counterText
                            .setValue((noviceReward.toFloat() / AppConfigManager.instance.getLimits().maxCount).toString())
                    }

                    // Runs only while the dialog is resumed and suspends otherwise, so the
                    // one-second wait and the ad start are held while the dialog is in the
                    // background.
                    dialog.lifecycleScope.launchWhenResumed {
                        delay(1000)

                        dialog.createPulseAnimator(
                            RewardDialog.getBindingOf(dialog).logoImage
                        ).start()
                        showView(RewardDialog.getBindingOf(dialog).coinView)
                        RewardDialog.getBindingOf(dialog).coinView.playAnimation()
                        showView(RewardDialog.getBindingOf(dialog).rewardTitle)

                        AdCoroutineHelper.defaults.launchAdFlow(
                            placement = 6,
                            scope = dialog.lifecycleScope,
                            onAdLoaded = CountdownTextUpdater(dialog),
                            onAdDismissed = ClickIfClickable(dialog)
                        )
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            va.start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
