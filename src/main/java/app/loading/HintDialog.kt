/*
 * Shows a hint text in a dialog fragment that reports no analytics. Its height comes from a
 * dimension resource and its width wraps the content. The text is held in hintText, which falls
 * back to a string resource when set to empty and is written into the view once the fragment is
 * resumed. initViews applies the cancel rules and sets the initial text. show removes this same
 * fragment before showing it again.
 */
package app.loading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.device.AppContext
import app.util2.StringDecoder
import app.databinding.HintDialogBinding
import com.app.mobile.ui.core.R

class HintDialog (
    val cancelable : Boolean = true
) : BaseBindingDialogFragment<HintDialogBinding>() {
    /**
     * Requires AppContext.appContext to be set before the dialog is constructed; otherwise the !!
     * throws at construction.
     */
    val defaultHint = AppContext.appContext!!.getString(R.string.default_hint)
    var hintText : String = defaultHint
        set(value) {
            field = if (value.isEmpty()) defaultHint else value
            // The view write waits for resume because the setter may run before the view exists.
            // Setting "" stores and shows defaultHint instead. Each queued block reads the current
            // field, so the latest value wins.
            lifecycleScope.launchWhenResumed {
                binding.hintView.text = hintText
            }
        }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0f

    /**
     * The dimension resource is converted to whole pixels by truncating toward zero.
     */
    override fun getHeight(): Int = resources.getDimension(R.dimen.hint_dialog_height).toInt()

    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isAnalyticsEnabled(): Boolean = false

    override fun initViews() {
        setCancelOnTouchOutside(false)
        setCancelable(cancelable)
        binding.hintView.text = hintText
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HintDialogBinding {
        val activityScreen = requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater
        return HintDialogBinding.inflate(activityScreen, container, false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Drop any earlier instance before showing again
            manager.beginTransaction().remove(this).commit()
            // Any exception from the remove or the show is caught here and goes no further.
            super.show(manager, tag)
        } catch (e: Exception) { }
    }
}
