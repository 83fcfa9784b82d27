/*
 * Shows a full-screen progress dialog with a 90% dim that plays an alternate sound during view
 * setup and only becomes dismissible once its bar has filled. Message 1 on a main-looper handler
 * drives the bar. onResume sends it, each handling re-sends it after 30 ms, and onPause removes it
 * so that paused fragments stop ticking. Because the handler runs on the main thread,
 * handleMessage can touch the binding directly.
 */
package app.loading

import databinding.ProgressDialogAltSoundBinding
import app.sound.SoundPlayer
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager

class ProgressDialogWithAltSoundFragment(private val cancelable: Boolean = false): BaseBindingDialogFragment<ProgressDialogAltSoundBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getWidth() = FrameLayout.LayoutParams.MATCH_PARENT
    override fun getHeight() = FrameLayout.LayoutParams.MATCH_PARENT


    override fun getDimAmount() = .9f

    override fun initViews(){
        setCancelOnTouchOutside(false)
        isCancelable = cancelable
        // The sound is started here rather than in onResume, so the repeating handler messages
        // never replay it.
        SoundPlayer.play(R.raw.progress_sound_alt)
    }

    val progressHandler: ProgressHandler by lazy { ProgressHandler() }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressDialogAltSoundBinding {
        // The inflater parameter is ignored. A LayoutInflater is looked up as a context system
        // service under a name from StringDecoder, and the cast fails if that service is something
        // else.
        val layoutInflater = requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater
        return ProgressDialogAltSoundBinding.inflate(layoutInflater, container, false)
    }
    override fun isAnalyticsEnabled(): Boolean = false
    override fun onPause() {
        super.onPause()
        progressHandler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        progressHandler.sendEmptyMessage(1)
    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        }catch (ignore: Exception){}
    }

    // Advances the progress bar every 30 ms; once full, resets it and makes the dialog dismissible.
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
       override fun handleMessage(msg: Message) {
            // Starting from 0, the bar needs 100 ticks of at least 30 ms each, so about three
            // seconds pass before the else branch first runs and the dialog becomes cancelable.
            if(binding.progressBar.progress < 100)
                binding.progressBar.progress++
            else{
                binding.progressBar.progress = 0
                setCancelOnTouchOutside(true)
                isCancelable = true
            }

            sendEmptyMessageDelayed(1, 30);
        }
    }

}
