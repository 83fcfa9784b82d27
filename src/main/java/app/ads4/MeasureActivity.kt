package app.ads4

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ad.EmulatorCheck
import app.ads.AdSettings
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.binding.ActivityMeasureBinding
import app.window.WindowHelper as WindowUtils
import app.dialogs.SimpleCloseDialog
import app.error.codes.BaseError
import app.session.SessionRefresher
import app.util2.StringDecoder
import app.device.hideView
import app.device.showView
import com.app.mobile.ui.core.R
import com.bw.ui_measure.data.MsResult

class MeasureActivity : BaseDialogActivity<ActivityMeasureBinding>() {


    private val viewBinding by lazy { ActivityMeasureBinding.inflate(layoutInflater) }

    private val viewModel: BaseViewModel by viewModels()

    var result: MsResult? = null

    companion object {


        @JvmStatic
        fun start(context: Context, result: MsResult){
            val intent = Intent(context, MeasureActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), result)
            context.startActivity(intent)
        }
    }

    override val screenName: String
        get() = StringDecoder.decode("", "")
    override val screenConfig: BaseViewModel
        get() = viewModel

    override fun initViews() {

        WindowUtils.setFullScreen(this,true)

        intent?.let { intent ->
            result = intent.getParcelableExtra(StringDecoder.decode("", ""))
        }

        viewBinding.guideButton.setOnClickListener {
            onGuideClick(this,it)
        }

        viewBinding.backButton.setOnClickListener {
            onBackClick(this,it)
        }

        viewBinding.closeButton.setOnClickListener {
            onCloseClick(this,it)
        }

        result?.let {

            viewBinding.heightText.text = it.height.toString()
            viewBinding.distanceText.text = "${it.distance}${StringDecoder.decode("", "")}"
            viewBinding.userHeightText.text = "${it.userHeight}${StringDecoder.decode("", "")}"
            viewBinding.upAngleText.text = "${it.upAngle}${StringDecoder.decode("", "")}"
            viewBinding.downAngleText.text = "${it.downAngle}${StringDecoder.decode("", "")}"
        }

        if (SessionRefresher.refreshSession()) {
            if (!EmulatorCheck.isEmulator()) {
                if (!AdSettings.isDisabled()) {
                    loadSplashAd()
                    loadBannerAd()
                }
            }
        }
    }

    fun loadBannerAd() {

        AdManager.AdPlacement.getInstance().loadBanner(
            adUnitId = 1040,
            adHeight = this@MeasureActivity.resources.getDimension(R.dimen.banner_ad_height).toInt(),
            adWidth = 0,
            callback = object : AdLoadCallback{
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {

                    viewBinding.bannerContainer.showView()
                    adFlyweight.show2(
                        activity = this@MeasureActivity,
                        container = viewBinding.bannerContainer,
                        listener = object : AdEventListener {
                            override fun onAdLoaded() {}
                            override fun onAdFailed(error: BaseError) {
                                viewBinding.bannerContainer.hideView()
                            }
                            override fun onAdClosed() {}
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
                                viewBinding.bannerContainer.hideView()
                            }
                        }
                    )
                }

                override fun onAdTimeout() {

                }

            },
            lifecycleScope = lifecycleScope
        )
    }

    fun loadSplashAd() {
        AdManager.AdPlacement.getInstance().loadInterstitial(
            adUnitId = 1020,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    AdManager.AdPlacement.getInstance().preload(
                        adUnitId = 1020
                    )
                    adFlyweight.show2(
                        activity = this@MeasureActivity,
                        container = viewBinding.contentLayout,
                        listener = object : AdEventListener {
                            override fun onAdLoaded() {}
                            override fun onAdFailed(error: BaseError) {
                            }
                            override fun onAdClosed() {}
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
                            }
                        }
                    )
                }

                override fun onAdTimeout() {
                }
            },
            lifecycleScope = lifecycleScope
        )
    }

    override val binding: ActivityMeasureBinding
        get() = viewBinding

    private fun onGuideClick(activity: MeasureActivity, view: View){

        SimpleCloseDialog()
            .run {
                showIn(activity.supportFragmentManager)
            }
    }

    private fun onBackClick(activity: MeasureActivity, view: View){
        activity.finish()
    }

    private fun onCloseClick(activity: MeasureActivity, view: View){
        activity.finish()
    }


}
