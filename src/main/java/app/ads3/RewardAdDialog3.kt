/*
 * A full-screen, undimmed dialog that cannot be cancelled offers a rewarded ad. An entry animation
 * plays first; when it ends, the press and hand-wave animations start and the default placement's
 * showAd(2000) is called. The watch button loads an ad with this dialog as the callback, and the
 * loaded ad is shown inside rootLayout. A reward writes a new CompositeTaskManager.zeroTime and
 * opens a PromoDialog. When that dialog is dismissed, ad 1020 is loaded into the activity and then
 * this dialog is dismissed.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.timer.setTimeOut
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.animation.createDialogEnterAnimator
import app.animation.createHandWaveAnimatorSet
import app.animation.createPressShrinkAnimator
import app.base.ActivityCallback
import app.base.BaseBindingDialogFragment
import app.databinding.UpdateDialog
import app.device.ToastUtils
import app.device.showView
import app.device.truncateToHour
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.time.ServerClock
import app.util2.StringDecoder

class RewardAdDialog3() : BaseBindingDialogFragment<UpdateDialog>(), AdLoadCallback, AdEventListener {


    /**
     * Read once, on first use. It is false when there are no arguments, and Bundle.getBoolean also
     * returns false when the key is absent.
     */
    private val autoDismissFlag: Boolean by lazy {
        arguments?.getBoolean(StringDecoder.decode("", "")) ?: false
    }
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * A dim amount of 0 leaves the activity behind fully visible, while MATCH_PARENT width and
     * height cover it.
     */
    override fun getDimAmount(): Float = 0f     // 无遮罩
    override fun getScreenName(): String = StringDecoder.decode("", "")


    /**
     * Runs after the watch button's load. Passing this as the listener routes the ad's reward and
     * close events back to onAdRewarded and onAdClosed.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        notifyDialogDismiss()
        adFlyweight.show2(requireActivity(),binding.rootLayout,this)
    }

    override fun onAdFailed(adError: BaseError) {

    }

    /**
     * Notifies and shows a toast but does not call dismissAllowingStateLoss, so the dialog stays
     * on screen.
     */
    override fun onAdTimeout() {
        notifyDialogDismiss()
        ToastHelper.show("", "", ToastUtils)
    }

    override fun onAdLoaded() {
      notifyDialogDismiss()
    }

    override fun onAdClosed() {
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
        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

        // 服务器时间截断后加 24 小时，写入 CompositeTaskManager
        val serverTime = ServerClock.serverTimeMillis()
        val truncatedTime = truncateToHour(serverTime)
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so a truncated value of 1,000,000 becomes
        // 87,400,000.
        val nextDayZeroTime = truncatedTime + 24 * 60 * 60 * 1000
        CompositeTaskManager.zeroTime = nextDayZeroTime

        // Without an attached activity the PromoDialog is skipped, but zeroTime has already been
        // written by then.
        activity?.let { activity ->
            val b = PromoDialog()
            b.dismissListener = object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    // This load uses its own callback and the activity's lifecycleScope, so it is
                    // not tied to this dialog's lifecycle and its events never reach this dialog.
                    AdManager.AdPlacement.defaultPlacement().loadAd(
                        1020,
                        callback = object  : AdLoadCallback {
                        override fun onAdTimeout() {
                        }

                        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                            // The ad is placed in the activity's content view with a null
                            // listener, so no reward callback is delivered for it.
                            adFlyweight.show2(activity,activity.findViewById(android.R.id.content),null)
                        }
                    },
                        scope = activity.lifecycleScope
                    )

                    // When the auto-dismiss flag is true, this dialog's own dismissListener is
                    // cleared just before the dismiss below.
                    if (isAutoDismiss()) {
                        this@RewardAdDialog3.dismissListener = null
                    }
                    // Allowing state loss lets the dismiss go ahead even if the activity state was
                    // already saved while the promo dialog was open.
                    this@RewardAdDialog3.dismissAllowingStateLoss()
                }
            }
            val fragmentManager = activity.supportFragmentManager
            b.show(fragmentManager, StringDecoder.decode("", ""))
        }
    }

    override fun initViews() {
        // Both settings are needed: the first blocks taps outside the dialog, and isCancelable
        // blocks the back key.
        setCancelOnTouchOutside(false) // 设置为false，不允许点击外部取消
        isCancelable = false         // 禁用返回键关闭（通过系统返回键）

        startAnimations()

        // 设置按钮点击事件
        binding.watchButton.setOnClickListener {
            // The event is reported and affirm is notified before the load starts, so both happen
            // even if the load later times out.
            EventTracker.instance.reportEvent(StringDecoder.decode("", ""))
            notifyDialogAffirm()
            AdManager.AdPlacement.defaultPlacement().loadAd(2000, callback = this, scope = lifecycleScope)
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The close button stays hidden until this timer fires, which is the only way out before
        // an ad is shown.
        setTimeOut(this, 3) {
            showView(binding.closeButton)
        }
    }


    fun isAutoDismiss(): Boolean {
        return autoDismissFlag
    }

    fun startAnimations() {
        // 创建各个组件的动画
        val pressAnimator = createPressShrinkAnimator(binding.pressImage)
        val handWaveAnimatorSet = createHandWaveAnimatorSet(binding.leftImage, binding.rightImage)
        // 创建弹窗进入动画
        val enterAnimator = createDialogEnterAnimator(binding.layer)
        // 设置监听器：弹窗动画结束后启动其他动画
        enterAnimator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {

            }

            // The secondary animations and showAd(2000) are chained here, so they wait for the
            // entry animation to finish.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // 同时启动缩放动画和摇摇手指动画
                pressAnimator.start()
                handWaveAnimatorSet.start()
                AdManager.AdPlacement.defaultPlacement().showAd(2000)
            }

            override fun onAnimationCancel(animation:android.animation.Animator) {

            }

            override fun onAnimationRepeat(animation:android.animation.Animator) {

            }
        })

        // 启动进入动画（此时会在动画结束后自动启动其他动画）
        enterAnimator.start()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UpdateDialog {
        // Passing false for attach leaves adding the view to the fragment.
        return UpdateDialog.inflate(inflater, container, false)
    }
}
