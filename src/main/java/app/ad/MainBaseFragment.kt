package app.ad

import app.util2.StringDecoder
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.ActivityCallback
import app.base.BaseBindingDialogFragment
import com.app.mobile.ui.core.createRewardDialog
import kotlinx.coroutines.flow.FlowCollector
import util.ActivityHelper

class MainBaseFragment : Fragment() {
    class ActivityVisibilityCollector(
        private val fragment: MainBaseFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            handleVisibility(value)
        }

        suspend fun handleVisibility(visible: Boolean) {
            if (visible) {
                ActivityHelper.setEnabled(this.fragment.requireActivity(), true)
            }
        }
    }

    class AdLoadListenerAlt(
        private val fragment: MainBaseFragment
    ) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            AdManager.AdPlacement.getInstance().reportEvent(1020)
            this.fragment.lifecycleScope.launchWhenResumed {
                adFlyweight.show2(fragment.requireActivity(), fragment.binding.root as ViewGroup, null)
            }
        }

        override fun onAdTimeout() {
            // No-op
        }
    }

    class AdLoadListenerNested(
        private val fragment: MainBaseFragment
    ) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            AdManager.AdPlacement.getInstance().reportEvent(1020)
            this.fragment.lifecycleScope.launchWhenResumed {
                adFlyweight.show2(fragment.requireActivity(), fragment.binding.root as ViewGroup, null)
            }
        }

        override fun onAdTimeout() {
            // No-op
        }
    }

    class AdLoadListener(private val fragment: MainBaseFragment) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            AdManager.AdPlacement.getInstance().reportEvent(1020)
            this.fragment.lifecycleScope.launchWhenResumed {
                val callerActivity = fragment.requireActivity()
                val mainLayout = fragment.binding.root as ViewGroup
                adFlyweight.show2(callerActivity, mainLayout, null)
            }
        }

        override fun onAdTimeout() {
            // No-op
        }
    }

    class ActivityReadyListener(
        private val fragment: BaseBindingDialogFragment<*>
    ) : ActivityCallback {
        override fun onActivity(activity: FragmentActivity) {
            val dialog = createRewardDialog(StringDecoder.decode("", ""))
            val manager = fragment.requireActivity().supportFragmentManager
            AdDialogShower.showAd("", "", manager, "", "", dialog, manager)
        }
    }
}
