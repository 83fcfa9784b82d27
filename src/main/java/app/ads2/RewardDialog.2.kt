package app.ads2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import androidx.lifecycle.lifecycleScope
import app.ads.AdSettings
import app.base.AppForegroundTracker
import app.device.ToastUtils
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.launch

class SlotLoadListener(
    private val slot: Int,
    private val dialog: RewardDialog,
) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        AdAnalytics.instance.reportShow(
            DialogPageBinding.buildKey(
                StringBuilder(),
                "",
                ""
            )
        )
        AdManager.getInstance().loadAd(slot)
        dialog.lifecycleScope.launch {
            val activity = AppForegroundTracker
                .getTrackerLazy()
                .currentActivity
            if (activity != null) {
                val picContainer = RewardDialog.getBindingOf(dialog).layout
                adFlyweight.show2(activity, picContainer, object : AdEventListener {
                    override fun onAdClosed() {
                        AdAnalytics.instance.reportClose(
                            DialogPageBinding.buildKey(
                                StringBuilder(),
                                "",
                                ""
                            )
                        )
                    }

                    override fun onAdLoaded() {
                        RewardDialog.getRewardDialogOf(dialog).dismissAllowingStateLoss()
                        dialog.markLaunched()
                        AdAnalytics.instance.reportLoad(
                            DialogPageBinding.buildKey(
                                StringBuilder(),
                                "",
                                ""
                            )
                        )
                        dialog.lifecycleScope.launch {
                            AdManager.getInstance().loadAd(
                                1040, activity.resources.getDimension(R.dimen.ad_banner_height).toInt()
                            )
                        }
                    }

                    override fun onAdFailed(adError: BaseError) {
                        RewardDialog.getRewardDialogOf(dialog).dismissAllowingStateLoss()
                        ToastHelper.show(
                            "",
                            "",
                            ToastUtils
                        )
                        RewardDialog.getBindingOf(dialog).adButton.isClickable = true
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
                        AdArgChecker.checkArgs(
                            "",
                            "",
                            uuid,
                            "",
                            "",
                            adId,
                            "",
                            "",
                            requestId
                        )
                        AdAnalytics.instance.reportReward(
                            DialogPageBinding.buildKey(
                                StringBuilder(),
                                "",
                                ""
                            )
                        )
                        if (!AdSettings.isEnabled()) {
                            AdAnalytics.instance.reportSkip(
                                DialogPageBinding.buildKey(
                                    StringBuilder(),
                                    "",
                                    ""
                                )
                            )
                            // Loads and shows the follow-up ad for the same slot
                            AdManager.getInstance().show(
                                slot,
                                callback = object : AdLoadCallback {
                                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                                        AdManager.getInstance().loadAd(1020)
                                        AdAnalytics.instance.reportShow(
                                            DialogPageBinding.buildKey(
                                                StringBuilder(),
                                                "",
                                                ""
                                            )
                                        )
                                        val innerActivity = AppForegroundTracker
                                            .getTrackerLazy()
                                            .currentActivity
                                        if (innerActivity != null) {
                                            adFlyweight.show2(
                                                innerActivity,
                                                RewardDialog.getBindingOf(dialog).layout,
                                                object : AdEventListener {
                                                    override fun onAdClosed() {
                                                        AdAnalytics.instance.reportLoad(
                                                            DialogPageBinding.buildKey(
                                                                StringBuilder(),
                                                                "",
                                                                ""
                                                            )
                                                        )
                                                    }

                                                    override fun onAdLoaded() {
                                                        AdAnalytics.instance.reportLoad(
                                                            DialogPageBinding.buildKey(
                                                                StringBuilder(),
                                                                "",
                                                                ""
                                                            )
                                                        )
                                                    }

                                                    override fun onAdFailed(adError: BaseError) {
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
                                                        AdArgChecker.checkArgs(
                                                            "",
                                                            "",
                                                            uuid,
                                                            "",
                                                            "",
                                                            adId,
                                                            "",
                                                            "",
                                                            requestId
                                                        )
                                                        AdAnalytics.instance.reportReward(
                                                            DialogPageBinding.buildKey(
                                                                StringBuilder(),
                                                                "",
                                                                ""
                                                            )
                                                        )
                                                        FirstTaskStore.config = AdEvent(
                                                            uuid,
                                                            slotId,
                                                            platformId,
                                                            adId,
                                                            price,
                                                            adActivityTime
                                                        )
                                                    }
                                                }
                                            )
                                        }
                                    }

                                    override fun onAdTimeout() {
                                    }
                                },
                                scope = dialog.lifecycleScope
                            )
                        }
                    }
                })
            }
        }
    }

    override fun onAdTimeout() {
        RewardDialog.getRewardDialogOf(dialog).dismissAllowingStateLoss()
        ToastHelper.show(
            "",
            "",
            ToastUtils
        )
        RewardDialog.getBindingOf(dialog).adButton.isClickable = true
    }
}
