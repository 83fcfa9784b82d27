package app.webview

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ad.EmulatorCheck
import adtrack.AdEventTracker
import app.ads.AdSettings
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.databinding.DialogPageBinding
import app.device.ToastUtils
import app.error.codes.BaseError
import app.integrity.check.ChannelInfo
import app.interstitial.InterstitialAdView
import app.log.AppLogger
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import app.window.WindowHelper
import com.app.mobile.ui.core.R
import kotlin.jvm.JvmStatic

class WebViewActivity : BaseDialogActivity(), WebPageListener {

    private var webFragment: WebFragment? = null
    override fun onError(e: Exception) {
        ToastUtils.showToast("", "", ToastHelper)
    }

    override fun onPageStarted(url: String?) {

    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getScreenConfig(): BaseViewModel {
        return mViewModel
    }

    override fun initViews() {
        showHint(StringDecoder.decode("", ""))

        val statusBarHeight = WindowHelper.getStatusBarHeight(this@WebViewActivity)
        val titleBarParams = getViewBinding().titleBar.layoutParams as ConstraintLayout.LayoutParams
        titleBarParams.setMargins(0, statusBarHeight, 0, 0)
        WindowHelper.setStatusBarColor(this@WebViewActivity, Color.WHITE, true)
        getViewBinding().titleBar.hideTitleBar()
        if (needInternal) {
            getViewBinding().titleBar.setTitle(url)
        }
        webFragment = WebFragment.create(
            intent.getStringExtra(StringDecoder.decode("", "")) ?: "",
            intent.getIntExtra(StringDecoder.decode("", ""), 0),
            intent.getByteArrayExtra(StringDecoder.decode("", ""))
        ).apply {
            setWebPageListener(this@WebViewActivity)
        }
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, webFragment!!)
            .commitAllowingStateLoss()

        AppLogger.log(StringDecoder.decode("", "") + getViewBinding().titleBar.background)
        AdEventTracker.getInstance().track()
        if (!ChannelInfo.isAdAllowed()||EmulatorCheck.isEmulator()||AdSettings.isAdDisabled()) {
            return
        }
        showAd()
    }

    val url by lazy {
        intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
    }

    val needInternal by lazy {
        intent.getBooleanExtra(StringDecoder.decode("", ""), false)
    }

    override fun onReceivedTitle(title: String?) {
        if (!needInternal) {
            getViewBinding().titleBar.setTitle(title)
        }
    }

    override fun onPageFinished(url: String?) {
        dismissProgressDialog()

    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }


    override fun getViewBinding(): DialogPageBinding {
        return binding
    }

    fun showAd() {
        EventTracker.instance.reportShow(getScreenName() + StringDecoder.decode("", ""))
        AdManager.AdPlacement.webPagePlacement().loadAd(
            1020,
            callback = object : AdLoadCallback {
                override fun onAdTimeout() {
                    EventTracker.instance.reportShow(getScreenName() + StringDecoder.decode("", ""))
                }
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    EventTracker.instance.reportShow(getScreenName() + StringDecoder.decode("", ""))
                    AdManager.AdPlacement.webPagePlacement().release(1020)
                    adFlyweight.show2(
                        this@WebViewActivity,
                        getViewBinding().interstitialView,
                        object : AdEventListener {
                            override fun onAdClosed() {
                                EventTracker.instance.reportClose(getScreenName() + StringDecoder.decode("", ""))
                            }

                            override fun onAdLoaded() {
                                EventTracker.instance.reportLoad(getScreenName() + StringDecoder.decode("", ""))
                            }

                            override fun onAdFailed(adError: BaseError) {
                                EventTracker.instance.reportError(getScreenName() + StringDecoder.decode("", ""))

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
                                AdArgChecker.checkArgs("","",uuid,"","",adId,"","",requestId)
                                EventTracker.instance.reportReward(getScreenName() + StringDecoder.decode("", ""))
                            }

                        })


                }


            }, scope = lifecycleScope
        )
    }

    fun getWebView(): InterstitialAdView? {
        return getViewBinding().interstitialView
    }

    override fun onBackPressed() {
        if (webFragment?.handleBack() == true) {
            return
        }
        super.onBackPressed()

    }

    override fun onPause() {
        super.onPause()
        getWebView()?.pauseTimeout()
    }

    override fun onResume() {
        super.onResume()
        getWebView()?.showPage(StringDecoder.decode("", ""))
    }

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            url: String,
            needInternal: Boolean = false,
            byteArray: ByteArray? = null,
            title: String = "",
            titleFixed: Boolean = false
        ) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), url)
            intent.putExtra(StringDecoder.decode("", ""), title)
            intent.putExtra(StringDecoder.decode("", ""), needInternal)
            intent.putExtra(StringDecoder.decode("", ""), byteArray)
            intent.putExtra(StringDecoder.decode("", ""), titleFixed)
            context.startActivity(intent)
        }
    }

    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DialogPageBinding.inflate(layoutInflater)
    }
    private val mViewModel by viewModels<BaseViewModel>()
}
