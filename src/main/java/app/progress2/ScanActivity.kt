/*
 * Runs a camera code scanner by supplying the preview, viewfinder and binding that
 * BaseCaptureActivity asks for through its overrides, and acts on each scan result in
 * onScanResult. A scanned code that starts with the expected prefix and splits into four parts
 * either returns its path to the caller or opens TransferActivity2. After every scan result the
 * screen closes. The user can also pick a gallery image to decode, and can toggle the torch. When
 * the build and device checks allow it, an ad is loaded into the newPhoneAd container, and its
 * load, show and reward events are reported to AdAnalytics.
 */
package app.progress2

import app.window.WindowHelper as WindowUtils
import scan.ScanResult2
import app.log.DebugLogger
import app.bitmap.BitmapLoader
import app.bitmap.MediaUtils
import app.log.Debug2
import app.codec.BitmapDecoder
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import app.error.codes.BaseError
import ad.listener.AdAnalytics
import app.base.AppForegroundTracker
import app.base.BaseViewModel as ScreenViewModel
import app.ad.DeviceChecks
import app.brivelin.ToastHelper
import app.ads.AdSettings
import app.util2.StringDecoder
import app.ui.binding2.ScanBinding as ActivityScanBinding
import app.device.AppContext
import adplatform.config.MessageFormatter
import app.session.BuildFlags

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope

import com.bw.ui_zxing.ScannerOptions
import com.velladex.ui_measure.BaseCaptureActivity

import kotlinx.coroutines.launch

class ScanActivity : BaseCaptureActivity() {

    /**
     * Lazy, so every override and initViews share one inflated view tree.
     */
    private val binding by lazy { ActivityScanBinding.inflate(layoutInflater) }
    private val config by viewModels<ScreenViewModel>()

    /**
     * Registered as a field initializer because activity result launchers must exist before the
     * activity starts; a cancelled pick delivers a null Uri.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            onImagePicked(uri)
        }

    companion object {
        /**
         * Starts without requesting a result, so the path set by setResult in onScanResult only
         * reaches callers that launch this activity for a result themselves.
         */
        fun start(context: Context) {
            val intent = Intent(context, ScanActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Also used as the prefix of every analytics event name below.
     */
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getScreenConfig(): ScreenViewModel = config

    override fun getViewBinding(): ActivityScanBinding = binding

    /**
     * No torch view is supplied; the torch is driven from flashButton through onToggleStatusClick.
     */
    override fun getTorchView(): View? = null
    override fun getPreviewView(): PreviewView = binding.previewView
    override fun getScannerOptions(): ScannerOptions = binding.viewfinderView

    override fun onScanResult(result: ScanResult2): Boolean {
        // A null text becomes empty, which fails the prefix check and shows the toast.
        val resultString = result.text?.trim() ?: ""
        Debug2.tag(StringDecoder.decode("", "")).d(MessageFormatter.format("", "", StringBuilder(), resultString))
        if (resultString.startsWith(StringDecoder.decode("", ""))) {
            val split = resultString.split(StringDecoder.decode("", ""))
            // Only a four-part code is handled; its second part is the path.
            if (split.size == 4) {
                val filePath = split[1]
                // If isValidPath returns false, the path goes back with RESULT_OK; if it returns
                // true, the whole trimmed string goes to TransferActivity2. A code that splits
                // into three or five parts sets no result and opens nothing.
                if (!MediaUtils.isValidPath(this@ScanActivity, filePath)) {
                    val intent2 = Intent()
                    intent2.putExtra(StringDecoder.decode("", ""), filePath)
                    setResult(Activity.RESULT_OK, intent2)
                } else {
                    TransferActivity2.start(this@ScanActivity, resultString)
                }
            }
        } else {
            ToastHelper.show("", "", AppContext)
        }
        // Runs in every branch, so one scan result closes the scanner, including a rejected one;
        // the method returns true in every case.
        finish()
        return true
    }

    override fun initViews() {
        WindowUtils.setFullscreen(this, true)
        binding.nameText.text = StringDecoder.decode("", "")

        binding.backButton.setOnClickListener { finish() }
        binding.flashButton.setOnClickListener { onToggleStatusClick(it) }
        binding.openAlbumButton.setOnClickListener { onPickImageClick(it) }

        // The ad request starts once the views are wired, and only if the checks in
        // loadAdIfAllowed pass.
        loadAdIfAllowed()
    }

    private fun onToggleStatusClick(view: View) {
        toggleTorch()

        // The state is read after toggleTorch, so the label shows the new torch state.
        val isTorchOn = captureManager.isTorchOn()
        binding.openLightText.text = if (isTorchOn) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
    }

    private fun onPickImageClick(view: View) {
        // GetContent takes a MIME type filter as its input.
        pickImageLauncher.launch(StringDecoder.decode("", ""))
    }

    private fun onImagePicked(uri: Uri?) {
        uri?.let {
            val bitmap = BitmapLoader.loadBitmap(this, it)
            val decodedText = BitmapDecoder.decode(bitmap)
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + decodedText)
            // The decoded text is only logged and does not go through onScanResult, so a picked
            // image neither sets a result nor closes the screen.
            if (decodedText != null) {
                DebugLogger.log(decodedText)
            } else {
                ToastHelper.show("", "", AppContext)
            }
        }
    }

    private fun loadAdIfAllowed() {
        // Loading goes ahead only when refreshSession is true, the device is not an emulator and
        // AdSettings.check is false.
        if (!BuildFlags.refreshSession() || DeviceChecks.isEmulator() || AdSettings.check()) {
            return
        }

        // Both this coroutine and the load are tied to lifecycleScope, so they are cancelled when
        // the activity is destroyed.
        lifecycleScope.launch {
            AdAnalytics.reportLoad(this@ScanActivity.getScreenName() + StringDecoder.decode("", ""))

            AdManager.instance.loadAd(
                1020,
                callback = AdLoadListener(this@ScanActivity),
                scope = lifecycleScope
            )
        }
    }

    private class AdLoadListener(val activity: ScanActivity) : AdLoadCallback {
        override fun onAdLoaded(flyweightAd: FlyweightAd2) {
            AdAnalytics.reportLoaded(
                activity.getScreenName() + StringDecoder.decode("", "")
            )
            // The ad is shown in whichever activity is in the foreground, but inside this
            // activity's container; with no foreground activity, the loaded ad is not shown.
            val currentActivity = AppForegroundTracker.instance.currentActivity
            if (currentActivity != null) {
                val container = activity.getViewBinding().newPhoneAd
                flyweightAd.show2(currentActivity, container, AdListener(activity))
            }
        }

        /**
         * A timeout is ignored, with no retry or report.
         */
        override fun onAdTimeout() {}

        private class AdListener(val activity: ScanActivity) : AdEventListener {
            override fun onAdLoaded() {
                AdAnalytics.reportShow(
                    activity.getScreenName() + StringDecoder.decode("", "")
                )
            }

            override fun onAdFailed(error: BaseError) {}
            /**
             * None of the reward details are used; only the screen-named event is reported.
             */
            override fun onAdRewarded(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                AdAnalytics.reportReward(
                    activity.getScreenName() + StringDecoder.decode("", "")
                )
            }
            /**
             * A close is reported through reportShow, the same call used in onAdLoaded.
             */
            override fun onAdClosed() {
                AdAnalytics.reportShow(
                    activity.getScreenName() + StringDecoder.decode("", "")
                )
            }
        }
    }
}
