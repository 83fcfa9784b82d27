package app.ad

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import android.view.ViewGroup
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.util2.StringDecoder
import com.app.mobile.ui.core.createDialog
import com.app.mobile.ui.core.createRewardDialog
import com.app.mobile.ui.core.getAppChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class MainBaseFragment : Fragment() {

    private fun showAdDialog() {
        lifecycleScope.launch {
            val mDialog = createDialog()
            mDialog.setListener(ActivityReadyListener(mDialog))
            mDialog.show(childFragmentManager, StringDecoder.decode("", ""))
            delay(200)
            // The ad is only loaded for these channels
            if (getAppChannel() != StringDecoder.decode("", "") && getAppChannel() != StringDecoder.decode("",
                    "") && getAppChannel() != StringDecoder.decode("", "")) {
                return@launch
            }
            AdManager.AdPlacement.getInstance().loadAd(1020, callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    this@MainBaseFragment.showAdInRoot(adFlyweight)
                }

                override fun onAdTimeout() {
                }
            }, scope = lifecycleScope)
        }
    }

    private fun loadAd() {
        lifecycleScope.launch {
            val rewardDialog = createRewardDialog(StringDecoder.decode("", ""))
            requireActivity().apply {
                AdDialogShower.showDialog("", "", supportFragmentManager, "", "", rewardDialog, supportFragmentManager)
            }
            delay(2000)
            AdManager.AdPlacement.getInstance().loadAd(1020, callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    AdManager.AdPlacement.getInstance().notifyLoaded(1020)
                    lifecycleScope.launchWhenResumed {
                        requireActivity().apply {
                            val root = binding.root
                            adFlyweight.show2(this, root as ViewGroup, null)
                        }
                    }
                }

                override fun onAdTimeout() {
                }
            }, scope = lifecycleScope)
        }
    }

    private fun showAdInRoot(adFlyweight: FlyweightAd2) {
        lifecycleScope.launchWhenResumed {
            requireActivity().apply {
                val root = binding.root

                adFlyweight.show2(this, root as ViewGroup, null)
            }
        }
    }
}
