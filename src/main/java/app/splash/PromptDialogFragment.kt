/*
 * Base for binding-backed launch dialogs whose actions record an analytics event, write a
 * LaunchState into the activity-scoped AppLaunchController's stateFlow, then dismiss. Confirm
 * paths write Loading and cancel writes Failed, always before dismissal. The gated actions first
 * check isDismissAllowed or canPlayAnimation, each of which runs AdConfigLib init before reading
 * DeviceInfoHolder.NetworkStatus. Subclasses supply the binding and may override both post
 * methods.
 */
package app.splash

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import adconfig.AdConfigLib
import ad.listener.AdAnalytics
import app.base.BaseBindingDialogFragment
import app.device.showView
import app.integrity.check.DeviceInfoHolder
import app.launch.AppLaunchController
import app.launch.LaunchState
import app.util2.StringDecoder
import app.webview.BrowserActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R

/**
 * Base dialog with a delayed lottie reveal, a pulse animation and confirm/cancel actions
 * that push the launch state to the activity's view model.
 */
abstract class PromptDialogFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    /**
     * Scoped to the host activity, so the state written here outlives the dialog and is shared
     * with that activity's other fragments.
     */
    private val viewModel: AppLaunchController by activityViewModels<AppLaunchController>()

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getWidth(): Int = resources.getDimension(2131165602).toInt()

    /**
     * Each read builds a new lambda; it does nothing when isDismissAllowed is false, and it leaves
     * clickability untouched.
     */
    val dismissCallback: () -> Unit
        get() = {
            if (isDismissAllowed()) {
                postConfirmState()
                dismissAllowingStateLoss()
            }
        }

    fun playAnimationAfterDelay(lottieView: View, delayMillis: Long = 500L) {
        // When canPlayAnimation is false nothing is scheduled; otherwise the reveal runs on
        // lifecycleScope and is cancelled if the fragment is destroyed before delayMillis passes.
        if (!canPlayAnimation()) return
        lifecycleScope.launch {
            delay(delayMillis)
            lottieView.showView()
        }
    }

    fun onConfirmClicked(view: View) {
        // Disabling the click first keeps repeat taps from posting the state twice.
        view.isClickable = false
        postConfirmState()
        dismissAllowingStateLoss()
    }

    fun onCancelClicked(view: View) {
        view.isClickable = false
        postCancelState()
        dismissAllowingStateLoss()
    }

    fun onConfirmIfAllowed(view: View) {
        if (isDismissAllowed()) {
            view.isClickable = false
            postConfirmState()
            dismissAllowingStateLoss()
        }
    }

    fun isDismissAllowed(): Boolean {
        // The init call runs on every check, not only once.
        AdConfigLib.getInstance().init()
        return DeviceInfoHolder.NetworkStatus.isOnline()
    }

    fun canPlayAnimation(): Boolean {
        AdConfigLib.getInstance().init()
        return DeviceInfoHolder.NetworkStatus.isConnected()
    }

    open fun postConfirmState() {
        AdAnalytics.report(StringDecoder.decode("", ""))
        viewModel.stateFlow.value = LaunchState.Loading
    }

    open fun postCancelState() {
        AdAnalytics.report(StringDecoder.decode("", ""))
        viewModel.stateFlow.value = LaunchState.Failed
    }

    fun View.startPulseAnimation() {
        val view = this
        // Scale goes 1 to 0.9 and back, so with 550 ms per leg one shrink-and-grow cycle lasts
        // 1100 ms, repeating forever.
        ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 550L
            start()
        }
    }

    fun showPrimaryNotice() {
        // The event name is the screen name plus a suffix.
        AdAnalytics.report(getScreenName() + StringDecoder.decode("", ""))
        BrowserActivity.start(requireContext(), getString(R.string.AAa2aa378aa))
    }

    fun showSecondaryNotice() {
        AdAnalytics.report(getScreenName() + StringDecoder.decode("", ""))
        BrowserActivity.start(requireContext(), getString(R.string.Aa0aaAa173a))
    }
}
