/*
 * Shows a full-screen progress dialog over a 0.9 dim, animated by a main-thread Handler loop.
 * onResume sends the first tick, every tick posts the next one 30 ms later, and onPause removes
 * pending ticks, so the animation runs only while resumed. Whatever the constructor flag, the
 * dialog turns cancellable when the bar first wraps.
 */
package app.loading

import app.databinding.DimDialogBinding
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

class DimProgressDialog(val cancelable: Boolean = false) :
    BaseBindingDialogFragment<DimDialogBinding>() {
    /**
     * Lazy, so the Handler is built on first resume; its ticks read binding and so depend on the
     * views existing.
     */
    val tickHandler: DimProgressHandler by lazy { DimProgressHandler() }
    override fun getDimAmount(): Float = 0.9f
    override fun getHeight(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
    override fun isAnalyticsEnabled(): Boolean = false
    override fun getWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DimDialogBinding {
        // The inflater parameter is unused; the LayoutInflater comes from the context's system
        // services, and the view is not attached to container.
        return DimDialogBinding.inflate(
            requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater,
            container,
            false
        )
    }

    override fun initViews() {
        setCancelOnTouchOutside(false)
        setCancelable(cancelable)
    }

    override fun onResume() {
        super.onResume()
        tickHandler.sendEmptyMessage(1)
    }

    override fun onPause() {
        super.onPause()
        tickHandler.removeMessages(1)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any exception from removing or showing is caught and ignored, so a failed show
            // leaves no dialog and no error.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (_: Exception) {
        }
    }

    // Advances the progress bar every 30 ms; once it is full it restarts and the dialog becomes dismissible.
    inner class DimProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress++
            } else {
                binding.progressBar.progress = 0
                setCancelOnTouchOutside(true)
                setCancelable(true)
            }

            sendEmptyMessageDelayed(1, 30)
        }
    }
}
