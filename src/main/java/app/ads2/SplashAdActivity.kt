/*
 * Shows a full-screen splash that displays a limits ratio, plays a progress animation and runs two
 * ads. A banner is requested as soon as the views are set up. A spinner dialog covers the screen
 * until an interstitial, requested one second later, is shown or times out. Both ad requests are
 * tied to lifecycleScope. On destroy, the activity posts a closing event and a placeholder through
 * the EventBus taken from ServiceLocator.
 */
package app.ads2

import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ad.listener.EventTracker
import app.animation2.AdRequestHelper
import app.ads3.WalletPlaceholder
import app.base.AppConfigManager
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.window.WindowHelper as WindowUtils
import app.events.EventBus
import app.events.ServiceLocator
import app.loading.SpinnerDialog
import app.splash.SplashBinding
import app.util2.StringDecoder
import app.device.showView
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashAdActivity : BaseDialogActivity()  {

    /**
     * Created on first use in initViews and dismissed by either interstitial callback.
     */
    val loadingDialog2:SpinnerDialog by lazy { SpinnerDialog() }

    override fun getScreenName(): String = StringDecoder.decode("", "")
    private val viewModel: BaseViewModel by viewModels()
    override fun getScreenConfig(): BaseViewModel = viewModel

    private val binding:SplashBinding by lazy { SplashBinding.inflate(layoutInflater) }
    override fun getViewBinding(): SplashBinding = binding

    override fun initViews() {

        WindowUtils.setFullScreen(this,true)
        val conf = AppConfigManager.instance
        // Float division of the current limit by its maximum, so 3 of 4 gives 0.75, shown as text;
        // a zero max gives Infinity or NaN rather than an exception.
        val value = conf.limits.value.toFloat() / conf.limits.max.toFloat()
        binding.valueText.text = value.toString()
        binding.backButton.setOnClickListener { onBackClicked(it) }
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.progressView.playAnimation()
        // the loading dialog stays until the interstitial is shown or its load times out
        loadingDialog2.show(supportFragmentManager, StringDecoder.decode("", ""))
        lifecycleScope.launch {
            // Waits one second before requesting the interstitial; if the activity is destroyed
            // first, lifecycleScope cancels this and no request is made.
            delay(1000)
            onDelayFinished()
        }
        // The banner is requested right away, in parallel with the one-second wait.
        showBannerAd()
    }

    private fun onDelayFinished(){
        showInterstitialAd()
    }

    private fun onBackClicked(view: View){
        finish()
    }

    private fun onCloseClicked(view: View){
        finish()
    }

    fun showInterstitialAd() {
        AdManager.get().loadAd(1020,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(ad: FlyweightAd2) {
                    ad.show2(
                        this@SplashAdActivity,
                        binding.rootLayout,
                        null)

                    // Allowing state loss keeps the dismissal from throwing if the callback
                    // arrives after the activity has saved its state.
                    loadingDialog2.dismissAllowingStateLoss()
                }

                override fun onAdTimeout() {
                    loadingDialog2.dismissAllowingStateLoss()
                }

            }, scope = lifecycleScope)
    }

    fun showBannerAd(){
        EventTracker.reportEvent(getScreenName() + StringDecoder.decode("", ""))
        val bnrPlacement = AdManager.get()
        bnrPlacement.loadAd(1040,
            resources.getDimension(R.dimen.G4687ttttGt).toInt(),
            0,object  : AdLoadCallback {
                override fun onAdLoaded(ad: FlyweightAd2) {
                    // The container is made visible before the ad is attached; on timeout it is
                    // left as it was.
                    binding.bannerContainer.showView()

                    ad.show2(this@SplashAdActivity,
                    binding.bannerContainer,
                    null)

                }

                override fun onAdTimeout() {
                }
            },lifecycleScope)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Announces the close on the shared EventBus, then hands AdRequestHelper that same bus
        // with a WalletPlaceholder keyed by its class name.
        ServiceLocator.instance[EventBus::class.java].put(
            ActivityClosedEvent::class.java.name,
            ActivityClosedEvent(), 0L)
        AdRequestHelper.requestAd(
            "", "",
            WalletPlaceholder::class.java.name,
            ServiceLocator.instance[EventBus::class.java],
            WalletPlaceholder::class.java.name,
            WalletPlaceholder(), 0L)

    }

}
