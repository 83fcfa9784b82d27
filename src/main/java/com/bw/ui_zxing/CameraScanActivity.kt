/*
 * Base activity for camera scanning. onCreate registers a camera-permission request, then builds a
 * CaptureManagerImpl over the subclass's PreviewView and registers itself as its scan callback.
 * startCamera begins capture when PermissionHelper reports the permission; otherwise it asks for
 * it. A grant re-enters startCamera, and a refusal finishes the activity. Subclasses supply the
 * preview, an optional torch button wired to toggleTorch, and analyzer options. The controller is
 * released in onDestroy.
 */
package com.bw.ui_zxing

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import app.base.BaseDialogActivity
import app.progress.submitLog
import app.util2.StringDecoder
import config.DecodeConfig
import config.DecodeMode
import analyzer.DecodeConfigWrapper
import app.device.PermissionHelper
import scan.ScanResult2

abstract class CameraScanActivity : BaseDialogActivity(), CaptureManager.ScanCallback {

    /**
     * Assigned in setupCamera, which runs from onCreate before the other methods here use it.
     */
    lateinit var cameraController: CaptureManager

    private var permissionLauncher: ActivityResultLauncher<String>? = null

    companion object {
        private val CAMERA_PERMISSION = StringDecoder.decode("", "")
    }

    // 扫码回调
    override fun onScanResult(result: ScanResult2): Boolean {
        submitLog(StringDecoder.decode("", ""))
        return false
    }

    override fun onScanFinished() {
        submitLog(StringDecoder.decode("", ""))
    }

    /** Hook: 子类提供 PreviewView */
    abstract fun getPreviewView(): PreviewView

    /** Hook: 子类提供 TorchButton（可返回 View 或 null） */
    abstract fun getTorchButton(): View?

    /** Hook: 子类提供 Analyzer */
    abstract fun getAnalyzer(): ScannerOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before setupCamera so the launcher already exists when startCamera asks for
        // permission; the platform requires registration before the activity is started.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startCamera()
            } else {
                // 权限被拒绝，可以在此提示用户
                finish()
            }
        }
        setupCamera()
    }

    open fun startCamera() {
        submitLog(StringDecoder.decode("", ""))
        if (cameraController == null) return
        if(PermissionHelper.hasPermission(this)){
            cameraController.startCapture()
        } else {
            permissionLauncher?.launch(CAMERA_PERMISSION)
        }
    }

    override fun onDestroy() {
        // Releases the controller before the base class runs its own teardown.
        releaseCamera()
        super.onDestroy()
    }

    fun setupCamera() {
        submitLog(StringDecoder.decode("", ""))
        cameraController = CaptureManagerImpl(this, getPreviewView())
        cameraController.setScanCallback(this)

        // 启动相机预览和扫码
        startCamera()
        // 手电筒按钮
        getTorchButton()?.setOnClickListener { toggleTorch() }
    }

    fun configureDecoder() {
        val decodeConfig = DecodeConfig().apply {
            this.mode = DecodeMode.DEFAULT
            this.enabled = false
            this.ratio = 0.8f  // 设置感兴趣区域
            this.offsetX = 0   // 水平偏移
            this.offsetY = 0   // 垂直偏移
        }

        // Each setter returns the controller, so autofocus, beep and decode settings are applied
        // in one chain.
        cameraController
            .setAutoFocus(false)  // Set auto focus
            .setPlayBeep(true)  // Set play beep
            .setDecodeConfig(DecodeConfigWrapper(decodeConfig))  // Set decode config
    }

    fun toggleTorch() {
        if (cameraController == null) return
        // The torch is flipped from its current state: if it is off, isOn is false,
        // enableTorch(true) is called and the button becomes selected.
        val isOn = cameraController.isTorchOn()
        cameraController.enableTorch(!isOn)
        // 更新按钮状态
        if (getTorchButton() == null) return
        // Button selection mirrors the new torch state; the getTorchButton hook is called again
        // here rather than cached.
        getTorchButton()?.isSelected = !isOn
    }

    fun releaseCamera() {
        if (cameraController != null) {
            cameraController!!.release()
        }
    }
}
