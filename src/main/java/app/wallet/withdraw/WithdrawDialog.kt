/*
 * Shows a full-screen withdrawal dialog for one WithdrawItem and runs its withdrawal flow.
 * newInstance stores the item as JSON in the arguments. initViews restores it, subscribes to
 * AuthResult events, starts the button animations and wires the two buttons. A logged-out user is
 * sent through an authorization request, with an EmpowerDialogFragment shown first on some app
 * channels. A logged-in user goes to handleWithdraw, which shows a LoadingDialog, then an ad, and
 * calls WalletManager.requestWithdraw only from the ad's reward callback; success opens a cash
 * dialog on the host activity.
 */
package app.wallet.withdraw

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.DialogCallbacks
import ads.UserManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads3.EmpowerDialogFragment
import app.ads3.LoadingDialog
import app.ads3.WalletManager
import app.ads3.WithdrawCallback
import app.ads3.WithdrawErrorCode
import app.ads3.WithdrawItem
import app.ads3.fromJson
import app.ads3.toJson
import app.auth.AuthResult
import app.auth.WxLoginHelper
import app.base.ActivityCallback
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.databinding.DialogWithdrawBinding
import app.device.AppContext
import app.device.roundFloat
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import com.app.mobile.ui.core.createCashDialog
import com.app.mobile.ui.core.getAppChannel
import kotlinx.coroutines.Dispatchers

class WithdrawDialog : BaseBindingDialogFragment<DialogWithdrawBinding>(), DialogCallbacks {


    /**
     * Deserialized from the arguments in initViews. The reward path in handleWithdraw reads it
     * with !!, so it must be set before the withdraw button can act.
     */
    private var walletItem: WithdrawItem? = null

    companion object {
        /**
         * 创建Dialog实例
         */
        fun newInstance(walletItemData: WithdrawItem): WithdrawDialog {
            // The item travels as a JSON string in the fragment arguments, so it is restored with
            // the fragment. initViews reads it back through the same decoded key, so the two key
            // expressions must stay equal.
            return WithdrawDialog().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), walletItemData.toJson().toString())
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWithdrawBinding {
        return DialogWithdrawBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // 获取奖励数据
        walletItem = fromJson(arguments?.getString(StringDecoder.decode("", "")))
        // 监听微信登录结果
        ServiceLocator.get(EventBus::class.java).observeEvent(
            this,
            AuthResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { response: AuthResult ->
            activity?.run {
                // Each AuthResult posted on the bus is handed to WxLoginHelper with this dialog as
                // its DialogCallbacks target. The host activity is cast to BaseDialogActivity, so
                // the dialog must be shown from one. The observer is bound to this fragment at
                // Lifecycle.State.CREATED and runs on Dispatchers.Main.immediate.
                WxLoginHelper.handleAuthResponse(
                    this as BaseDialogActivity,
                    response,
                    this@WithdrawDialog
                )
            }
        }
        setupWithdrawEffects()

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.withdrawButton.setOnClickListener {
            // Logged-in users skip authorization entirely: a loading text is shown and the
            // ad-then-withdraw sequence begins.
            if (UserManager.isLoggedIn) {
                showWithText(StringDecoder.decode("", ""))
                handleWithdraw(this)
            } else {
                // 未登录：按渠道决定是否先弹出授权确认框
                if (getAppChannel() != StringDecoder.decode("", "")) {
                    // On channels other than the decoded one, the auth request waits behind an
                    // EmpowerDialogFragment. Confirming reports a tracking event, sends the
                    // request from the empower dialog's own activity and then dismisses it. Cancel
                    // only dismisses, with no request.
                    val empower = EmpowerDialogFragment()
                    empower.setEmpowerListener(object : EmpowerDialogFragment.EmpowerListener {
                        override fun onConfirm() {
                            EventTracker.reportEvent(StringDecoder.decode("", ""))
                            empower(empower.requireActivity())
                            empower.dismissAllowingStateLoss()
                        }

                        override fun cancel() {
                            empower.dismissAllowingStateLoss()
                        }
                    })
                    empower.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                } else {
                    // On the matching channel, the auth request goes out directly with no
                    // confirmation step.
                    empower(requireActivity())
                }
            }
        }
    }

    /**
     * Casts to BaseDialogActivity, so the given activity must be of that type or the cast throws
     * ClassCastException.
     */
    private fun empower(activity: FragmentActivity){
        WxLoginHelper.sendAuthRequest(activity as BaseDialogActivity)
    }


    /**
     * The four animators run in order: a 300 ms entry bounce first, then, only once it ends, three
     * infinite loops for breathing, rotation and glow.
     */
    private fun setupWithdrawEffects() {
        // 设置呼吸动画（缩放）
        val breathAnim = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.withdrawButton.scaleX = scale
                binding.withdrawButton.scaleY = scale
            }
            // Scale goes 1 → 0.9 → 1 without end. No duration is set, so the ValueAnimator default
            // applies.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // 光效旋转动画
        val rotateAnim = ValueAnimator.ofFloat(360f).apply {
            // ofFloat with a single value animates from 0 to 360, one full turn every 3000 ms. The
            // linear interpolator and RESTART keep the spin at a constant speed with no visible
            // jump between turns.
            addUpdateListener { animator ->
                binding.rotateView.rotation = animator.animatedValue as Float
            }
            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        // 三光效交替闪烁动画
        val glowFlashAnim = ValueAnimator.ofFloat(0.2f, 1f).apply {
            // All three glow layers get the same alpha, pulsing between 0.2 and 1 over 800 ms each
            // way, so they change together.
            addUpdateListener { animator ->
                val alpha = animator.animatedValue as Float
                // 同时控制三个光效的透明度
                binding.glowOuter.alpha = alpha
                binding.glowMiddle.alpha = alpha
                binding.glowInner.alpha = alpha
            }
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // Bounce动画（初始入场动画）
        val bounceAnim = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.bounceView.scaleX = scale
                binding.bounceView.scaleY = scale
                binding.bounceView.alpha = scale
            }
            // OvershootInterpolator pushes the value briefly past 1, so bounceView grows slightly
            // beyond full size before settling at 1.
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                // The looping animators are started only from here, so they begin after the bounce
                // finishes.
                override fun onAnimationEnd(animator: Animator) {
                    // Bounce完成后启动其他动画
                    breathAnim.start()
                    rotateAnim.start()
                    glowFlashAnim.start()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }

        // 启动入场动画
        animators += listOf(bounceAnim, breathAnim, rotateAnim, glowFlashAnim)
        // All four animators are added to the inherited animators collection before any starts,
        // including the three that are not yet running.
        bounceAnim.start()
    }


    /**
     * Called with this same dialog, so dialog and this are one instance. The ad request waits for
     * the LoadingDialog's ActivityCallback, which supplies the activity the ad is shown in.
     */
    private fun handleWithdraw(dialog: WithdrawDialog) {
        val loadingDialog = LoadingDialog()
        loadingDialog.dismissListener = object : ActivityCallback {
            override fun onActivity(activity: FragmentActivity) {
                // Requested with the same 2000 argument that is passed to preloadAd below, and
                // tied to the dialog's lifecycleScope.
                AdManager.getInstance().showAd(
                    2000,
                    callback = object : AdLoadCallback {
                        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                            if (activity != null) {
                                // The ad view is placed into this dialog's layout container.
                                adFlyweight.show2(
                                    activity,
                                    dialog.binding.layout,
                                    object : AdEventListener {
                                        override fun onAdLoaded() {}

                                        override fun onAdClosed() {}

                                        // On ad failure, only notifyDialogCancel and a toast run.
                                        // No withdrawal is attempted.
                                        override fun onAdFailed(adError: BaseError) {
                                            //当激励视频任务关闭时，将要处理的 异常逻辑触发事件写这里
                                            dialog.notifyDialogCancel()
                                            ToastHelper.showToast("", "", AppContext)
                                        }

                                        override fun onAdRewarded(
                                            uuid: String,
                                            slotId: Int,
                                            platformId: Int,
                                            adId: String,
                                            price: Long,
                                            adActivityTime: Long,
                                            requestId: String
                                        ) {
                                            // The reward callback's uuid, adId and requestId are
                                            // passed to AdArgChecker before the withdrawal is
                                            // requested. The withdrawal is requested only from
                                            // this callback, not on ad failure or timeout.
                                            AdArgChecker.checkArgs(
                                                "",
                                                "",
                                                uuid,
                                                "",
                                                "",
                                                adId,
                                                "",
                                                "",
                                                requestId,
                                            )
                                            //当激励视频任务完成后，将要处理的 正常逻辑触发事件写这里
                                            WalletManager.requestWithdraw(walletItem!!,object :WithdrawCallback{
                                                override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
                                                    // On SUCCESS, the cash dialog shows cash divided by
                                                    // the local task manager's progress, passed through
                                                    // roundFloat(1). For example, cash 3.0 and progress
                                                    // 2 give 1.5, shown as "1.5". The cash dialog
                                                    // appears only if this dialog is still attached to
                                                    // an activity, and this dialog is dismissed either
                                                    // way.
                                                    if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                                                        dialog.notifyDialogCancel()
                                                        val fragmentActivity = dialog.activity
                                                        fragmentActivity?.let { thisActivity->
                                                            val fragment =
                                                                createCashDialog((withdrawItemData.cash/CompositeTaskManager.localTaskManager.progress).roundFloat(1).toString())
                                                            fragment.show(
                                                                thisActivity.supportFragmentManager,
                                                                StringDecoder.decode("", "")
                                                            )
                                                        }
                                                        dismissAllowingStateLoss()
                                                    } else {
                                                        // Any other error code notifies cancellation, shows
                                                        // a toast and closes the dialog; withdrawItemData is
                                                        // not read on this path.
                                                        dialog.notifyDialogCancel()
                                                        ToastHelper.showToast("", "", AppContext)
                                                        dismissAllowingStateLoss()
                                                    }
                                                }
                                            })

                                        }
                                    })
                            }
                        }

                        // A timeout ends the flow like an ad failure: no withdrawal is requested.
                        override fun onAdTimeout() {
                            //当处理广告超时问题时，将要处理的 异常逻辑触发事件写这里
                            dialog.notifyDialogCancel()
                            ToastHelper.showToast("", "", AppContext)
                        }
                    },
                    scope = dialog.lifecycleScope,
                )
            }
        }
        // The loading dialog is shown first, then preloadAd is called with the same 2000 argument
        // as showAd.
        loadingDialog.show(dialog.requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        AdManager.getInstance().preloadAd(2000)
    }


    /**
     * Confirmation from DialogCallbacks calls notifyDialogCancel and shows a toast; it does not
     * dismiss this dialog.
     */
    override fun onConfirm() {
        notifyDialogCancel()
        ToastHelper.showToast("", "", AppContext)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0f

    /**
     * Both width and height return -1, the value of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    override fun getWidth(): Int = -1

    override fun getHeight(): Int = -1

    /**
     * Skip only notifies cancellation; onRetry and onDismiss2 below do nothing.
     */
    override fun onSkip() {
        notifyDialogCancel()
    }

    override fun onRetry() {
    }

    override fun onDismiss2() {
    }

}
