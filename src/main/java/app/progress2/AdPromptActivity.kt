package app.progress2

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.ad.DeviceChecks
import app.ads.AdSettings
import app.base.AppForegroundTracker
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.error.codes.BaseError
import app.session.SessionRefresher
import app.ui.binding2.WaitConnectBinding
import app.util2.StringDecoder
import app.window.WindowHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R

class AdPromptActivity : BaseDialogActivity() {
    private val viewModel by viewModels<BaseViewModel>()

    override fun getScreenName(): String {
        return StringDecoder.decode(
            "",
            "",
        )
    }

    override fun getScreenConfig(): BaseViewModel {
        return viewModel
    }

    override fun initViews() {
        WindowHelper.applyFullScreen(this, true)
        val originString = getString(R.string.origin_name)
        val stepOneTip =
            StringDecoder.decode("", "") + originString + StringDecoder.decode("", "")
        val stepOneText = SpannableString(stepOneTip)
        val stepTwoText =
            SpannableString(
                StringDecoder.decode(
                    "",
                    "",
                )
            )

        val stepOneStart = stepOneTip.indexOf(originString)
        val stepOneEnd = stepOneStart + originString.length
        stepOneText.setSpan(ForegroundColorSpan(getColor(R.color.highlight)), stepOneStart, stepOneEnd, SPAN_EXCLUSIVE_EXCLUSIVE)

        val secondStart = stepOneTip.indexOf(
            StringDecoder.decode(
                "",
                "",
            )
        )
        stepOneText.setSpan(ForegroundColorSpan(getColor(R.color.highlight)), secondStart, secondStart + 4, SPAN_EXCLUSIVE_EXCLUSIVE)

        val thirdStart = stepOneTip.indexOf(
            StringDecoder.decode(
                "",
                "",
            )
        )
        stepOneText.setSpan(ForegroundColorSpan(getColor(R.color.highlight)), thirdStart, thirdStart + 5, SPAN_EXCLUSIVE_EXCLUSIVE)

        val stepTwoStart = stepTwoText.toString().indexOf(
            StringDecoder.decode(
                "",
                "",
            )
        )
        stepTwoText.setSpan(ForegroundColorSpan(getColor(R.color.highlight)), stepTwoStart, stepTwoStart + 5, SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tip1.text = stepOneText
        binding.tip2.text = stepTwoText
        binding.toolBar.backButton.setOnClickListener {
            finish()
        }
        binding.scanImage.setOnClickListener {
            startActivity(Intent(this, TransferActivity::class.java))
        }

        binding.installImage.setOnClickListener {
            startActivity(Intent(this, ImagePreviewActivity::class.java))
        }
        scheduleAdLoad()
    }

    private val binding by lazy { WaitConnectBinding.inflate(layoutInflater) }

    override fun getViewBinding(): WaitConnectBinding {
        return binding
    }

    // Loads the ad only with a valid session, on a real device and when ads are not blocked
    fun scheduleAdLoad() {
        if (!SessionRefresher.refreshSession() || DeviceChecks.isEmulator() ||
            AdSettings.isBlocked()
        ) return

        lifecycleScope.launch {
            delay(2000L)
            AdAnalytics.reportShow(getScreenName() + StringDecoder.decode("", ""))
            AdManager.getDefault().load(
                slot = 0x3FC,
                callback = object : AdLoadCallback {

                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                        AdAnalytics.reportLoad(getScreenName() + StringDecoder.decode("", ""))
                        val loadActivity = AppForegroundTracker.getTrackerLazy().currentActivity
                        if (loadActivity != null) {
                            adFlyweight.show2(loadActivity, binding.waitConnect, object : AdEventListener {
                                override fun onAdLoaded() {
                                    AdAnalytics.reportClose(getScreenName() + StringDecoder.decode("", ""))
                                }

                                override fun onAdClosed() {
                                    AdAnalytics.reportClose(getScreenName() + StringDecoder.decode("", ""))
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
                                        "", "",
                                        uuid,
                                        "", "",
                                        adId,
                                        "",
                                        "", requestId,
                                    )
                                    AdAnalytics.reportReward(getScreenName() + StringDecoder.decode("", ""))
                                }

                            })
                        }
                    }

                    override fun onAdTimeout() {
                    }
                },
                scope = this@AdPromptActivity.lifecycleScope,
            )
        }
    }
}
