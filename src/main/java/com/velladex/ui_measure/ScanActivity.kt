/*
 * Scanning screen that leaves camera capture to its base class and supplies the preview, torch and
 * scanner-options views from its binding. Each result is logged, and one second later its text is
 * copied to the clipboard and the screen closes. start launches the screen from any Context.
 */
package com.velladex.ui_measure

import scan.ScanResult2
import app.log.DebugLogger
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.camera.view.PreviewView
import app.base.BaseViewModel
import databinding.ActivityScanBinding
import app.device.AppUtils
import app.progress.submitLog
import app.util2.StringDecoder
import com.bw.ui_zxing.ScannerOptions

class ScanActivity : BaseCaptureActivity() {

    private val viewModel: BaseViewModel by viewModels()
    private val binding: ActivityScanBinding by lazy { ActivityScanBinding.inflate(layoutInflater) }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ScanActivity::class.java))
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getScreenConfig(): BaseViewModel = viewModel
    override fun getViewBinding(): ActivityScanBinding = binding
    override fun initViews() {}

    override fun getTorchView(): View? = binding.torch
    override fun getPreviewView(): PreviewView = binding.previewView
    override fun getScannerOptions(): ScannerOptions = binding.scannerOptions

    /**
     * Returns true for every result. The delayed work is posted on the torch view, so it runs on
     * the main thread.
     */
    override fun onScanResult(result: ScanResult2): Boolean {
        submitLog(StringDecoder.decode("", "") + result)
        val text = result.text
        DebugLogger.log(StringDecoder.decode("", "") + text)
        // Copy the scanned text, then close the screen after a short delay
        binding.torch.postDelayed({
            // Uses the text read before the delay, so the copied value is the scanned one even
            // though the copy runs later.
            AppUtils.copyToClipboard(this, text)
            finish()
        }, 1000)
        return true
    }
}
