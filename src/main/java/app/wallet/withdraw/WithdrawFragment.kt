/*
 * Shows a full-screen withdrawal dialog for one WithdrawItem, which newInstance passes in as JSON
 * through the fragment arguments. When a logged-in user taps the button, a loading dialog opens,
 * then a rewarded ad, and only a completed reward calls WalletManager.requestWithdraw, whose
 * result either opens a cash dialog or shows a toast before this fragment closes. A logged-out
 * user is sent to WxLoginHelper.sendAuthRequest, either directly or after an EmpowerDialogFragment
 * confirmation, depending on the app channel. The reply arrives as an AuthResult on the EventBus,
 * which initViews observes from CREATED onward and hands to WxLoginHelper.handleAuthResponse. The
 * withdrawItem field is set once in initViews and read again inside the reward callback.
 */
package app.wallet.withdraw

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import app.error.codes.BaseError
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.DialogCallbacks
import ads.UserManager
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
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
import app.databinding.WithdrawDialogBinding
import app.device.ToastUtils
import app.device.roundFloat
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.sound.SoundPlayer
import app.task.CompositeTaskManager
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCashDialog
import com.app.mobile.ui.core.getAppChannel
import kotlinx.coroutines.Dispatchers

class WithdrawFragment : BaseBindingDialogFragment<WithdrawDialogBinding>(), DialogCallbacks {

    /**
     * Decoded from the arguments in initViews; stays null until then, and also if decoding yields
     * nothing.
     */
    private var withdrawItem: WithdrawItem? = null

    companion object {
        /**
         * The item travels as a JSON string in the arguments Bundle, so it survives fragment
         * recreation; initViews reads it back under the same key, so the key used here and the key
         * used there must stay identical.
         */
        fun newInstance(walletItemData: WithdrawItem): WithdrawFragment {
            val fragment = WithdrawFragment()
            val bundle = Bundle()
            bundle.putString("", walletItemData.toJson().toString())
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = WithdrawDialogBinding.inflate(inflater, container, false)

    override fun getScreenName(): String {
        return ""
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    /**
     * Together with getWidth, this makes the dialog window fill the screen in both directions.
     */
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        // The JSON written by newInstance is turned back into an item here; with no arguments,
        // fromJson receives null.
        withdrawItem = fromJson(arguments?.getString(""))
        // The price label is filled unless the item exists with cash exactly 0, in which case the
        // layout's own text stays. A null item falls back to 30, so with progress 10 the label
        // reads "3.0"; toFloat keeps the division fractional.
        if (withdrawItem == null || withdrawItem?.cash != 0) {
            binding.priceText.text =
                ((withdrawItem?.cash ?: 30).toFloat() / CompositeTaskManager.localTaskManager.progress).toString()
        }

        // 监听微信登录结果
        ServiceLocator.get(EventBus::class.java).observe(
            this,
            AuthResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { authResult: AuthResult ->
            activity?.let { activity -> WxLoginHelper.handleAuthResponse(activity as BaseDialogActivity, authResult, this) }
        }

        val animator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.withdrawButton.scaleX = value
                binding.withdrawButton.scaleY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // Grows the reward image from 30% to full size while fading it in over 300 ms; the
        // overshoot interpolator pushes the value briefly past 1.0 before settling, giving a
        // bounce.
        val bounceAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.rewardImage.scaleX = value
                binding.rewardImage.scaleY = value
                binding.rewardImage.alpha = value
            }
            interpolator = OvershootInterpolator()
            duration = 300
        }
        bounceAnimator.start()

        // Closes with state loss allowed, so a tap after onSaveInstanceState still dismisses
        // instead of throwing.
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Login state is read once while the views are built, so the images, button background and
        // sound reflect the state at that moment.
        if (UserManager.isLoggedIn) {
            binding.topImage.setImageResource(R.drawable.withdraw_top_logged_in)
            binding.bottomImage.setImageResource(R.drawable.withdraw_bottom_logged_in)
            binding.withdrawButton.background = resources.getDrawable(R.drawable.withdraw_button_bg_logged_in)
            SoundPlayer.play(R.raw.withdraw_sound_logged_in)
        } else {
            binding.topImage.setImageResource(R.drawable.withdraw_top_logged_out)
            binding.bottomImage.setImageResource(R.drawable.withdraw_bottom_logged_out)
            binding.withdrawButton.background = resources.getDrawable(R.drawable.withdraw_button_bg_logged_out)
            SoundPlayer.play(R.raw.withdraw_sound_logged_out)
        }

        // The login state is read again at tap time, so a login that finished while the dialog was
        // open leads straight to the ad-and-withdraw path.
        binding.withdrawButton.setOnClickListener {
            if (UserManager.isLoggedIn) {
                showWithText("")
                // The ad request starts only from the loading dialog's dismissListener, which
                // supplies the FragmentActivity that the ad is shown in.
                LoadingDialog().apply {
                    dismissListener = object : ActivityCallback {
                        override fun onActivity(activity: FragmentActivity) {
                            AdManager.instance.loadAndShowAd(
                                2000,
                                callback = object : AdLoadCallback {
                                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                                        // The ad is attached to this fragment's rootLayout, so the
                                        // fragment's binding must still be alive when the ad
                                        // loads.
                                        adFlyweight.show2(
                                            activity,
                                            this@WithdrawFragment.binding.rootLayout,
                                            listener = object : AdEventListener {
                                                override fun onAdLoaded() {
                                                }

                                                // On ad failure, the fragment stays open after the
                                                // cancel notice and toast, so the user can tap the
                                                // button again.
                                                override fun onAdFailed(adError: BaseError) {
                                                    this@WithdrawFragment.notifyDialogCancel()
                                                    ToastHelper.showNoviceToast("", "", ToastUtils)
                                                }

                                                override fun onAdClosed() {
                                                }

                                                // This is the only callback that leads to a
                                                // withdrawal; closing or failing the ad never calls
                                                // requestWithdraw.
                                                override fun onAdRewarded(
                                                    uuid: String,
                                                    slotId: Int,
                                                    platformId: Int,
                                                    adId: String,
                                                    price: Long,
                                                    adActivityTime: Long,
                                                    requestId: String,
                                                ) {
                                                    // 激励完成后直接走提现流程逻辑
                                                    AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                                    // The stored withdrawItem is what gets submitted;
                                                    // the callback then returns its own item, and the
                                                    // success dialog uses that one.
                                                    WalletManager.requestWithdraw(withdrawItem!!, object :
                                                        WithdrawCallback {
                                                        override fun onWithdrawResult(
                                                            withdrawErrorCode: WithdrawErrorCode,
                                                            withdrawItemData: WithdrawItem
                                                        ) {
                                                            // Every outcome first calls notifyDialogCancel and
                                                            // then dismisses this fragment; only SUCCESS also
                                                            // opens the cash dialog.
                                                            when (withdrawErrorCode) {
                                                                WithdrawErrorCode.SUCCESS -> {
                                                                    this@WithdrawFragment.notifyDialogCancel()
                                                                    // If the fragment is already detached, the cash
                                                                    // dialog is skipped, but the dismiss below still
                                                                    // runs.
                                                                    this@WithdrawFragment.activity?.let {
                                                                        // The cash from the result is divided by progress
                                                                        // and rounded to one decimal, so cash 25 with
                                                                        // progress 10 shows "2.5" in the dialog.
                                                                        val withdrawDialog =
                                                                            (withdrawItemData.cash / CompositeTaskManager.localTaskManager.progress)
                                                                                .roundFloat(1).toString().let { createCashDialog(it) }
                                                                        withdrawDialog.show(
                                                                            it.supportFragmentManager,
                                                                            ""
                                                                        )
                                                                    }
                                                                    this@WithdrawFragment.dismissAllowingStateLoss()
                                                                }

                                                                else -> {
                                                                    this@WithdrawFragment.notifyDialogCancel()
                                                                    ToastHelper.showNoviceToast(
                                                                        "",
                                                                        "",
                                                                        ToastUtils
                                                                    )
                                                                    this@WithdrawFragment.dismissAllowingStateLoss()
                                                                }
                                                            }
                                                        }

                                                    })
                                                }

                                            })

                                    }

                                    // A timeout is handled like a failed ad: cancel notice and
                                    // toast, with the fragment left open for another tap.
                                    override fun onAdTimeout() {
                                        this@WithdrawFragment.notifyDialogCancel()
                                        ToastHelper.showNoviceToast("", "", ToastUtils)
                                    }

                                },
                                scope = this@WithdrawFragment.lifecycleScope
                            )
                        }
                    }
                }.show(
                    requireActivity().supportFragmentManager,
                    ""
                )
                // This runs right after the loading dialog is shown, without waiting for its
                // dismissListener.
                AdManager.instance.clickLoadRetry(2000)
            } else {
                // The app channel chooses between sending the auth request at once and first
                // asking for consent in an EmpowerDialogFragment.
                if (getAppChannel() == "") {
                    WxLoginHelper.sendAuthRequest(requireActivity() as BaseDialogActivity)
                } else {
                    // The variable is declared before it is assigned so that the listener, built
                    // inside apply, can refer to the dialog being created and use its activity and
                    // dismiss.
                    var empowerFragment: EmpowerDialogFragment? = null
                    empowerFragment = EmpowerDialogFragment().apply {
                        setEmpowerListener(object : EmpowerDialogFragment.EmpowerListener {
                            // The click is reported before the auth request is sent; the empower
                            // dialog then closes, and the result comes back through the AuthResult
                            // observer set up in initViews.
                            override fun onConfirm() {
                                AdAnalytics.reportClick("")
                                WxLoginHelper.sendAuthRequest(
                                    empowerFragment!!.requireActivity() as BaseDialogActivity
                                )
                                empowerFragment!!.dismissAllowingStateLoss()

                            }

                            // Declining only closes the empower dialog; this withdraw fragment
                            // stays open.
                            override fun cancel() {
                                empowerFragment!!.dismissAllowingStateLoss()
                            }

                        })
                    }
                    empowerFragment.show(requireActivity().supportFragmentManager, "")
                }
            }

        }
    }

    /**
     * Skipping only notifies the cancel, without a toast or a dismiss.
     */
    override fun onSkip() {
        // 跳过
        notifyDialogCancel()
    }

    /**
     * Confirming notifies the cancel and shows a toast, but keeps this fragment open.
     */
    override fun onConfirm() {
        notifyDialogCancel()
        ToastHelper.showNoviceToast("", "", ToastUtils)
    }

    /**
     * Retry requests are ignored here; the click handler already calls clickLoadRetry at tap time.
     */
    override fun onRetry() {
    }

    /**
     * No work is needed when the dialog dismisses, so this callback does nothing.
     */
    override fun onDismiss2() {

    }

}
