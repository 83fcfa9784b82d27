/*
 * Shows a web page in a dialog-style screen that has its own title bar and can also show an ad.
 * Settings are read lazily from the launching intent. `initViews` places the title bar below the
 * status bar, adds a `WebFragment` to the fragment container and may load ad slot 1020 into the
 * `InterstitialAdView`. The fragment reports page events back through `WebPageListener`. Title
 * updates depend on `needInternal`, and a finished page dismisses the progress dialog. `start`
 * builds the intent that this screen later reads.
 */
package app.webview

import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.core.AdArgChecker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ad.DeviceChecks
import app.ads.AdSettings
import ad.listener.EventTracker
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.databinding.DialogPageBinding
import app.log.Logger
import app.device.AppContext
import app.error.codes.BaseError
import app.interstitial.InterstitialAdView
import app.brivelin.ToastHelper
import app.session.SessionRefresher
import app.util2.StringDecoder
import app.window.WindowHelper
import com.app.mobile.ui.core.R
import kotlin.LazyThreadSafetyMode

class WebViewActivity2 : BaseDialogActivity(), WebPageListener {

    /**
     * Set only in `initViews`, so it is null before that runs, and back presses then go straight
     * to the activity.
     */
    private var fragment: WebFragment? = null
    /**
     * The binding is inflated once on first access. `getViewBinding` and `initViews` therefore
     * work on the same view tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DialogPageBinding.inflate(layoutInflater)
    }
    override fun getViewBinding(): DialogPageBinding = binding

    override fun getScreenConfig(): BaseViewModel = viewModel

    private val viewModel: BaseViewModel by viewModels()


    /**
     * When `needInternal` is true, `initViews` has already set the title to `urlExtra`, so titles
     * reported by the page are ignored and do not replace it.
     */
    override fun onReceivedTitle(title: String?) {
        if (!needInternal)
            getViewBinding().titleBar.setTitle(title)
    }


    private val webView: InterstitialAdView
        get() = getViewBinding().webView

    /**
     * A missing extra becomes an empty string rather than null, so the title can still be set
     * without a null check.
     */
    private val urlExtra: String by lazy {
        intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
    }
    /**
     * Defaults to false when the launching intent does not carry this extra.
     */
    private val needInternal by lazy {
        intent.getBooleanExtra(StringDecoder.decode("", ""), false)
    }

    override fun onError(e: Exception) {
        ToastHelper.show("", "", AppContext)
    }


    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
        dismissProgressDialog()
    }

    /**
     * Order matters here: the title bar is laid out and styled first, then the fragment is
     * attached, then the ad paths run.
     */
    override fun initViews() {
        showHint(StringDecoder.decode("", ""))
        binding.titleBar.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // Giving the title bar a top margin equal to the status bar height keeps it out of
                // the status bar area.
                val margin = WindowHelper.getStatusBarHeight(this@WebViewActivity2)
                setMargins(0, margin, 0, 0)
            }
        }
        WindowHelper.setStatusBarColor(this, Color.WHITE, true)
        binding.titleBar.showBackButton()
        if (needInternal) {
            binding.titleBar.setTitle(urlExtra)
        }
        val url = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        // A missing port becomes 0 and missing data becomes null, and both are passed to the
        // factory unchanged.
        val port = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        val data = intent.getByteArrayExtra(StringDecoder.decode("", ""))


        fragment = WebFragment.factory.create(url, port, data)
        // The listener is set before the transaction, so page callbacks reach this activity from
        // the first load. `commitAllowingStateLoss` does not throw if the activity state has
        // already been saved.
        fragment?.setWebPageListener(this)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment!!)
            .commitAllowingStateLoss()


        Logger.log("${StringDecoder.decode("", "")}${binding.titleBar.background}")


        // On this path the loaded ad is shown in `webView` with no event listener, so none of its
        // events are reported.
        val needAd = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        if (needAd) {
            AdManager.instance.loadAd(
                slot = 1020,
                callback = object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                        adFlyweight.show2(this@WebViewActivity2, webView, null)
                    }

                    override fun onAdTimeout() {

                    }
                },
                scope = lifecycleScope
            )
        }
        // `showAdThenLoad` runs only when all three checks pass. It does not depend on `needAd`,
        // so slot 1020 can be requested on both paths.
        if (SessionRefresher.refreshSession() && !DeviceChecks.isEmulator()
            && !AdSettings.isEnabled()
        ) {
            showAdThenLoad()
        }

    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    /**
     * Reports a show request, then loads slot 1020. On load it reports again, calls
     * `AdManager.showAd` and then displays the ad in `webView` with a listener that sends close,
     * load, fail and reward events to `EventTracker`, each tagged with the screen name plus a
     * suffix.
     */
    private fun showAdThenLoad() {
        EventTracker.reportShow(getScreenName() + StringDecoder.decode("", ""))
        AdManager.instance.loadAd(
            slot = 1020,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    EventTracker.reportShow(getScreenName() + StringDecoder.decode("", ""))
                    AdManager.instance.showAd(1020)

                    adFlyweight.show2(this@WebViewActivity2,webView,object: AdEventListener {
                        override fun onAdClosed() {
                            EventTracker.reportClose(getScreenName() + StringDecoder.decode("", ""))
                        }

                        override fun onAdLoaded() {
                            EventTracker.reportLoad(getScreenName() + StringDecoder.decode("", ""))
                        }
                        override fun onAdFailed(adError: BaseError) {
                            EventTracker.reportFail(getScreenName() + StringDecoder.decode("", ""))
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
                            // The reward is reported only after `checkArgs` returns, so an
                            // exception thrown there would skip the report.
                            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                            EventTracker.reportReward(this@WebViewActivity2.getScreenName() + StringDecoder.decode("", ""))
                        }


                    })

                }

                override fun onAdTimeout() {
                    EventTracker.reportShow(getScreenName() + StringDecoder.decode("", ""))
                }
            },
            scope = lifecycleScope
        )
    }


    override fun getScreenName(): String = StringDecoder.decode("", "")


    /**
     * The fragment gets the first chance to handle back. The activity closes only when
     * `handleBack` returns false, or when there is no fragment and the call gives null.
     */
    override fun onBackPressed() {
        if (fragment?.handleBack() != true) {
            super.onBackPressed()
        }
    }


    override fun onPause() {
        super.onPause()
        // Pausing the timeout here, and calling `showPage` in `onResume`, ties `webView` to the
        // activity's visible lifetime.
        webView?.pauseTimeout()
    }

    override fun onResume() {
        super.onResume()
        webView?.showPage(StringDecoder.decode("", ""))
    }

    companion object {
        /**
         * Launches this screen with the URL, title and flags stored as extras. `needInternal` and
         * `titleFixed` default to false and `byteArray` defaults to null.
         */
        @JvmStatic
        fun start(
            context: Context,
            url: String,
            needInternal: Boolean = false,
            byteArray: ByteArray? = null,
            title: String = "",
            titleFixed: Boolean = false,
        ) {
            val intent = Intent(context, WebViewActivity2::class.java)
            intent.putExtra(StringDecoder.decode("", ""), url)
            intent.putExtra(StringDecoder.decode("", ""), title)
            intent.putExtra(StringDecoder.decode("", ""), needInternal)
            intent.putExtra(StringDecoder.decode("", ""), byteArray)
            intent.putExtra(StringDecoder.decode("", ""), titleFixed)
            context.startActivity(intent)
        }
    }


}
