/*
 * Camera utility functions built on CameraX: they classify a preview size as closer to 4:3 or
 * 16:9, check a provider for back or front lenses, check the package manager for a system feature,
 * and flip the torch on a bound camera. Several public names are one-line aliases that delegate to
 * a single implementation, so behaviour changes belong in the function being delegated to.
 */
package app.encoding

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraProvider
import androidx.camera.core.CameraSelector
import androidx.camera.core.TorchState
import app.util2.StringDecoder
import kotlin.math.abs

object CameraHelper {

    const val RATIO_4_3  = 4.0 / 3.0
    const val RATIO_16_9 = 16.0 / 9.0

    /**
     * 比較長寬比找出最接近 16:9 or 4:3 的比率索引
     */
    fun calculateAspectRatio(width: Int, height: Int): Int {
        // Dividing the longer side by the shorter makes the result independent of orientation, so
        // 1080x1920 and 1920x1080 both give about 1.778. A zero side gives Infinity, and two zero
        // sides give NaN.
        val previewRatio    = maxOf(width, height) / minOf(width, height).toDouble()
        val previewRatio4_3  = abs(previewRatio - RATIO_4_3)
        val previewRatio16_9 = abs(previewRatio - RATIO_16_9)

        // Ties go to 0 (4:3). For 640x480 the gap to 4/3 is 0, so it returns 0; for 1920x1080 the
        // gaps are 0.444 and 0, so it returns 1. Infinity ties and returns 0, while NaN compares
        // false and returns 1.
        return if (previewRatio4_3 <= previewRatio16_9) 0 else 1
    }

    fun pickRatioIndex(width: Int, height: Int): Int = calculateAspectRatio(width, height)

    fun aspectRatio(width: Int, height: Int): Int = calculateAspectRatio(width, height)

    /**
     * 檢查是否有後鏡頭
     */
    fun checkHasBackCamera(cameraProvider: CameraProvider): Boolean =
        cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)

    fun hasBackCamera(cameraProvider: CameraProvider): Boolean = checkHasBackCamera(cameraProvider)

    fun hasFrontCamera(cameraProvider: CameraProvider): Boolean = checkHasFrontCamera(cameraProvider)

    /**
     * 檢查是否有前鏡頭
     */
    fun checkHasFrontCamera(cameraProvider: CameraProvider): Boolean =
        cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)

    /**
     * 檢查系統是否支援指定功能
     */
    fun checkHasSystemFeature(context: Context): Boolean =
        context.packageManager.hasSystemFeature(StringDecoder.decode("", ""))

    /**
     * 開關閃光燈
     */
    fun toggleTorch(camera: Camera) = toggleTorchMode(camera)

    fun toggleTorchMode(camera: Camera) {
        // A camera without a flash unit is left untouched, so the call does nothing there.
        if (!camera.cameraInfo.hasFlashUnit()) return
        // The LiveData value can be null before any state is published; null is not ON, so the
        // torch gets switched on.
        val cameraTorchState= camera.cameraInfo.torchState.value
        // 已經開啟閃光燈就關掉，未開則開啟
        val isTorchEnable = cameraTorchState == TorchState.ON
        camera.cameraControl.enableTorch(!isTorchEnable)
    }

}
