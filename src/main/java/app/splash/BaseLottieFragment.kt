/*
 * Base dialog fragment for splash screens that shares the activity-scoped AppLaunchController,
 * switches its launch state between Loading and Ready while logging an analytics event, reveals an
 * animation view after a delay only when online, and opens BrowserActivity with a string resource.
 */
package app.splash

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment
import app.device.showView
import app.launch.AppLaunchController
import app.launch.LaunchState
import app.netmonitor.NetworkMonitor
import app.integrity.check.NetworkStatus
import app.util2.StringDecoder
import app.webview.BrowserActivity
import ad.listener.AdAnalytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R

abstract class BaseLottieFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    /**
     * Scoped to the activity, so every subclass in the same activity writes to one shared launch
     * state.
     */
    val viewModel by activityViewModels<AppLaunchController>()
    fun isConnected(): Boolean {
        NetworkMonitor.instance.refresh()
        return NetworkStatus.isNetworkAvailable()
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    fun playLottieAfterDelay(lottieView: View, delayMillis: Long = 500L) {
        // When offline nothing is scheduled and the view stays as it was.
        if (isConnected()) {
            // Tied to lifecycleScope, so destroying the fragment before the delay ends cancels the
            // job and the view is never shown.
            lifecycleScope.launch {
                delay(delayMillis)
                lottieView.showView()
            }
        }
    }

    open fun showLoading() {
        AdAnalytics.logEvent(StringDecoder.decode("", ""))
        viewModel.stateFlow.value = LaunchState.Loading
    }

    open fun hideLoading() {
        AdAnalytics.logEvent(StringDecoder.decode("", ""))
        viewModel.stateFlow.value = LaunchState.Ready

    }

    /**
     * requireContext throws if the fragment is not attached.
     */
    fun showErrorMessage() {
        BrowserActivity.start(requireContext(), getString(R.string.AAa2aa378aa))
    }
    fun showWarningMessage() {
        BrowserActivity.start(requireContext(), getString(R.string.Aa0aaAa173a))
    }
}
