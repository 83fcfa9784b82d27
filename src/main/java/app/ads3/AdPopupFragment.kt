/*
 * A dialog that shows a confirm image and a cancel button, reports each click to EventTracker and
 * forwards it to an optional listener. initViews reads the variant from the arguments, picks the
 * matching image and wires both clicks. It then waits two seconds on lifecycleScope and calls
 * loadAd. loadAd requests an ad for slot 1040 and, once one arrives, sets the display size and
 * shows it inside adContainer. The ad callbacks later hide that container when a reward is granted
 * or showing fails.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.databinding.AdPopupBinding
import app.device.AppContext
import app.device.hideView
import app.device.showView
import app.error.codes.BaseError
import ad.listener.EventTracker
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdPopupFragment : BaseBindingDialogFragment<AdPopupBinding>() {

    interface AdActionListener {
        fun onConfirm()
        fun cancel()
    }

    /**
     * Both click handlers check this for null, so with no listener a click is only reported.
     */
    var actionListener: AdActionListener? = null
    /**
     * Any value other than 1 selects the type-2 confirm image. The value is also appended to both
     * click event names.
     */
    var variant = 1

    override fun getScreenName(): String {
        return StringDecoder.of("", "")
    }

    override fun getDimAmount(): Float {
        return 0.85f
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdPopupBinding {
        return AdPopupBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Falls back to 1 both when there are no arguments and when the key is absent.
        variant = arguments?.getInt(StringDecoder.of("", ""), 1) ?: 1
        binding.cancelButton.setOnClickListener { v: View? ->
            EventTracker.reportClick(getScreenName() + StringDecoder.of("", "") + variant)
            // The click is reported before the listener runs, even when no listener is set.
            if (actionListener != null) {
                actionListener!!.cancel()
            }
        }
        if (variant == 1) {
            binding.confirmImage.setImageResource(R.drawable.ad_popup_confirm_type1)
        } else {
            binding.confirmImage.setImageResource(R.drawable.ad_popup_confirm_type2)
        }
        binding.confirmImage.setOnClickListener { v: View? ->
            EventTracker.reportClick(getScreenName() + StringDecoder.of("", "") + variant)
            if (actionListener != null) {
                actionListener!!.onConfirm()
            }
        }
        // Load the ad after a short delay
        lifecycleScope.launch {
            // Because the job runs in lifecycleScope, it is cancelled, and no ad is requested, if
            // the lifecycle ends within these 2000 ms.
            delay(2000)
            loadAd()
        }
    }

    /**
     * Builds a separate fragment whose arguments carry the variant for its own initViews to read
     * back.
     */
    fun newInstance(variant: Int): AdPopupFragment {
        val fragment = AdPopupFragment()
        val args = Bundle()
        args.putInt(StringDecoder.of("", ""), variant)
        fragment.setArguments(args)
        return fragment
    }

    /**
     * Replaces any earlier listener.
     */
    fun setOnActionListener(listener: AdActionListener) {
        actionListener = listener
    }

    fun loadAd() {
        // The load size comes from the ad_load dimensions, while the ad_display dimensions are
        // applied to the same slot only after an ad has loaded.
        AdManager.getInstance().load(
            1040,
            resources.getDimension(R.dimen.ad_load_width).toInt(),
            resources.getDimension(R.dimen.ad_load_height).toInt(),
            object : AdLoadCallback {

                override fun onAdLoaded(foundation: FlyweightAd2) {
                    // The container becomes visible only here. Rewarded and failed hide it again,
                    // while closed and timeout leave it unchanged.
                    binding.adContainer.showView()
                    AdManager.getInstance().setSize(
                        1040,
                        AppContext.appContext!!.resources.getDimension(R.dimen.ad_display_width)
                            .toInt(),
                        AppContext.appContext!!.resources.getDimension(R.dimen.ad_display_height)
                            .toInt()
                    )
                    foundation.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                        override fun onAdLoaded() {
                        }

                        override fun onAdRewarded(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                            binding.adContainer.hideView()
                        }

                        override fun onAdClosed() {
                        }

                        override fun onAdFailed(error: BaseError) {
                            binding.adContainer.hideView()
                        }
                    })
                }

                // A timeout does nothing, so the container stays as it was.
                override fun onAdTimeout() {
                }
            },
            lifecycleScope
        )
    }
}
