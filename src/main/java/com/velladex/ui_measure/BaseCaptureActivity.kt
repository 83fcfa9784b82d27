/*
 * An abstract base for camera scanning screens: subclasses supply the preview view, an optional
 * torch view and scanner options, and they receive scan callbacks through CaptureManager. onCreate
 * registers the permission launcher and then calls initScanner, which builds a CaptureManagerImpl,
 * sets this activity as its callback and requests camera permission. When permission is granted,
 * requestCameraPermission runs again and resumes the manager; a refusal finishes the activity.
 * startScanner relies on initScanner having run, and onDestroy releases the manager.
 */
package com.velladex.ui_measure

import analyzer.DecodeConfigWrapper
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import app.base.BaseDialogActivity
import com.bw.ui_zxing.CaptureManager
import com.bw.ui_zxing.CaptureManagerImpl
import com.bw.ui_zxing.ScannerOptions
import config.DecodeConfig
import config.DecodeMode
import app.progress.submitLog
import app.device.PermissionHelper
import scan.ScanResult2
import app.util2.StringDecoder

abstract class BaseCaptureActivity : BaseDialogActivity(), CaptureManager.ScanCallback{

    var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Assigned in initScanner; reading this lateinit property before then throws, so startScanner,
     * toggleTorch and releaseScanner all depend on initScanner having run first.
     */
    lateinit var captureManager: CaptureManager

    abstract fun getPreviewView(): PreviewView
    abstract fun getTorchView(): View?
    abstract fun getScannerOptions(): ScannerOptions

    // === ScanCallback 接口 ===
    override fun onScanResult(result: ScanResult2): Boolean {
        submitLog(StringDecoder.decode("",""))
        return false
    }

    override fun onScanFailed() {
        submitLog(StringDecoder.decode("",""))
    }

    // === 公共方法 ===
    fun initScanner() {
        submitLog(StringDecoder.decode("",""))
        captureManager = CaptureManagerImpl(this,getPreviewView())
        captureManager.setScanCallback(this)

        requestCameraPermission()

        getTorchView()?.setOnClickListener { toggleTorch() }
    }

    fun startScanner() {
        // Decodes in every mode at zoom 0.8 with zero crop offsets; this config sets beep to
        // false, while setPlayBeep(true) below is set on the manager itself.
        val config = DecodeConfig().apply {
            mode = DecodeMode.ALL
            beep = false
            zoom = 0.8f
            cropLeft = 0
            cropTop = 0
        }
        captureManager.setVibrate(false)           // 不震动
            .setPlayBeep(true)          // 播放蜂鸣
            .start(DecodeConfigWrapper(config))
    }

    fun releaseScanner() {
        captureManager?.release()
    }

    open fun requestCameraPermission() {
        submitLog(StringDecoder.decode("",""))
        // If the permission is already held, the manager resumes at once; otherwise the launcher
        // asks, and its callback calls this method again when permission is granted.
        captureManager?.let { manager ->
            if (PermissionHelper.hasPermission(this)) {
                manager.onResume()
            } else {
                permissionLauncher?.launch(CAMERA_PERMISSION)
            }
        }
    }

    fun toggleTorch() {
        captureManager?.let { manager ->
            val isOn = manager.isTorchOn()
            manager.enableTorch(!isOn)
            // The torch view's selected state follows the new torch value, which comes from the
            // state read before the toggle: a torch that was off becomes on and selected.
            getTorchView()?.isSelected = !isOn
        }
    }

    // === 生命周期方法 ===
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before initScanner, so the launcher already exists when
        // requestCameraPermission needs it; registerForActivityResult has to be called before the
        // activity is started.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) requestCameraPermission() else finish()
        }
        initScanner()
    }

    override fun onDestroy() {
        // The manager is released before the base class's own onDestroy runs.
        releaseScanner()
        super.onDestroy()
    }

    companion object {
        val CAMERA_PERMISSION = StringDecoder.decode("","")
    }
}
