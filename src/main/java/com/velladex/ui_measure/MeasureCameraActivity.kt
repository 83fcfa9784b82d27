/*
 * Runs a measurement camera screen: the user picks a measurement category, then takes a photo with
 * CameraX or picks one image from the gallery, and the photo is scored by PhotoScoreViewModel.
 * Camera setup is posted after the preview view lays out; it binds a Preview and an ImageCapture
 * that share one aspect ratio and rotation. Captured and picked images both go through
 * handleSavedUri, which copies and compresses the image before handleSavedPath requests a score. A
 * score with resultType other than 0 opens MeasureResultActivity and finishes this screen.
 * measureType is shared state that category taps update and each capture or pick reads.
 */
package com.velladex.ui_measure

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.viewModels
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.bw.ui_measure.data.ScoreResult
import app.animation2.HintDialogFragment2
import app.base.BaseDialogActivity
import app.base.ItemConsumer
import app.binding.ActivityMeasureCameraBinding
import app.camera.PhotoScoreViewModel
import app.compress.ImageCompressor
import app.device.hideView
import app.device.showView
import app.encoding.CameraHelper
import app.encoding.FileHelper
import app.image.ImageLoaderImpl
import app.log.DebugLogger
import app.measure.adapter.CategoryAdapter
import picker.PictureSelector as MediaPicker
import picker.PictureSelectionModel as PickerRequest
import listener.OnResultCallbackListener as OnPickResultListener
import app.prefs.AppPreferences
import app.progress.submitLog
import app.sticker.MenuItem
import app.sticker.StickerCatalog
import app.util2.StringDecoder
import app.window.WindowHelper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MeasureCameraActivity : BaseDialogActivity() {



    companion object {
        /**
         * Passes the measurement type as an intent extra; initViews reads it back with a default
         * of 0 when the extra is absent.
         */
        fun start(ctx: Context, type: Int) {
            ctx.startActivity(Intent(ctx, MeasureCameraActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), type)
            })
        }

        @JvmField
        val TAG: String = StringDecoder.decode("", "")
        @JvmField
        val DATE_FORMAT: String = StringDecoder.decode("", "")
        /**
         * hasCameraPermissions treats the camera as usable only when every entry here is granted.
         */
        @JvmField
        val REQUIRED_PERMISSIONS = arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    /**
     * Created on first use; requestCameraPermission shows it, and the permission callback for
     * request code 1012 dismisses it whether or not the permission was granted.
     */
    private val loadingDialog7: HintDialogFragment2 by lazy {
        HintDialogFragment2.newInstance(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK


    private var measureType: Int =0


    private val cameraProviderFuture by lazy {
        ProcessCameraProvider.getInstance(this)
    }
    private val executor by lazy { Executors.newSingleThreadExecutor() }
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var camera: Camera? = null
    /**
     * Stays null until initCamera binds the use cases, so takePhoto does nothing before the camera
     * is ready or after binding fails.
     */
    var imageCapture: ImageCapture? = null

    private val binding by lazy { ActivityMeasureCameraBinding.inflate(layoutInflater) }

    override fun getScreenName() = StringDecoder.decode("", "")
    override fun getViewBinding() = binding

    private val viewModel: PhotoScoreViewModel by viewModels()
    override fun getScreenConfig() = viewModel


    override fun initViews() {
        WindowHelper.setFullScreen(this, true)
        // The measureType > 1 check below means an extra of 0 or 1 leaves the adapter's default
        // selection in place.
        intent?.let { measureType = it.getIntExtra(StringDecoder.decode("", ""), 0) }

        binding.recyclerView.adapter = adapter
        // A category tap only changes measureType; a capture already in flight keeps the type it
        // read when the shutter was pressed.
        adapter.itemClickListener = ItemConsumer<MenuItem> { m ->
            measureType = m.type
            adapter.selectByType(m.type)
        }
        // Skips the first catalog entry, so a catalog of 5 stickers shows 4 categories.
        adapter.addItems(StickerCatalog.defaultStickers.subList(1, StickerCatalog.defaultStickers.size))

        if (measureType>1){
            adapter.selectByType(measureType)
            // The adapter's selectedPosition is read after selectByType has updated it, so the
            // list scrolls to the preselected category.
            binding.recyclerView.scrollToPosition(adapter.selectedPosition)
        }
        binding.shutter.setOnClickListener { takePhoto() }

        binding.permissionButton.setOnClickListener { requestCameraPermission() }
        binding.flashButton.setOnClickListener { camera?.let { CameraHelper.toggleTorch(it) } }

        // Posting until the preview view is laid out means its display is attached, which
        // initCamera needs when it reads the display rotation.
        binding.previewView.post(Runnable { lifecycleScope.launch { initCamera() } })
    }

    private val adapter by lazy { CategoryAdapter(this@MeasureCameraActivity) }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a grant the permission flow leads to the gallery picker rather than the camera; a
        // denial or an empty result array only logs.
        if (requestCode == 1012) {
            loadingDialog7.dismissAllowingStateLoss()
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery()
            } else { DebugLogger.logError(StringDecoder.decode("", ""))  }
        }
    }

    fun openGallery() {
        val picker = MediaPicker.create(this@MeasureCameraActivity)
        // The picker is given a selection limit of 1, so onResult handles only the first item.
        val request = PickerRequest(picker, 1)
        PictureSelectionConfig.BxxxBx3821x = ImageLoaderImpl()
        val limitedRequest = request.selectLimit(1)
        limitedRequest.selectionConfig.Aa9944Aaaaa = false
        limitedRequest.forResult(object : OnPickResultListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    // A null result list or a null path yields a null Uri, which handleSavedUri
                    // logs and drops.
                    val path =
                        result?.get(0)?.AAa2aa378aa()?.toUri()
                    handleSavedUri(path, measureType)
                }

                override fun onCancel() {}
            })

    }

    /**
     * Scores a bitmap directly instead of a file. When the stored key is empty it only calls
     * warmUp and returns without scoring. On success it opens no result screen; only a resultType
     * of 0 is logged.
     */
    private fun savePhotoBitmap(b: Bitmap, type: Int) {
        val key: String = AppPreferences.getInstance().getString(StringDecoder.decode("", ""), "")
        if (key.isEmpty()) {
                viewModel.warmUp()
            return
        }
        showHint(StringDecoder.decode("", ""))
        viewModel.scoreBitmap(type, key, b) { r ->
            dismissProgressDialog()
            if (r.resultType == 0) {
                DebugLogger.logError(StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * The copy and compression run in lifecycleScope, so they are cancelled if the activity is
     * destroyed. The file is named after the current timestamp, and any exception during the copy
     * or compression is caught and logged.
     */
    fun handleSavedUri(savedUri: Uri?, type: Int) {
        if (savedUri == null) {
            DebugLogger.logError(StringDecoder.decode("", ""))
            return
        }

        lifecycleScope.launch {
            try {
                val timestamp = FileHelper.currentTimestamp()
                val file = FileHelper.copyUriToFile(savedUri, this@MeasureCameraActivity, timestamp)

                if (!file.exists()) {
                    submitLog(StringDecoder.decode("", ""))
                    DebugLogger.logError(StringDecoder.decode("", ""))
                    return@launch
                }

                // Scoring uses the compressed file's path, not the raw copy.
                val cropFile = ImageCompressor.compress(this@MeasureCameraActivity, file)
                handleSavedPath(cropFile.absolutePath, type)

            } catch (e: Exception) {
                e.printStackTrace()
                DebugLogger.logError(StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Shares its key check with savePhotoBitmap: an empty stored key triggers warmUp and stops the
     * request.
     */
    private fun handleSavedPath(filePath: String, type: Int) {
        if (filePath.isEmpty()) {
            DebugLogger.logError(StringDecoder.decode("", ""))
            return
        }

        val key: String = AppPreferences.getInstance().getString(StringDecoder.decode("", ""), "")
        if (key.isEmpty()) { viewModel.warmUp(); return  }

        showHint(StringDecoder.decode("", ""))
        // The callback goes to onMeasureResult, which dismisses the hint and re-enables the
        // shutter that takePhoto disabled.
        viewModel.scoreFile(type, key, filePath) { result ->
            onMeasureResult(type, result)
        }
    }
    private fun requestCameraPermission() {
        loadingDialog7.show(supportFragmentManager, StringDecoder.decode("", ""))
        // Asks for a single permission under request code 1012, which onRequestPermissionsResult
        // matches.
        ActivityCompat.requestPermissions(
            this@MeasureCameraActivity,
            arrayOf(
                StringDecoder.decode("", "")
            ),
            1012
        )
    }

    private suspend fun initCamera() {
        // ProcessCameraProvider's future get() blocks, so it waits on the IO dispatcher instead of
        // the main thread.
        cameraProvider = withContext(Dispatchers.IO) { cameraProviderFuture.get() }
        cameraProviderFuture.addListener(Runnable { }, this.executor)
        cameraProvider?.let { provider ->
            lensFacing = when {
                CameraHelper.hasBackCamera(provider) -> CameraSelector.LENS_FACING_BACK
                CameraHelper.hasFrontCamera(provider) -> CameraSelector.LENS_FACING_FRONT
                else -> -1
            }
        }

        try {
            // pickRatioIndex receives the window size from WindowMetrics on API 30 and above, or
            // from display metrics on older versions. The same ratio is passed to both use cases
            // so the preview matches the captured frame.
            val displayMetrics =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val b: Rect = windowManager.currentWindowMetrics.bounds
                    CameraHelper.pickRatioIndex(b.width(), b.height())
                } else {
                    resources.displayMetrics.run {
                        CameraHelper.pickRatioIndex(widthPixels, heightPixels)
                    }
                }

            val displayRotation = binding.previewView.display.rotation
            val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

            preview = Preview.Builder().setTargetAspectRatio(displayMetrics).setTargetRotation(displayRotation).build()

            imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(displayMetrics)
                .setTargetRotation(displayRotation)
                .build()

            // Unbinding first leaves only this Preview and ImageCapture bound to the activity
            // lifecycle when binding runs again.
            cameraProvider?.unbindAll()
            camera = cameraProvider?.bindToLifecycle(this, selector, preview!!, imageCapture!!)
            // The surface provider is attached after binding so frames go to the on-screen
            // PreviewView.
            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)
        } catch (e: Exception) {
            DebugLogger.logError(StringDecoder.decode("", "") + e)
        }
    }


    private fun finishWithResult(data: ScoreResult) {
        MeasureResultActivity.start(this@MeasureCameraActivity, data)
        finish()
    }

    /**
     * A resultType of 0 counts as a failed score and keeps the user on this screen. Any other
     * value hands the data to the result screen.
     */
    private fun onMeasureResult(type: Int, data: ScoreResult) {
        dismissProgressDialog()
        binding.shutter.isEnabled = true
        if (data.resultType == 0) {
            DebugLogger.logError(StringDecoder.decode("", ""))
        } else { finishWithResult(data)  }
    }

    fun takePhoto() {
        // Reads the type once per capture so the callback scores with the category chosen at tap
        // time.
        val type = measureType
        imageCapture?.let { imageCapture ->
            binding.shutter.isEnabled = false
            val timestamp =SimpleDateFormat(DATE_FORMAT, Locale.CHINA) .format(System.currentTimeMillis())

            val contentValues = ContentValues().apply {
                put(StringDecoder.decode("", ""), timestamp)
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // This extra ContentValues entry is added only on API 29 and above.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }

            val outputOptions =
                ImageCapture.OutputFileOptions.Builder(
                    contentResolver,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
                ).build()

            // Saves into the MediaStore external images collection, and the callbacks run on the
            // main executor, so they may touch views directly.
            imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(this@MeasureCameraActivity),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(e: ImageCaptureException) {
                        submitLog(StringDecoder.decode("", "") + e.message)
                        binding.shutter.isEnabled = true
                        DebugLogger.logError(StringDecoder.decode("", ""))
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        if (output.savedUri != null) {
                            // The saved MediaStore Uri then goes through the same copy, compress
                            // and score path as a gallery pick.
                            output.savedUri?.let { handleSavedUri(it, type) }
                        } else { DebugLogger.logError(StringDecoder.decode("", "")) }
                    }
                })

            // brief white flash over the preview as capture feedback
            binding.flashOverlay.showView()
            binding.flashOverlay.foreground = ColorDrawable(android.graphics.Color.WHITE)
            // The white foreground is cleared and the overlay hidden 500 ms after the shutter
            // press, whatever the capture outcome.
            binding.flashOverlay.postDelayed({ clearCaptureFlash() }, 500)
        }
    }

    private fun clearCaptureFlash() {
        binding.flashOverlay.foreground = null
        binding.flashOverlay.hideView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Accessing the lazy executor here creates it if initCamera never did, then shuts it down
        // with the activity.
        executor.shutdown()
    }

    private fun hasCameraPermissions(): Boolean {
        return REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
        }
    }

}
