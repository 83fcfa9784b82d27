/*
 * Shows a full-screen landscape camera preview with one button that switches between taking a
 * still picture and restarting the live preview. The surface callback opens the camera when the
 * preview surface appears, picks a preview size through findBestPreviewSize, and releases the
 * camera when the surface is destroyed. The click handler reaches the camera only through the
 * field that callback sets. isPreview records which state the button is in, so its look and action
 * alternate with each press.
 */
package com.velladex.ui_measure

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.hardware.Camera
import android.view.SurfaceHolder
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.binding.ActivityMeasureBinding2
import app.util2.StringDecoder
import app.window.WindowHelper
import java.io.IOException

class MeasureCameraActivity2 : BaseDialogActivity() {

    private var camera: Camera? = null
    /**
     * True while the live preview runs. surfaceCreated sets it, and each capture press flips it to
     * choose between taking a picture and restarting the preview.
     */
    private var isPreview = false
    private var surfaceHolder: SurfaceHolder? = null
    private val binding by lazy {
        ActivityMeasureBinding2.inflate(
            layoutInflater
        )
    }

    private val viewModel by viewModels<BaseViewModel>()

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getScreenConfig(): BaseViewModel = viewModel

    override fun initViews() {
        requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        surfaceHolder = getViewBinding().surfaceView.holder
        surfaceHolder?.addCallback(surfaceCallback)
        getViewBinding().backButton.setOnClickListener { finish() }
        getViewBinding().captureButton.setOnClickListener {
            if (isPreview) {
                // takePicture stops the preview, so the else branch must call startPreview to
                // bring the live image back.
                camera?.takePicture(null, null, pictureCallback)
                getViewBinding().captureButton.background = getDrawable(R.drawable.bg_retake)
                getViewBinding().captureButton.text = StringDecoder.decode("", "")
                getViewBinding().captureButton.setTextColor(resources.getColor(R.color.retake_text))
                isPreview = false
            } else {
                camera?.startPreview()
                getViewBinding().captureButton.background = getDrawable(R.drawable.bg_capture)
                getViewBinding().captureButton.text = StringDecoder.decode("", "")
                getViewBinding().captureButton.setTextColor(resources.getColor(com.app.mobile.ui.core.R.color.capture_text))
                isPreview = true
            }
        }
    }

    private val pictureCallback: Camera.PictureCallback =
        Camera.PictureCallback { bytes: ByteArray?, camera: Camera? -> ignorePictureCallback(bytes, camera) }

    private val surfaceCallback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // The opened camera stays held until surfaceDestroyed stops and releases it.
            camera = Camera.open()
            isPreview = true
            try {
                val param: Camera.Parameters? = camera?.parameters
                val size: Camera.Size? = param?.let {
                    findBestPreviewSize(
                        getViewBinding().surfaceView.width,
                        getViewBinding().surfaceView.height,
                        it
                    )
                }
                param?.setPreviewSize(size!!.width, size.height)
                // Changes made to param take effect only once they are assigned back to the
                // camera.
                camera?.parameters = param
                // The display surface is attached before startPreview, which needs a target to
                // draw into.
                camera?.setPreviewDisplay(holder)
                camera?.startPreview()
            } catch (e: IOException) {
                e.printStackTrace()
                camera?.release()
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            camera!!.stopPreview()
            camera!!.release()
            // After clearing the field, the safe calls in the capture handler do nothing until a
            // new surface reopens the camera.
            camera = null
        }
    }

    private fun ignorePictureCallback(bytes: ByteArray?, camera: Camera?) {
    }

    // Largest supported preview size that fits within the given bounds
    private fun findBestPreviewSize(width: Int, height: Int, param: Camera.Parameters): Camera.Size? {
        var bestSize: Camera.Size? = null
        // With a 1920x1080 surface and supported sizes 2560x1440, 1920x1080 and 1280x720, the
        // first is too wide, and 1920x1080 wins over 1280x720 by area (2,073,600 against 921,600).
        for (size in param.supportedPreviewSizes) {
            if (size.width <= width && size.height <= height) {
                // The strict comparison keeps the earlier listed size when two fitting sizes have
                // equal area.
                if (bestSize == null || size.width * size.height > bestSize.width * bestSize.height) {
                    bestSize = size
                }
            }
        }
        // Stays null when no supported size fits inside the bounds.
        return bestSize
    }

    override fun getViewBinding(): ActivityMeasureBinding2 = binding

    override fun onResume() {
        super.onResume()
        WindowHelper.setImmersive(this, true)
    }

}
