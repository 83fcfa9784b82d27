package app.ads2

import ad.core.AdEventListener
import ad.core.FlyweightAd2
import app.error.codes.BaseError
import ad.listener.AdAnalytics
import ads.event.AdEvent
import ad.loader.AdLoadCallback
import ad.loader.AdManager.AdPlacement
import app.ads.AdSettings
import app.device.ToastUtils
import app.base.AppForegroundTracker
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.appChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialog {

    private suspend fun AdDelayedRevealCoroutine(adFlyweight: FlyweightAd2, slot: Int) {
        // 显示广告流程
        delay(1000L)

        val currentActivity = AppForegroundTracker.instance.currentActivity
        currentActivity?.let { activity ->
            adFlyweight.show2(activity, binding.root, object : AdEventListener {
                override fun onAdLoaded() {
                    rewardDialog.dismissAllowingStateLoss()
                    markLaunched()

                    // 上报：广告打开
                    AdAnalytics.reportShow(StringDecoder.decode("", ""))

                    lifecycleScope.launch {
                        // 更新广告位状态
                        AdPlacement.instance.trackSlot(
                            1040,
                            activity.resources.getDimension(R.dimen.dp_40).toInt()
                        )
                        
                        // 指定渠道直接返回
                        if (appChannel == StringDecoder.decode("", "")) return@launch
                        
                        delay(5000)
                        if (!AdSettings.enabled) {
                            // 上报：单元开始加载
                            AdAnalytics.reportStart(StringDecoder.decode("", ""))
                            
                            // 加载下一个广告单元
                            AdPlacement.instance.loadAd(slot, listener = object : AdLoadCallback {
                                override fun onAdReady(adFlyweight: FlyweightAd2) {
                                    AdPlacement.instance.trackSlot(1020)
                                    
                                    // 上报：加载成功
                                    AdAnalytics.reportReady(StringDecoder.decode("", ""))
                                    
                                    val currentActivity = AppForegroundTracker.instance.currentActivity
                                    currentActivity?.let { act ->
                                        adFlyweight.show2(act, binding.root, object : AdEventListener {
                                            override fun onAdLoaded() {
                                                AdAnalytics.reportShow(StringDecoder.decode("", ""))
                                            }

                                            override fun onAdClosed() {
                                                AdAnalytics.reportShow(StringDecoder.decode("", ""))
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
                                                // 上报：奖励
                                                AdAnalytics.reportReward(StringDecoder.decode("", ""))
                                            }

                                            override fun onAdFailed(adError: BaseError) {}
                                        })
                                    }
                                }
                                override fun onAdTimeout() {}
                            }, scope = lifecycleScope)
                        }
                    }
                }

                override fun onAdFailed(adError: BaseError) {
                    rewardDialog.dismissAllowingStateLoss()
                    ToastHelper.show("", "", ToastUtils)
                    binding.actionButton.isClickable = true
                }

                override fun onAdClosed() {
                    AdAnalytics.reportClose(StringDecoder.decode("", ""))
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
                    // 上报：奖励
                    AdAnalytics.reportReward(StringDecoder.decode("", ""))
                    
                    // 记录本次广告信息
                    val feed = AdEvent(
                        uuid,
                        slotId,
                        platformId,
                        adId,
                        price,
                        adActivityTime
                    )
                    FirstTaskStore.config = feed

                }
            })
        }
    }
}
