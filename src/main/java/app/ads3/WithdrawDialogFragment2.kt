/*
 * Runs a withdraw dialog that shows the user's coin balance and a grid of wallet items, and puts
 * ad slots in front of withdrawals and extra rewards. initViews reads the arguments, seeds the
 * view model and preloads slot 1030. It then starts either a guide overlay or a looping scale
 * animation on the watch-ad button, and collects WalletManager.amountState and
 * viewModel.walletItems into the views. Tapping an item hands it to the view model together with
 * this fragment, and onWithdrawResult reacts to each WithdrawErrorCode. The watch-ad button runs a
 * separate slot 2000 flow whose reward goes through TaskLauncher and is counted in
 * AdViewCountStore, the count that VIEW_COUNT_DISCONTENT later reads.
 */
package app.ads3

import display.ScreenUtil
import app.task.TaskCallback
import app.sound.SoundPlayer
import app.log.DebugLogger
import app.ad.AdDialogShower
import app.base.BaseBindingDialogFragment
import app.base.GridSpacingDecoration
import app.device.ToastUtils
import app.device.roundFloat
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import app.task.TaskLauncher
import app.util2.StringDecoder
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCoinDialog
import com.binioter.guideview.A170aaAaaa_2
import app.databinding.AdBindingInflater
import app.databinding.GuideTipBinding
import app.guide.PopupSpec
import kotlinx.coroutines.launch

class WithdrawDialogFragment2 : BaseBindingDialogFragment<AdBindingInflater>(), View.OnClickListener,
    WalletItemCallback, WithdrawContract {

    /**
     * initViews reads this from the arguments and overwrites any value set earlier; true shows the
     * guide overlay in place of the breathing animation, and the animation then starts only when
     * the overlay is dismissed.
     */
    var showGuide = false
    /**
     * viewModels() scopes this to the fragment, so it outlives configuration changes together with
     * the fragment.
     */
    private val viewModel: WithdrawViewModel by viewModels()

    /**
     * Lazy because requireContext() throws until the fragment is attached; the fragment passes
     * itself as the adapter's callback.
     */
    private val adapter: WalletWithdrawAdapter by lazy {
        WalletWithdrawAdapter(requireContext(), this)
    }

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AdBindingInflater.inflate(inflater, container, false)

    override fun initViews() {
        // Both arguments are optional: a missing bundle gives false here and a null string to
        // parseSection, and the summary is applied only when parsing returns non-null.
        showGuide = arguments?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        val summary = JsonConverter.parseSection(arguments?.getString(StringDecoder.decode("", "")))
        summary?.let {
            viewModel.updateSummary(it)
        }

        // Warms slot 1030 so the START_WITHDRAW branch of onWithdrawResult, which calls canShow
        // and loadAd with the same three arguments, can find it ready.
        AdManager.getController().preload(1030, 0, 0)

        if (showGuide) {
            showGuideOverlay()
        } else {
            startBreathingAnimation()
        }

        binding.ruleButton.setOnClickListener(this)
        binding.recordButton.setOnClickListener(this)
        binding.watchAdButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(0, resources.getDimension(R.dimen.A867aaa6aAa).toInt(), false))

        // launchWhenCreated suspends collection while the lifecycle is below CREATED, and each new
        // amount rewrites both texts. The cash value divides the coin count by 10000, so 12345
        // coins give 1.2345 before roundFloat(2), and the result fills the string resource's
        // placeholder.
        lifecycleScope.launchWhenCreated {
            WalletManager.amountState.collect {
                binding.coinText.text = it.toString()
                binding.cashText.text = getString(R.string.C2b552bCbbb, (it / 10000.0F).roundFloat(2).toString())
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.walletItems.collect {
                // A null list is skipped and the items already shown stay. sortedBy puts null
                // items and items with a null coin first, then sorts ascending by coin, so coins
                // 500, null, 100 become null, 100, 500.
                if (it != null) {
                    adapter.setItems(it.sortedBy { item -> item?.coin }, true)
                }
            }
        }
    }

    private fun startBreathingAnimation() {

        // 创建缩放动画
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f, 0.8f, 1f)
        // The values go from 1 to 0.8 and back twice in 1500 ms, so with the linear interpolator
        // each shrink or grow takes 375 ms.
        animator.duration = 1500
        animator.interpolator = LinearInterpolator()

        // Both axes take the same value, so the button scales evenly around its pivot.
        animator.addUpdateListener { animation ->
            binding.watchAdButton.scaleX = animation.animatedValue as Float
            binding.watchAdButton.scaleY = animation.animatedValue as Float
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            // The animation repeats by restarting after a 500 ms pause, with no repeat count set.
            // The pause runs in lifecycleScope, so a restart still pending when that scope is
            // cancelled never happens.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    kotlinx.coroutines.delay(500)
                    animator.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) = Unit
        })

        animator.start()
    }

    // 高亮看广告按钮，引导关闭后开始呼吸动画
    private fun showGuideOverlay() {
        // The builder targets watchAdButton. Its listener's onDismiss starts the breathing
        // animation, and the PopupSpec supplies the tip view with Gravity.TOP, no x offset and a y
        // offset of 10.
        val builder = A170aaAaaa_2()
        builder.AAaaa3461aa(binding.watchAdButton)
            .A173aaa6Aaa(150)
            .A4Aaa277aaa(20)
            .A4a229Aaaaa(10)
            .A867aaa6aAa(object : A170aaAaaa_2.A170aaAaaa_3 {
                override fun A0aa609aaaA() = Unit

                override fun onDismiss() {
                    startBreathingAnimation()
                }
            })
            .A0aa609aaaA(object : PopupSpec {
                override fun getPosition(): Int {
                    return 0x00000004
                }

                override fun createView(inflater: LayoutInflater): View {
                    // This local binding shadows the fragment's binding and only builds the tip
                    // view.
                    val binding = GuideTipBinding.inflate(inflater)
                    binding.tipText.text = StringDecoder.decode("", "")
                    return binding.root
                }

                override fun getGravity(): Int {
                    return Gravity.TOP
                }

                override fun getXOffset(): Int {
                    return 0
                }

                override fun getYOffset(): Int {
                    return 10
                }
            })
            .A170aaAaaa()
            .A4aaaaaA275(requireActivity())
    }

    /**
     * START_WITHDRAW is the only branch that reaches submitWithdraw. If slot 1030 can show, the
     * withdraw is submitted when the ad rewards or loading times out, and nothing is submitted if
     * the ad fails or closes without a reward. If no ad can show, the withdraw is submitted at
     * once.
     */
    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, item: CoinBalance) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.START_WITHDRAW -> {
                if (AdManager.getController().canShow(1030, 0, 0)) {
                    AdManager.getController().loadAd(1030, 0, 0, object : AdLoadCallback {
                        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                            notifyDialogCancel()
                            adFlyweight.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                                override fun onAdLoaded() = Unit
                                override fun onAdClosed() = Unit
                                override fun onAdFailed(adError: BaseError) = Unit
                                override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                    AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                    // When item.additional is null, submitWithdraw gets a null
                                    // flag.
                                    submitWithdraw(item.additional?.flag)
                                }
                            })
                        }

                        override fun onAdTimeout() {
                            submitWithdraw(item.additional?.flag)
                        }
                    })
                } else {
                    submitWithdraw(item.additional?.flag)
                }
            }
            WithdrawErrorCode.SUCCESS -> {
                notifyDialogCancel()
                ToastHelper.show("", "", ToastUtils)
            }
            WithdrawErrorCode.FAILED -> {
                showWithText(StringDecoder.decode("", ""))
            }
            WithdrawErrorCode.COIN_DISCONTENT -> {
                notifyDialogCancel()
                ToastHelper.show("", "", ToastUtils)
            }
            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                notifyDialogCancel()
                // A missing needViewCount counts as 0. With 5 views needed and 3 counted the
                // result is 2, and it drops to zero or below once enough ads are counted. The
                // count grows only in the watch-ad reward path of onClick.
                val needCount = (item.additional?.needViewCount ?: 0) - AdViewCountStore.instance.getAdViewCount()
                DebugLogger.log("${StringDecoder.decode("", "")}$needCount${StringDecoder.decode("", "")}")
            }
            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                notifyDialogCancel()
                // Same arithmetic as the view-count case, with viewModel.loginDays.value as the
                // days already logged; 7 needed and 4 logged gives 3.
                val needCount = (item.additional?.needLoginDays ?: 0) - viewModel.loginDays.value
                DebugLogger.log("${StringDecoder.decode("", "")}$needCount${StringDecoder.decode("", "")}")
            }
        }
    }

    override fun onWalletItem(walletItemData: CoinBalance?) {
        // A null item is ignored; otherwise the view model handles it and receives this fragment
        // along with it.
        walletItemData?.let { viewModel.handleWalletItem(it, this) }
    }

    /**
     * Every START_WITHDRAW path ends here: it calls notifyDialogCancel, shows a toast, plays the
     * sound and then looks the item up in the adapter by its flag.
     */
    private fun submitWithdraw(flag: String?) {
        notifyDialogCancel()
        ToastHelper.show("", "", ToastUtils)
        SoundPlayer.play(R.raw.B500xxxxx0B)
        adapter.findItemByFlag(flag)
    }

    override fun onClick(v: View?) {
        // Views are compared by identity with the binding's buttons, so a view that is none of the
        // four does nothing.
        if (v == binding.closeButton) {
            dismissAllowingStateLoss()
        } else if (v == binding.ruleButton) {
            // Shown through childFragmentManager, so the dialog belongs to this fragment and not
            // to the activity.
            val wn = DismissDialogFragment()
            wn.show(childFragmentManager, StringDecoder.decode("", ""))
        } else if (v == binding.recordButton) {
            startActivity(Intent(requireContext(), WithdrawalRecordActivity::class.java))
        } else if (v == binding.watchAdButton) {
            // Each showWithText in this flow is matched by a later notifyDialogCancel. The first
            // is matched on load, ad failure or timeout, and the one after the reward on task
            // error or task reward.
            showWithText(StringDecoder.decode("", ""))
            AdManager.getController().loadAd(2000, 0, 0, object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    notifyDialogCancel()
                    adFlyweight.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                        override fun onAdLoaded() {
                            // Once the slot 2000 ad reports it has loaded, slot 1040 shows a
                            // banner at full screen width, with its height taken from a dimension
                            // resource.
                            AdManager.getController().showBanner(
                                1040,
                                ScreenUtil.getScreenWidth(requireActivity()).toInt(),
                                resources.getDimension(R.dimen.DdddD4dd985).toInt()
                            )
                        }

                        override fun onAdClosed() = Unit


                        override fun onAdFailed(adError: BaseError) {
                            notifyDialogCancel()
                            ToastHelper.show("", "", ToastUtils)
                        }

                        override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                            showWithText(StringDecoder.decode("", ""))
                            // The ad's reward details are passed on to TaskLauncher. Only onReward
                            // shows the coin dialog and increments AdViewCountStore, the count
                            // that VIEW_COUNT_DISCONTENT subtracts from the views needed.
                            TaskLauncher.instance.launch(uuid, StringDecoder.decode("", ""), slotId, platformId, adId, price, adActivityTime, object : TaskCallback {
                                override fun onError(code: Int, message: String) {
                                    notifyDialogCancel()
                                }

                                override fun onReward(rewardCoinNumber: Long) {
                                    notifyDialogCancel()
                                    // The Long reward is narrowed with toInt(), which keeps only
                                    // its low 32 bits.
                                    val dialog = createCoinDialog(rewardCoinNumber.toInt(), StringDecoder.decode("", ""))
                                    AdDialogShower.showAd("", "", childFragmentManager, "", "", dialog, childFragmentManager)
                                    AdViewCountStore.instance.incrementAdViewCount()
                                }
                            }, lifecycleScope)
                        }
                    })
                }

                // On timeout the flow calls notifyDialogCancel and shows a toast; no reward is
                // requested and the view count stays the same.
                override fun onAdTimeout() {
                    notifyDialogCancel()
                    ToastHelper.show("", "", ToastUtils)
                }
            }, lifecycleScope)
        }
    }
}
