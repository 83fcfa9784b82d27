package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.AdFlyweight
import ad.loader.AdLoadCallback
import android.animation.ValueAnimator
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.ActivityCallback
import app.binding.AdBindingInflater
import app.device.ToastUtils
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WithdrawActivity : BaseActivity() {

    // ==================== [1] 视图绑定 ====================
    val viewBinding by lazy {
        AdBindingInflater.createAdBinding(layoutInflater)
    }

    // ==================== [2] ViewModel ====================
    private val viewModel by viewModels<WithdrawViewModel>()

    // ==================== [3] 动画 ====================
    // 延迟 500ms 后启动动画
    fun startAnimatorDelayed(animator: ValueAnimator) {
        animator.apply {
            lifecycleScope.launch {
                delay(500L)
                start()
            }
        }
    }

    // ==================== [4] SDK 初始化回调 ====================
    class AdSdkInitCallback(private val rewardInfo: RewardInfo) : ActivityCallback {
        override fun onActivity(activity: FragmentActivity) {
            val event = CoinCount(rewardInfo.coin)
            val eventBus = ServiceLocator.get(EventBus::class.java)
            eventBus.post(CoinCount::class.java.name, event, 0L)
        }
    }

    // ==================== [5] 广告加载监听 ====================
    inner class AdLoadListener(private val rewardInfo: RewardInfo) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            val layout = viewBinding.layout
            adFlyweight.showReward(this@WithdrawActivity, layout, AdRewardListener())
        }

        override fun onAdTimeout() {
            dismissProgressDialog()
            ToastHelper.show("", "", ToastUtils)
        }

        private inner class AdRewardListener : AdEventListener {
            override fun onAdLoaded() {}

            override fun onAdClosed() {}

            override fun onAdFailed(adError: BaseError) {
                dismissProgressDialog()
                ToastHelper.show("", "", ToastUtils)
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
                viewModel.applyReward(rewardInfo, this@WithdrawActivity)
            }
        }
    }
}
