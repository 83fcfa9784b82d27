/*
 * Shows a full-screen dialog-style screen with a measurement result that arrives as an Intent
 * extra, and may load two ads. start puts the MsResult into the Intent, and initViews reads it
 * back under the same decoded key, fills the text fields and wires three buttons. Ads load only
 * when a session refresh succeeds, the device is not an emulator and ads are not disabled. The
 * splash ad is drawn into contentLayout. The banner goes into bannerContainer, which is shown on
 * load and hidden again on failure or reward.
 */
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

class MeasureActivity : BaseDialogActivity() {


    /**
     * Inflated on first access; getViewBinding returns this same instance, so the base class and
     * the click handlers work on one layout.
     */
    private val binding by lazy { ActivityMeasureBinding.inflate(layoutInflater) }

    private val viewModel: BaseViewModel by viewModels()

    /**
     * Stays null if the Intent carries no such extra, and the text fields are then left as the
     * layout defines them.
     */
    var result: MsResult? = null

    companion object {


        /**
         * The extra key here must decode to the same string as the key read in initViews, or
         * result will come back null.
         */
        @JvmStatic
        fun start(context: Context, result: MsResult){
            val intent = Intent(context, MeasureActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), result)
            context.startActivity(intent)
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getScreenConfig(): BaseViewModel = viewModel

    override fun initViews() {

        // Runs before the result is read.
        WindowUtils.setFullScreen(this,true)

        // Reads the same Parcelable extra that start wrote.
        intent?.let { intent ->
            result = intent.getParcelableExtra(StringDecoder.decode("", ""))
        }

        binding.guideButton.setOnClickListener {
            onGuideClick(this,it)
        }

        binding.backButton.setOnClickListener {
            onBackClick(this,it)
        }

        binding.closeButton.setOnClickListener {
            onCloseClick(this,it)
        }

        // Height is shown as a bare number, while the other four values get a decoded suffix
        // appended; a distance of 2.5 shows as "2.5" followed by that suffix.
        result?.let {

            binding.heightText.text = it.height.toString()
            binding.distanceText.text = "${it.distance}${StringDecoder.decode("", "")}"
            binding.userHeightText.text = "${it.userHeight}${StringDecoder.decode("", "")}"
            binding.upAngleText.text = "${it.upAngle}${StringDecoder.decode("", "")}"
            binding.downAngleText.text = "${it.downAngle}${StringDecoder.decode("", "")}"
        }

        // The checks short-circuit in order: the emulator check runs only after refreshSession
        // returns true, and the ad setting is read only on a non-emulator device.
        if (SessionRefresher.refreshSession()) {
            if (!EmulatorCheck.isEmulator()) {
                if (!AdSettings.isDisabled()) {
                    // The splash request is issued before the banner request.
                    loadSplashAd()
                    loadBannerAd()
                }
            }
        }
    }

    fun loadBannerAd() {

        // Height is the banner_ad_height dimension in pixels, truncated to Int by toInt. The scope
        // is the activity's lifecycleScope, which is cancelled when the activity is destroyed.
        AdManager.AdPlacement.getInstance().loadBanner(
            slot = 1040,
            height = this@MeasureActivity.resources.getDimension(R.dimen.banner_ad_height).toInt(),
            width = 0,
            callback = object : AdLoadCallback{
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {

                    // The container is made visible before show2 so the ad has a visible host;
                    // failure hides it again.
                    binding.bannerContainer.showView()
                    adFlyweight.show2(
                        activity = this@MeasureActivity,
                        container = binding.bannerContainer,
                        listener = object : AdEventListener {
                            override fun onAdLoaded() {}
                            override fun onAdFailed(error: BaseError) {
                                binding.bannerContainer.hideView()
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
                                // Only uuid, adId and requestId from the callback reach the
                                // checker, in the third, sixth and ninth positions; slotId,
                                // platformId, price and adActivityTime are not passed on.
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
                                // After a reward the banner area is collapsed.
                                binding.bannerContainer.hideView()
                            }
                        }
                    )
                }

                override fun onAdTimeout() {

                }

            },
            scope = lifecycleScope
        )
    }

    fun loadSplashAd() {
        AdManager.AdPlacement.getInstance().loadAd(
            slot = 1020,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    // Preloading the same slot 1020 is requested as soon as one ad arrives, before
                    // that ad is shown.
                    AdManager.AdPlacement.getInstance().preload(
                        slot = 1020
                    )
                    // The splash ad is placed in contentLayout rather than a dedicated container,
                    // so nothing is hidden or shown around it.
                    adFlyweight.show2(
                        activity = this@MeasureActivity,
                        container = binding.contentLayout,
                        listener = object : AdEventListener {
                            override fun onAdLoaded() {}
                            // Unlike the banner, a failure here leaves the layout unchanged.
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
            scope = lifecycleScope
        )
    }

    override fun getViewBinding(): ActivityMeasureBinding = binding

    /**
     * Each click creates a new SimpleCloseDialog and shows it through the activity's support
     * fragment manager.
     */
    private fun onGuideClick(activity: MeasureActivity, view: View){

        SimpleCloseDialog()
            .run {
                showIn(activity.supportFragmentManager)
            }
    }

    /**
     * Back and close both just finish the activity, so they behave the same.
     */
    private fun onBackClick(activity: MeasureActivity, view: View){
        activity.finish()
    }

    private fun onCloseClick(activity: MeasureActivity, view: View){
        activity.finish()
    }


}
