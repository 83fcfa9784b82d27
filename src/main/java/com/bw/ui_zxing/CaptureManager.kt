package com.bw.ui_zxing

import analyzer.DecodeConfigWrapper
import scan.ScanResult2

/** Runs the camera preview of a scan screen and decodes the codes it sees. */
interface CaptureManager {

    /** Told of each decoded code; returning true ends the scan. */
    interface ScanCallback {
        fun onScanResult(result: ScanResult2): Boolean
        fun onScanFailed() {}
        fun onScanFinished() {}
    }

    fun setScanCallback(callback: ScanCallback?)
    fun setVibrate(vibrate: Boolean): CaptureManager
    fun setPlayBeep(playBeep: Boolean): CaptureManager
    fun setAutoFocus(autoFocus: Boolean): CaptureManager
    fun setDecodeConfig(config: DecodeConfigWrapper): CaptureManager

    /** Takes the decode settings and starts the camera. */
    fun start(config: DecodeConfigWrapper)
    fun startCapture()
    fun onResume()
    fun isTorchOn(): Boolean
    fun enableTorch(on: Boolean)
    fun release()
}
