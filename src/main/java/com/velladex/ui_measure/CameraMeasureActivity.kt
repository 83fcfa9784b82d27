/*
 * Runs a multi-capture tilt measurement over a live CameraX preview and hands the result to
 * another screen. initViews wires the buttons and loads the user's height, then posts camera setup
 * until the preview view is laid out. onResume starts the TiltMeasurer with a callback that
 * finishes with the result, and onPause stops it. Each main-button tap moves the shared stepState
 * counter forward and requests one capture: standing mode takes two captures and the other mode
 * takes three. resetMeasure sets isMeasuring, which gates the panel hint updates and blocks mode
 * changes once a capture has been taken.
 */
package com.velladex.ui_measure

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.binding.ActivityCameraMeasureBinding
import app.device.hideView
import app.device.showView
import app.dialogs.OnboardingDialogFragment
import app.dialogs.TextInputDialog
import app.encoding.CameraHelper
import app.encoding.TiltMeasurer
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.util2.StringDecoder
import app.window.WindowHelper as WindowUtils
import com.bw.ui_measure.data.MsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class CameraMeasureActivity : BaseDialogActivity() {

    /**
     * Created lazily; initCamera resolves it on an IO thread because get() blocks.
     */
    private val cameraProviderFuture by lazy { ProcessCameraProvider.getInstance(this) }
    private val cameraExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    /**
     * One model instance holds the mode, the height and the captures, so every handler below reads
     * and resets the same state.
     */
    private val measureModel: TiltMeasurer by lazy { TiltMeasurer(this) }

    private val bindingLazy by lazy { ActivityCameraMeasureBinding.inflate(layoutInflater) }
    private val viewModelLazy by viewModels<BaseViewModel>()

    /**
     * Set by initCamera; camera is bound to this activity's lifecycle, so CameraX stops it along
     * with the activity.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null

    // Number of captures taken in the current measurement
    private val stepState = AtomicInteger(0)
    /**
     * Replaced in initCamera by whichever lens the provider reports, trying back before front.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    /**
     * True from resetMeasure until the final step's hint update clears it; while true, hints
     * follow each step and mode switches after the first capture are refused.
     */
    private var isMeasuring: Boolean = false

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, CameraMeasureActivity::class.java))
        }

        /**
         * Colors the first occurrence of targetText in fullText; the inclusive span flags let text
         * typed at either edge take the color too. Example: fullText "Height 170" and targetText
         * "170" give start 7 and end 10.
         */
        fun highlightText(context: Context, fullText: String, targetText: String, @ColorRes colorRes: Int): SpannableString {
            val res = context.resources
            val spannable = SpannableString(fullText)
            val textColor = ForegroundColorSpan(ResourcesCompat.getColor(res, colorRes, context.theme))
            val startIndex = fullText.indexOf(targetText)
            val endIndex = startIndex + targetText.length
            spannable.setSpan(textColor, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            return spannable
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getScreenConfig(): BaseViewModel = viewModelLazy
    override fun getViewBinding(): ActivityCameraMeasureBinding = bindingLazy

    /**
     * Height is resolved before the camera starts, and camera setup is posted so it runs after
     * previewView is attached and its display can be read.
     */
    override fun initViews() {
        WindowUtils.setFullscreen(this, true)

        getViewBinding().backButton.setOnClickListener { onBackClick() }
        getViewBinding().mainButton.setOnClickListener { onMainButtonClick() }
        getViewBinding().actionButton.setOnClickListener { onActionClick() }
        getViewBinding().showDialogButton.setOnClickListener { onShowDialogClick() }
        getViewBinding().resetButton.setOnClickListener { onResetClick() }

        // The starting hint depends on the model's current mode.
        getViewBinding().hintText.text = if(measureModel.isStandingMode()) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        getViewBinding().groundModeButton.setOnClickListener { onGroundModeClick() }
        getViewBinding().airModeButton.setOnClickListener { onAirModeClick() }
        getViewBinding().heightButton.setOnClickListener { onHeightPickClick() }

        pickHeight()

        getViewBinding().previewView.post { startCameraSetup() }

        bindPanelListeners()
    }

    private fun startCameraSetup() {
        // initCamera suspends, so it runs in lifecycleScope, which cancels it if the activity is
        // destroyed first.
        lifecycleScope.launch { initCamera() }
    }

    private fun bindPanelListeners() {
        getViewBinding().panel.switchButton.setOnClickListener { onPanelSwitchClick() }
        getViewBinding().panel.secondaryButton.setOnClickListener { onSecondaryButtonClick() }
    }

    /**
     * Three-capture sequence: each tap moves stepState 0→1→2→3 and requests one capture. Once it
     * reaches 3, taps are ignored until resetMeasure or setGroundMode sets it back to 0. Example:
     * the third tap sets 3, updateGroundHint hides the panel, and the flash still plays.
     */
    private fun advanceMeasureStep() {
        if (stepState.get() == 3) return

        if (stepState.get() == 0) {
            stepState.set(1)
            measureModel.requestCapture()
            getViewBinding().hintText.text = StringDecoder.decode("", "")
        } else if (stepState.get() == 1){
            stepState.set(2)
            measureModel.requestCapture()
            getViewBinding().hintText.text = StringDecoder.decode("", "")
        } else if (stepState.get() == 2){
            stepState.set(3)
            measureModel.requestCapture()
        }

        // Runs after the counter changes, so the hint matches the new step.
        updateGroundHint()
        showFlashEffect()
    }

    /**
     * Two-capture version of the same sequence: 0→1→2, and further taps are ignored at 2.
     */
    private fun advanceGroundStep() {
        if (stepState.get() == 2) return

        if (stepState.get() == 0) {
            stepState.set(1)
            measureModel.requestCapture()
            getViewBinding().hintText.text = StringDecoder.decode("", "")
        } else if (stepState.get() == 1){
            stepState.set(2)
            measureModel.requestCapture()
        }

        updateAirHint()
        showFlashEffect()
    }

    /**
     * Maps steps 1 and 2 to panel text, and at step 3 ends the measurement UI and clears
     * isMeasuring. Step 0 changes nothing. When isMeasuring is false, for example before any
     * reset, captures still happen but only the flash shows.
     */
    private fun updateGroundHint() {
        if (!isMeasuring) return

        when (stepState.get()) {
            1 -> getViewBinding().panel.panelText.text = resources.getString(R.string.panel_hint_step1)
            2 -> getViewBinding().panel.panelText.text = resources.getString(R.string.panel_hint_step2)
            3 -> {
                hideView(getViewBinding().panel.panelText)
                hideView(getViewBinding().panel.panelIcon)
                isMeasuring = false
                showView(getViewBinding().hintText)
                showView(getViewBinding().stepHint)
            }
            else -> {}
        }
    }

    /**
     * Same as updateGroundHint, for the two-capture sequence, which ends at step 2.
     */
    private fun updateAirHint() {
        if (!isMeasuring) return

        when (stepState.get()) {
            1 -> getViewBinding().panel.panelText.text = resources.getString(R.string.point_at_ground_air)
            2 -> {
                hideView(getViewBinding().panel.panelText)
                hideView(getViewBinding().panel.panelIcon)
                isMeasuring = false
                showView(getViewBinding().hintText)
                showView(getViewBinding().stepHint)
            }
        }
    }

    /**
     * With no stored height, the button shows the model's current height and a dialog asks for
     * one; confirmed text is formatted onto the button and parsed as centimetres. Confirmed text
     * is not written back to preferences here. A stored value is used directly.
     */
    private fun pickHeight() {
        val storedHeight = AppPreferences.getInstance().getString(StringDecoder.decode("", ""), "")

        if (storedHeight.isEmpty()) {
            getViewBinding().heightButton.text = resources.getString(R.string.height_format, measureModel.getHeightCm().toString())
            val dialog = TextInputDialog()
            dialog.setOnTextConfirmed { text ->
                getViewBinding().heightButton.text = resources.getString(R.string.height_format, text)
                measureModel.setHeightCm(text.toInt())
            }
            dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        } else {
            getViewBinding().heightButton.text = resources.getString(R.string.height_format, storedHeight)
            measureModel.setHeightCm(storedHeight.toInt())
        }
    }

    /**
     * Gets the provider off the main thread, picks a lens, and builds a preview and a capture use
     * case with the same aspect ratio and rotation so saved frames match what is shown. Any
     * exception in the binding block is logged, and the camera stays unbound.
     */
    private suspend fun initCamera() {
        cameraProvider = withContext(Dispatchers.IO) { cameraProviderFuture.get() }
        cameraProviderFuture.addListener({}, cameraExecutor)
        cameraProvider?.let {
            // -1 when neither a back nor a front camera is available
            lensFacing = when {
                CameraHelper.hasBackCamera(it) -> CameraSelector.LENS_FACING_BACK
                CameraHelper.hasFrontCamera(it) -> CameraSelector.LENS_FACING_FRONT
                else -> -1
            }
        }

        try {
            // currentWindowMetrics exists only from API 30; older devices use displayMetrics.
            val ratioInt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics = windowManager.currentWindowMetrics.bounds
                CameraHelper.pickRatioIndex(metrics.width(), metrics.height())
            } else {
                val metrics = resources.displayMetrics
                CameraHelper.pickRatioIndex(metrics.widthPixels, metrics.heightPixels)
            }

            // Readable here because setup was posted until previewView was attached.
            val rotation = getViewBinding().previewView.display.rotation

            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()

            preview = Preview.Builder()
                .setTargetAspectRatio(ratioInt)
                .setTargetRotation(rotation)
                .build()

            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(ratioInt)
                .setTargetRotation(rotation)
                .build()

            // Clears earlier bindings so that binding again, for example after a repeated setup,
            // does not conflict with use cases already bound.
            cameraProvider?.unbindAll()
            camera = cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            // The surface provider is attached after binding so the preview starts drawing into
            // previewView.
            preview?.setSurfaceProvider(getViewBinding().previewView.surfaceProvider)
        } catch (error: Exception) {
            DebugLogger.log(StringDecoder.decode("", "") + error)
        }
    }

    /**
     * Covers the screen with white for 500 ms to mark a capture, then clearFlashOverlay removes
     * it.
     */
    private fun showFlashEffect() {
        showView(getViewBinding().flashOverlay)
        getViewBinding().flashOverlay.foreground = ColorDrawable(Color.WHITE)
        getViewBinding().flashOverlay.postDelayed({ clearFlashOverlay() }, 500)
    }

    private fun clearFlashOverlay() {
        getViewBinding().flashOverlay.foreground = null
        hideView(getViewBinding().flashOverlay)
    }

    /**
     * Swaps the secondary panel back to the text panel, with the prompt chosen by the current
     * mode.
     */
    private fun onSecondaryButtonClick() {
        hideView(getViewBinding().panel.panelSecondary)
        showView(getViewBinding().panel.panelText)

        getViewBinding().panel.panelText.text = if (measureModel.isStandingMode()) {
            getString(R.string.point_at_ground)
        } else {
            getString(R.string.camera_measure_hint_step3)
        }
    }

    /**
     * Starts a fresh measurement: counter at 0, model reset, hint updates enabled, and the step
     * panel shown in place of the hints.
     */
    private fun resetMeasure() {
        stepState.set(0)
        measureModel.reset()
        isMeasuring = true
        hideView(getViewBinding().hintText)
        hideView(getViewBinding().stepHint)
        showView(getViewBinding().panel.panelIcon)
        showView(getViewBinding().panel.panelPrimary)
    }

    /**
     * Reached through the callback registered in onResume; it opens the result screen with the
     * MsResult, clears the model and the counter, then closes this screen.
     */
    private fun finishWithResult(text: MsResult) {
        app.ads4.MeasureActivity.start(this, text)
        measureModel.reset()
        stepState.set(0)
        finish()
    }

    /* Click listeners */

    private fun onBackClick() { finish() }

    private fun onMainButtonClick() { onMainAction() }

    private fun onActionClick() { onMainAction() }

    private fun onShowDialogClick() {
        OnboardingDialogFragment().show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    private fun onResetClick() {
        resetMeasure()
    }

    /**
     * Standing mode uses the two-capture sequence; the other mode uses the three-capture one.
     */
    private fun onMainAction() {
        if (measureModel.isStandingMode()) advanceGroundStep() else advanceMeasureStep()
    }

    private fun onGroundModeClick() {
        setGroundMode(true)
    }

    private fun onAirModeClick() {
        setGroundMode(false)
    }

    /**
     * Refused while a measurement is underway with at least one capture taken; for example,
     * isMeasuring true at step 1 changes nothing. Otherwise it moves the selected background, sets
     * the mode and its hint, and resets the counter and the model so no capture carries over.
     */
    private fun setGroundMode(groundMode: Boolean) {
        if (isMeasuring && stepState.get() != 0) return

        if (groundMode) {
            getViewBinding().groundModeButton.setBackgroundResource(R.drawable.bg_mode_selected)
            getViewBinding().airModeButton.background = null
            measureModel.setStandingMode(true)
            getViewBinding().hintText.text = StringDecoder.decode("", "")
            stepState.set(0)
        } else {
            getViewBinding().airModeButton.setBackgroundResource(R.drawable.bg_mode_selected)
            getViewBinding().groundModeButton.background = null
            measureModel.setStandingMode(false)
            getViewBinding().hintText.text = StringDecoder.decode("", "")
            stepState.set(0)
        }

        measureModel.reset()
    }

    /**
     * Unlike pickHeight, this puts the raw confirmed text on the button without the height format.
     */
    private fun onHeightPickClick() {
        val dialog = TextInputDialog()
        dialog.setOnTextConfirmed { text ->
            getViewBinding().heightButton.text = text
            measureModel.setHeightCm(text.toInt())
        }
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * Swaps the primary panel for the secondary one; onSecondaryButtonClick swaps it back to text.
     */
    private fun onPanelSwitchClick() {
        hideView(getViewBinding().panel.panelPrimary)
        showView(getViewBinding().panel.panelSecondary)
    }

    /* Lifecycle methods */

    override fun onResume() {
        super.onResume()
        // Measuring runs only between onResume and onPause, where stopMeasuring ends it; the
        // callback fires finishWithResult.
        measureModel.startMeasuring { result -> finishWithResult(result) }
    }

    override fun onPause() {
        super.onPause()
        measureModel.stopMeasuring()
    }
}
