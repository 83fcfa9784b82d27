/*
 * Shows a full-screen page with two images that both lead to ScanActivity, gated behind a request
 * for two runtime permissions, and loads a banner ad into the flNewPhoneAd container at startup.
 * initViews wires the clicks and starts the banner load. When the banner reports a reward, an
 * interstitial load is scheduled two seconds later, and it renders into the same container on
 * whichever activity is in the foreground. Refusing the permissions sets a flag in
 * PermissionHelper2, and that flag changes which dialog the next tap opens. Both result launchers
 * are property initializers, so they are registered before the activity starts, as the Activity
 * Result API requires.
 */
package app.progress2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdEventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdSettings
import app.animation2.CoinRewardDialog2
import app.base.AppForegroundTracker
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.ad.EmulatorCheck
import app.dialogs2.ActionDialogFragment2
import app.dialogs2.ConfirmDialogFragment
import app.dialogs2.HintFragment
import app.error.codes.BaseError
import app.device.PermissionHelper2
import app.session.SessionRefresher
import app.ui.binding2.NewPhoneAdBinding
import app.util2.StringDecoder
import app.window.WindowHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdSplashActivity : BaseDialogActivity() {
    /**
     * Inflated lazily on first access; every getViewBinding call returns this single instance, so
     * all views touched below belong to one layout.
     */
    private val binding by lazy {
        NewPhoneAdBinding.inflate(layoutInflater)
    }

    /**
     * Activity-scoped through the viewModels delegate, so it survives configuration changes; it is
     * handed to the base class as the screen config.
     */
    private val viewModel: BaseViewModel by viewModels()

    /**
     * This name is the prefix of every ad event string reported below, so changing it changes all
     * of those event keys.
     */
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getScreenConfig() = viewModel

    override fun getViewBinding() = binding

    /**
     * Window setup, title and listeners are applied before the banner load is started, so the ad
     * container exists when the ad arrives.
     */
    override fun initViews() {
        WindowHelper.setupWindow(this, isFullScreen = true)

        getViewBinding().toolBar.titleView.text = StringDecoder.decode("", "")

        getViewBinding().toolBar.backButton.setOnClickListener {
            finish()
        }

        // Both images take the same permission path; neither tap carries which image was chosen.
        getViewBinding().ivVivo.setOnClickListener {
            checkPermissionsAndProceed()
        }

        getViewBinding().ivOtherPhone.setOnClickListener {
            checkPermissionsAndProceed()
        }

        loadBannerAd()
    }

    /**
     * There are three outcomes: if both permissions are held, go straight on; if a refusal was
     * recorded earlier, show CoinRewardDialog2 instead of asking again; otherwise explain the
     * request first in a confirm dialog.
     */
    private fun checkPermissionsAndProceed() {
        PermissionHelper2.apply {
            if (areBothPermissionsGranted(this@AdSplashActivity)) {
                launchNextActivity()
            } else {
                // The flag is only set in permissionLauncher's callback, so this branch is reached
                // only after at least one request that did not grant both permissions.
                if (isAskedOnceFlagSet()) {
                    CoinRewardDialog2().show(supportFragmentManager, StringDecoder.decode("", ""))
                } else {
                    val dialog = ConfirmDialogFragment().apply {
                        message = StringDecoder.decode("", "")
                        // The hint is shown before the system request and dismissed first thing in
                        // the result callback, so it covers the whole time the system dialog is
                        // open.
                        confirmAction = {
                            loadingDialog6.show(supportFragmentManager, StringDecoder.decode("", ""))
                            permissionLauncher.launch(
                                listOf(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                ).toTypedArray()
                            )
                        }
                    }
                    dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                }
            }
        }
    }

    /**
     * Lazy, so the instance shown in confirmAction is the same one the permission callback
     * dismisses.
     */
    private val loadingDialog6 by lazy {
        HintFragment.newInstance(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    /**
     * Shown only after ScanActivity returns RESULT_OK.
     */
    private val permissionDialog by lazy {
        ActionDialogFragment2()
    }

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        loadingDialog6.dismiss()

        // A missing key counts as denied; if the system request is dismissed and returns an empty
        // map, both values are false.
        val firstGranted = permissions[StringDecoder.decode("", "")] ?: false
        val secondGranted = permissions[StringDecoder.decode("", "")] ?: false
        // Both permissions are required. Any denial, including a partial grant, sets the
        // asked-once flag and leaves the user on this screen.
        if (firstGranted && secondGranted) {
            launchNextActivity()
        } else {
            PermissionHelper2.setAskedOnceFlag()
        }
    }

    /**
     * This is called only from the banner's reward callback, after a delay of two seconds.
     */
    private fun loadInterstitialAd() {
        // These checks short-circuit left to right, so refreshSession always runs, and the
        // emulator and block checks are skipped whenever it returns false.
        if (SessionRefresher.refreshSession() && !EmulatorCheck.isEmulator() && !AdSettings.isAdsBlocked()) {
            lifecycleScope.launch {
                // The load event is reported before the request and the loaded event on success,
                // so the two counts differ by the number of failed or timed-out loads.
                AdEventTracker.instance.reportLoad(getScreenName() + StringDecoder.decode("", ""))

                AdManager.getInstance().loadAd(
                    slot = 1020,
                    callback = object : AdLoadCallback {
                        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                            AdEventTracker.instance.reportLoaded(getScreenName() + StringDecoder.decode("", ""))

                            // If no activity is in the foreground, the ad is not shown, but the
                            // loaded event above has already been reported.
                            AppForegroundTracker.getTrackerLazy().currentActivity?.let { activity ->
                                adFlyweight.show2(
                                    activity,
                                    getViewBinding().flNewPhoneAd, // ViewGroup
                                    object : AdEventListener {
                                        override fun onAdLoaded() {
                                            AdEventTracker.instance.reportEvent(getScreenName() + StringDecoder.decode("", ""))
                                        }

                                        // A display failure is neither reported nor retried.
                                        override fun onAdFailed(adError: BaseError) {
                                            // Do nothing
                                        }

                                        // Of the reward data, only uuid, adId and requestId are
                                        // used; slotId, platformId, price and adActivityTime are
                                        // ignored.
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
                                                "", "", uuid,
                                                "", "", adId,
                                                "", "", requestId
                                            )

                                            AdEventTracker.instance.reportCallback(
                                                getScreenName() + StringDecoder.decode("", "")
                                            )
                                        }

                                        override fun onAdClosed() {
                                            AdEventTracker.instance.reportEvent(getScreenName() + StringDecoder.decode("", ""))
                                        }
                                    }
                                )
                            }
                        }

                        // A timeout ends the attempt silently; nothing reschedules it.
                        override fun onAdTimeout() {
                            // Do nothing
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
    }

    /**
     * Same three checks as the interstitial, on slot 2000. The banner is always drawn into this
     * activity, not the foreground one.
     */
    private fun loadBannerAd() {
        if (SessionRefresher.refreshSession() && !EmulatorCheck.isEmulator() && !AdSettings.isAdsBlocked()) {
            lifecycleScope.launch {
                AdManager.getInstance().loadAd(
                    slot = 2000,
                    callback = object : AdLoadCallback {
                        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                            dismissBindingDialog()

                            adFlyweight.show2(
                                this@AdSplashActivity,
                                getViewBinding().flNewPhoneAd,
                                object : AdEventListener {
                                    override fun onAdClosed() {
                                        AdEventTracker.instance.reportCallback(
                                            getScreenName() + StringDecoder.decode("", "")
                                        )
                                    }

                                    // Every banner callback reports through reportCallback, unlike
                                    // the interstitial, which uses reportEvent for its loaded and
                                    // closed events.
                                    override fun onAdLoaded() {
                                        AdEventTracker.instance.reportCallback(
                                            getScreenName() + StringDecoder.decode("", "")
                                        )
                                    }

                                    override fun onAdFailed(adError: BaseError) {
                                        AdEventTracker.instance.reportCallback(getScreenName() + StringDecoder.decode("", ""))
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
                                            "", "", uuid,
                                            "", "", adId,
                                            "", "", requestId
                                        )

                                        AdEventTracker.instance.reportCallback(
                                            getScreenName() + StringDecoder.decode("", "")
                                        )

                                        // The delay runs in lifecycleScope, so if the activity is
                                        // destroyed within the 2000 ms, the coroutine is cancelled
                                        // and no interstitial is requested. Otherwise
                                        // loadInterstitialAd re-runs its own checks at that
                                        // moment.
                                        lifecycleScope.launch {
                                            delay(2000)
                                            loadInterstitialAd()
                                        }
                                    }
                                }
                            )
                        }

                        // Banner timeouts are reported but not retried, so the container stays
                        // empty for the rest of this screen's life.
                        override fun onAdTimeout() {
                            AdEventTracker.instance.reportCallback(getScreenName() + StringDecoder.decode("", ""))
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
    }

    /**
     * Started for a result so that the return from ScanActivity can trigger permissionDialog.
     */
    private fun launchNextActivity() {
        nextActivityLauncher.launch(Intent(this, ScanActivity::class.java))
    }

    private val nextActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra(StringDecoder.decode("", ""))
            permissionDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }
}
