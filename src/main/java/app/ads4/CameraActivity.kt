/*
 * Shows a camera screen that binds a CameraX preview and image-capture use case to this activity's
 * lifecycle and drives a TiltMeasurer through a three-step capture state. initViews wires the
 * buttons, preloads ads when the device checks pass and fills the category list. It then either
 * goes straight to showResult(null) or asks for camera permission and binds the camera. onResume
 * starts measuring and sends each delivered MsResult either directly to finishWithResult or
 * through showResult, which may load and show an ad first; onPause stops measuring. captureState
 * is shared by toggleCapture, resetState and finishWithResult, and both places that set it back to
 * 0 also call cameraHelper.reset().
 */
package app.ads4

import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.ad.DeviceChecks
import app.ads.AdSettings
import app.ads2.FlagStore
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.base.ItemConsumer
import app.binding.CameraActivityBinding as ItemBinding
import app.device.PermissionHelper
import app.device.PermissionHelper2
import app.device.ToastUtils
import app.device.hideView
import app.device.showView
import app.dialog.LoadingDialogFragment
import app.dialog.PermissionDialogFragment
import app.dialogs.OnboardingDialogFragment
import app.dialogs.TextInputDialog
import app.encoding.CameraHelper
import app.encoding.TiltMeasurer
import app.ad.EmulatorCheck
import ad.listener.EventTracker
import app.measure.adapter.CategoryAdapter
import app.brivelin.ToastHelper
import app.animation2.ActionDialogFragment
import app.animation2.CoinRewardDialog2
import app.animation2.HintDialogFragment2
import app.session.SessionRefresher
import app.sticker.MenuItem
import app.sticker.StickerCatalog
import adtrack.AdEventTracker
import app.util2.StringDecoder
import app.window.WindowHelper
import com.app.mobile.ui.core.getAppBuildType
import com.velladex.ui_measure.R
import com.bw.ui_measure.data.MsResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.listener.AdAnalytics
import app.ads2.FirstTaskStore
import app.base.AppForegroundTracker
import app.dialog.LoadingDialogFragment as LoadingDialogFragment2
import app.error.codes.BaseError
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

class CameraActivity : BaseDialogActivity() {

    /**
     * Inflated on first access; getViewBinding and StatusTextSetter read this same instance.
     */
    private val binding by lazy { ItemBinding.inflate(layoutInflater) }
    private val viewModel: BaseViewModel by viewModels()
    private var reset = false
    /**
     * Starts as the intent's int extra (0 if absent) and is overwritten whenever a category item
     * is tapped; finishWithResult checks it for 11.
     */
    private var launchType: Int = 0
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null
    // 0 = idle, 1 = measuring, 2 = processing
    private val captureState = AtomicInteger(0)
    /**
     * bindCamera overwrites this with back, front or -1, depending on which lens the provider
     * reports.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Passed as the listener in bindCamera's addListener call; it ignores the completion.
     */
    private fun noOpListener() {}
    /**
     * Dismisses the hint dialog shown when the permission request was launched. On a grant it
     * binds through previewView.post, because bindCamera reads previewView.display.
     */
    private fun onPermissionResult(granted: Boolean) {
        dialog.dismissAllowingStateLoss()
        if (granted) binding.previewView.post { postCameraBind() }
    }

    private val listAdapter by lazy { CategoryAdapter(this) }
    override fun getViewBinding(): ItemBinding {
        return binding
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getScreenConfig(): BaseViewModel = viewModel
    /**
     * resetState runs before any measuring starts, so captureState and the helper are at 0 when
     * onResume later calls startMeasuring.
     */
    override fun initViews() {
        WindowHelper.setup(this, true)
        binding.cancelButton.setOnClickListener(this::onCancelClick)
        binding.shutterButton.setOnClickListener(this::onShutterClick)
        binding.retryButton.setOnClickListener(this::onRetryClick)
        binding.helpButton.setOnClickListener(this::onHelpClick)
        binding.tipButton.setOnClickListener(this::onTipClick)
        resetState()
        AdEventTracker.getInstance().start()
        // Ads are preloaded only when the device is supported, no emulator is detected and ads are
        // not disabled in AdSettings.
        if (DeviceChecks.isSupported() && !EmulatorCheck.isDetected() && !AdSettings.isDisabled()) {
            // getDimension returns pixels as a float, and toInt truncates it; a value of 150.75 px
            // is passed as 150.
            AdManager.getInstance().preload(
                1040,
                resources.getDimension(com.app.mobile.ui.core.R.dimen.camera_ad_height).toInt()
            )
            AdManager.getInstance().preload(1020)
        }

        intent?.let {
            launchType = it.getIntExtra(StringDecoder.decode("", ""), 0)
        }
        binding.recyclerView.adapter = listAdapter
        // A tap only changes launchType and the highlighted item; it does not rebind the camera or
        // restart measuring.
        listAdapter.itemClickListener = object : ItemConsumer<MenuItem> {
            override fun consume(item: MenuItem) {
                launchType = item.type
                listAdapter.selectByType(item.type)
            }
        }
        listAdapter.addItems(StickerCatalog.premiumStickers)
        // Only values above 1 are preselected and scrolled into view; 0 and 1 leave the list
        // without a selection here.
        if (launchType > 1) {
            listAdapter.selectByType(launchType)
            binding.recyclerView.scrollToPosition(listAdapter.selectedPosition)
        }
        // With the build-type check passing and flag three on, the camera is skipped for now:
        // showResult(null) either shows an ad or falls back to ensurePermissionAndStart.
        if (getAppBuildType() != StringDecoder.decode("", "") && FlagStore.instance.isFlagThreeEnabled()) {
            showResult(null)
        } else {
            ensurePermissionAndStart()
        }
    }

    /**
     * Public and also called from showResult's fallbacks. Without permission it goes through the
     * dialog flow; with permission it binds once previewView has processed the post.
     */
    fun ensurePermissionAndStart() {
        if (!hasPermission()) {
            showPermissionDialog()
        } else {
            binding.previewView.post { bindCameraOnStart() }
        }
    }

    private fun hasPermission() =
        PermissionHelper.hasFirstPermission(this)

    /**
     * Gives a white flash: the overlay is shown with a white foreground, and after 100 ms
     * clearForeground removes the colour and hides it.
     */
    private fun showCaptureAnimation() {
        showView(binding.captureOverlay)
        binding.captureOverlay.foreground = ColorDrawable(Color.WHITE)
        binding.captureOverlay.postDelayed({ clearForeground() }, 100L)
    }

    private fun clearForeground() {
        binding.captureOverlay.foreground = null
        hideView(binding.captureOverlay)
    }

    /**
     * Trace: first tap, state 0 becomes 1, a capture is requested and the measuring icon is shown.
     * Second tap, 1 becomes 2 and a second capture is requested. Third tap returns at once with no
     * flash. Both accepted taps end with showCaptureAnimation.
     */
    private fun toggleCapture() {
        if (captureState.get() == 2) return
        if (captureState.get() == 0) {
            captureState.set(1)
            cameraHelper.requestCapture()
            binding.statusImage.setImageResource(R.drawable.ic_status_measuring)
        } else if (captureState.get() == 1) {
            captureState.set(2)
            cameraHelper.requestCapture()
        }
        showCaptureAnimation()
    }



    /**
     * Once the first-run flag is set, CoinRewardDialog2 is shown instead of the rationale dialog.
     * Confirming the rationale sets that flag, so this branch runs only until the first
     * confirmation.
     */
    private fun showPermissionDialog() {
        if (PermissionHelper2.isFirstRunFlagSet()) {
            CoinRewardDialog2().show(supportFragmentManager, StringDecoder.decode("", ""))
        } else {
            val dialog = ActionDialogFragment()
            dialog.message = StringDecoder.decode("", "")
            dialog.onConfirm = { this@CameraActivity.dialog.show(dialog.requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                permissionLauncher.launch(StringDecoder.decode("", ""))
                PermissionHelper2.setFirstRunFlag()
            }
            dialog.onCancel = this::noOp
            dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        }

    }

    private fun noOp() {
        // intentionally left blank
    }

    /**
     * Future.get blocks, so it runs on Dispatchers.IO. Because lifecycleScope runs on the main
     * thread, the rest of this method resumes there to read views and bind.
     */
    private suspend fun bindCamera() {
        cameraProvider = withContext(Dispatchers.IO) { cameraProviderFuture.get() }
        // The single-thread executor is used only for this listener.
        cameraProviderFuture.addListener(this::noOpListener, executor)
        cameraProvider?.let { provider ->
            lensFacing = if (CameraHelper.hasBackCamera(provider)) {
                CameraSelector.LENS_FACING_BACK
            } else if (CameraHelper.hasFrontCamera(provider)) {
                CameraSelector.LENS_FACING_FRONT
            } else {
                -1
            }
        }
        // From Android R, currentWindowMetrics bounds give the window size; older versions use
        // displayMetrics. Both feed the same pickRatioIndex.
        val ratio = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            CameraHelper.pickRatioIndex(bounds.width(), bounds.height())
        } else {
            val metrics = resources.displayMetrics
            CameraHelper.pickRatioIndex(metrics.widthPixels, metrics.heightPixels)
        }
        // previewView.display is available only once the view is attached. Both callers reach here
        // through previewView.post.
        val rotation = binding.previewView.display.rotation
        val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        val previewUseCase = Preview.Builder()
            .setTargetAspectRatio(ratio)
            .setTargetRotation(rotation)
            .build()
        // Preview and capture share the same ratio and rotation, so captured frames match what the
        // preview shows.
        val captureUseCase = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(ratio)
            .setTargetRotation(rotation)
            .build()
        preview = previewUseCase
        imageCapture = captureUseCase
        // Clearing earlier use cases lets bindCamera run again, after a permission grant or a
        // later start, without binding duplicates.
        cameraProvider?.unbindAll()
        try {
            camera = cameraProvider?.bindToLifecycle(this, selector, previewUseCase, captureUseCase)
            // The surface provider is attached only after bindToLifecycle has succeeded; a failure
            // leaves preview without a surface.
            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)
        } catch (e: Exception) {
            // 预览绑定失败
        }
    }

    /**
     * Used when permission is already held; postCameraBind is the same launch, used after a grant.
     */
    private fun bindCameraOnStart() {
        lifecycleScope.launch { bindCamera() }
    }

    private fun postCameraBind() {
        lifecycleScope.launch { bindCamera() }
    }

    /**
     * Returns captureState and the helper to their starting point.
     */
    private fun resetState() {
        captureState.set(0)
        cameraHelper.reset()
        reset = true
    }
    /**
     * Created on the first bindCamera call; later calls reuse the same future.
     */
    private val cameraProviderFuture by lazy {
        ProcessCameraProvider.getInstance(
            this
        )
    }
    private val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }
    /**
     * startMeasuring and stopMeasuring follow onResume and onPause. toggleCapture calls
     * requestCapture and StatusTextSetter calls setHeightCm.
     */
    private val cameraHelper by lazy { TiltMeasurer(this) }

    /**
     * The same build-type and flag check as initViews is evaluated on every resume. Once
     * finishWithResult disables flag three, later resumes deliver results through showResult
     * instead.
     */
    override fun onResume() {
        super.onResume()
        if (getAppBuildType() != StringDecoder.decode("", "") && FlagStore.instance.isFlagThreeEnabled()) {
            cameraHelper.startMeasuring { onResumeResult(it) }
        } else {
            cameraHelper.startMeasuring { onResultDelivered(it) }
        }

    }

    override fun onPause() {
        super.onPause()
        cameraHelper.stopMeasuring()
    }

    private fun onResultDelivered(value: MsResult) {
        showResult(value)
    }

    private fun onResumeResult(value: MsResult) {
        finishWithResult(value)
    }
    /**
     * One loading dialog instance is reused by every showResult call.
     */
    private val loadingDialog3: LoadingDialogFragment by lazy {
        LoadingDialogFragment()
    }
    /**
     * An ad is attempted only when refreshSession returns true and no emulator is detected. A
     * timeout or skipped ad falls back to the same two cases. When the flag is on, the camera is
     * started; otherwise a non-null value is finished, and a null value with the flag off does
     * nothing.
     */
    private fun showResult(value: MsResult?) {
        if (SessionRefresher.refreshSession() && !EmulatorCheck.isDetected()) {
            loadingDialog3.show(supportFragmentManager, StringDecoder.decode("", ""))
            EventTracker.instance.trackRequest(getScreenName() + StringDecoder.decode("", ""))
            AdManager.getInstance().load(
                2000,
                callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                loadingDialog3.dismissAllowingStateLoss()
                EventTracker.instance.trackShown(getScreenName() + StringDecoder.decode("", ""))
                val amDrawerLayout = binding.rootLayout
                adFlyweight.show2(this@CameraActivity, amDrawerLayout, AdListener(value, this@CameraActivity))
            }

            // The loading dialog is dismissed here and in onAdLoaded, so neither outcome leaves it
            // on screen.
            override fun onAdTimeout() {
                ToastHelper.show("", "", ToastUtils)
                loadingDialog3.dismissAllowingStateLoss()
                if (getAppBuildType() != StringDecoder.decode("", "") && FlagStore.instance.isFlagThreeEnabled()) {
                    ensurePermissionAndStart()
                } else if (value!=null){
                    finishWithResult(value)
                }
            }
        }, scope = lifecycleScope)
        } else {
            if (getAppBuildType() != StringDecoder.decode("", "") && FlagStore.instance.isFlagThreeEnabled()) {
                ensurePermissionAndStart()
            } else if (value!=null){
                finishWithResult(value)
            }
        }
    }

    /**
     * Opens MeasureActivity with the value and keeps this activity open. The icon, helper and
     * captureState are reset so a new capture can begin.
     */
    fun finishWithResult(value: MsResult) {
        // Launch type 11 turns flag three off, so later checks in onResume and showResult take the
        // other branch.
        if (launchType == 11) {
            FlagStore.instance.disableFlagThree()
        }
        binding.statusImage.setImageResource(R.drawable.ic_status_idle)
        MeasureActivity.start(this, value)
        cameraHelper.reset()
        captureState.set(0)
    }

    /**
     * Without permission this shows PermissionDialogFragment rather than repeating the request
     * flow in showPermissionDialog.
     */
    private fun handleCaptureClick() {
        if (!hasPermission()) {
            PermissionDialogFragment().show(supportFragmentManager, StringDecoder.decode("", ""))
        } else {
            toggleCapture()
        }
    }

    private fun onCancelClick(view: View) {
        // Uses result code 1000, the same number Navigator.start passes as its request code.
        setResult(1000)
        finish()
    }

    private fun onShutterClick(view: View) {
        handleCaptureClick()
    }

    /**
     * Behaves exactly like the shutter button.
     */
    private fun onRetryClick(view: View) {
        handleCaptureClick()
    }

    private fun onHelpClick(view: View) {
        OnboardingDialogFragment().show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * Confirmed text goes to StatusTextSetter, which shows it and passes it on as a height.
     */
    private fun onTipClick(view: View) {
        val dialog = TextInputDialog()
        dialog.setOnTextConfirmed(StatusTextSetter(this))
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }
    private val dialog: HintDialogFragment2 by lazy {
        HintDialogFragment2()
    }
    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started, as registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onPermissionResult(granted)
    }

    // Both coroutine bodies bind the camera.
    private val loadAdTask: suspend CoroutineScope.() -> Unit = {
        bindCamera()
    }

    private val retryAdTask: suspend CoroutineScope.() -> Unit = {
        bindCamera()
    }

    /**
     * Each call builds a new HintDialogFragment2 through create, unlike the single lazy dialog
     * field.
     */
    private val adConfigProvider = {
        HintDialogFragment2.create(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * Each invocation returns a new single-thread executor, unlike the lazily created executor
     * field.
     */
    object SingleThreadExecutorFactory : () -> ExecutorService {
        override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor()
    }

    /**
     * text.toInt() throws NumberFormatException for text that is not a plain integer, such as
     * "170.5", after the status text has already been set.
     */
    class StatusTextSetter(private val camera: CameraActivity) : (String) -> Unit {
        override fun invoke(text: String) {
            camera.getViewBinding().statusText.text = text
            camera.cameraHelper.setHeightCm(text.toInt())
        }
    }

    /**
     * Each call returns a new loading dialog whose arguments bundle holds one string entry.
     */
    object FragmentFactory : () -> LoadingDialogFragment2 {
        override fun invoke(): LoadingDialogFragment2 = LoadingDialogFragment2().apply {
            arguments = Bundle().apply { putString(StringDecoder.decode("", ""), StringDecoder.decode("", "")) }
        }
    }

    /**
     * Shows a loaded ad inside the camera's root view, hosted by whichever activity
     * AppForegroundTracker reports; with no current activity nothing is shown.
     */
    class BannerAdListener(private val camera: CameraActivity) : AdLoadCallback {

        override fun onAdLoaded(flyweight: FlyweightAd2) {
            AdAnalytics.reportStart(camera.getScreenName() + StringDecoder.decode("", ""))
            AppForegroundTracker.instance.currentActivity?.let { activity ->
                flyweight.show2(activity, camera.getViewBinding().root, object : AdEventListener {
                    // Sets style 2, raises FirstTaskStore.statusFlag and shows a dialog, then
                    // loads and shows id 1020, the same id initViews preloads.
                    override fun onAdLoaded() {
                        FlagStore.setStyle(2)
                        FirstTaskStore.statusFlag = true
                        AdAnalytics.reportStart(camera.getScreenName() + StringDecoder.decode("", ""))
                        AppForegroundTracker.instance.currentActivity?.let { activity ->
                            showDialog(
                                activity,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        }
                        AdManager.instance.loadAndShow(1020)
                    }

                    override fun onAdFailed(error: BaseError) {
                        AdAnalytics.reportStart(camera.getScreenName() + StringDecoder.decode("", ""))
                    }

                    override fun onAdClosed() {
                        AdAnalytics.reportStart(camera.getScreenName() + StringDecoder.decode("", ""))
                    }

                    // Clears the statusFlag that onAdLoaded raised, after passing the reward
                    // identifiers to AdArgChecker.
                    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                        FirstTaskStore.statusFlag = false
                        AdAnalytics.reportStart(camera.getScreenName() + StringDecoder.decode("", ""))
                    }
                })
            }
        }

        override fun onAdTimeout() {
            AdAnalytics.reportStart(camera.getScreenName() + StringDecoder.decode("", ""))
        }
    }

    object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    companion object Navigator {
        /**
         * Starts the activity for a result with request code 1000, putting type as an int extra.
         */
        fun start(activity: Activity, type: Int) {
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), type)
            activity.startActivityForResult(intent, 1000)
        }

        /**
         * Only the first occurrence of target is coloured. For example, full "Height 170 cm" with
         * target "170" gives start 7 and end 10, spanning "170". INCLUSIVE_INCLUSIVE makes text
         * later inserted at either edge take the colour too.
         */
        fun highlightText(context: Context, full: String, target:String, colorId: Int): SpannableString {
            val resources = context.resources
            val spannable = SpannableString(full)
            val highlight = ForegroundColorSpan(ResourcesCompat.getColor(resources, colorId, context.theme))
            val start = full.indexOf(target)
            val end = start + target.length
            spannable.setSpan(highlight, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            return spannable
        }
    }
}
