/*
 * Shows a full-screen loading dialog that plays a sound while its views are set up and animates a
 * progress bar from a main-looper handler. The handler loop starts in onResume and is stopped in
 * onPause. Once the bar fills, the dialog becomes cancelable and stays so. show removes this
 * fragment before showing it again.
 */
package app.loading

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder
import databinding.ProgressDialogBinding
import app.sound.SoundPlayer
import com.app.mobile.ui.core.R

class ProgressDialog(val cancelable: Boolean = false) :
    BaseBindingDialogFragment<ProgressDialogBinding>() {
    /**
     * The handler is created lazily on the first resume. Message code 1 is the only code posted or
     * removed.
     */
    private val handler by lazy { ProgressHandler() }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0f

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun isAnalyticsEnabled(): Boolean = false

    override fun initViews() {
        setCancelOnTouchOutside(false)
        setCancelable(cancelable)
        // The sound plays again each time initViews runs.
        SoundPlayer.play(R.raw.loading_sound)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressDialogBinding {
        val activityScreen = requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater
        return ProgressDialogBinding.inflate(activityScreen, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Stops the self-rescheduling loop so the bar is not updated while the fragment is paused.
        handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        handler.sendEmptyMessage(1)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Drop any earlier instance before showing again
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    // Advances the progress bar every 30 ms; when full it restarts and the dialog becomes dismissible
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        /**
         * Example: starting from 0, the bar takes 100 ticks of about 30 ms each, roughly 3 s, to
         * reach 100. The next tick resets it to 0 and enables cancelling.
         */
        override fun handleMessage(msg: Message) {
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress ++
            } else {
                binding.progressBar.progress = 0
                // Nothing here sets cancelable back to false, so later cycles leave the dialog
                // dismissible.
                setCancelOnTouchOutside(true)
                setCancelable(true)
            }
            // Reschedules after every tick, so the loop runs until onPause removes the message.
            sendEmptyMessageDelayed(1, 30)
        }
    }
}
