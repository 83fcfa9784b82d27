/*
 * Runs a three-by-three card flip screen, with a tap counter and banner ads. A tap on a card comes
 * back from FlopAdapter through onIndexSelected, which spends one count from CountdownViewModel
 * and shows a task dialog through AdDialogShower. If that dialog reports a reward before its
 * activity callback fires, flipCard later marks the card after the tapped one as FLOP. setupViews
 * must run first: it attaches the adapter, seeds nine still cards, binds the view model flows to
 * the checkbox and counter, and requests both ads. The adapter's items list is shared, mutable
 * state that flipCard edits in place.
 */
package app.flop

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.ad.AdDialogShower
import app.animation2.RewardListener
import app.base.ActivityCallback
import app.base.AppForegroundTracker
import app.base.GridSpacingDecoration
import app.base.ViewBindingFragment
import app.databinding.FlopBinding
import app.device.ToastUtils
import app.device.hideView
import app.device.showView
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import com.app.mobile.ui.core.createTaskDialog
import com.app.mobile.ui.flop.FlopAdapter

class FlopFragment : ViewBindingFragment<FlopBinding>(), IndexSelectListener {

    private val viewModelLazy by viewModels<CountdownViewModel>()
    /**
     * Built lazily because requireContext only works once the fragment is attached, and it
     * receives this as the IndexSelectListener that feeds onIndexSelected.
     */
    private val adapterLazy by lazy {
        FlopAdapter(requireContext(), this)
    }


    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun onIndexSelected(position: Int) {
        // At zero only a toast is shown and nothing changes. Otherwise the count is decremented
        // before the dialog appears, so the count is spent whether or not a reward follows.
        if (viewModelLazy.countFlow.value == 0) {
            ToastHelper.showToast("", "", ToastUtils)
        } else {
            lifecycleScope.launchWhenResumed {
                viewModelLazy.decrementCount()
                // This local is shared by both listeners, so a flip happens only if onReward ran
                // before onActivity.
                var isRewarded = false
                val dialog = createTaskDialog(StringDecoder.decode("", "")).apply {
                    setOnRewardListener(object : RewardListener {
                        override fun onReward() {
                            isRewarded = true
                        }
                    })
                    setActivityCallback(object : ActivityCallback {
                        override fun onActivity(activity: FragmentActivity) {
                            if (isRewarded) {
                                // The qualified label is needed inside the anonymous callback.
                                // After 700 ms the tapped position goes to flipCard, which
                                // advances to the next card.
                                this@FlopFragment.lifecycleScope.launchWhenResumed {
                                    delay(700)
                                    flipCard(position);
                                }
                            }
                        }
                    })
                }
                val manager = childFragmentManager
                AdDialogShower.showAd("", "", manager, "", "", dialog, manager)
            }
        }
    }

    override fun setupViews() {
        // 加载广告
        if (AdManager.instance.isEnabled(1020, 0, 0)) {
            AdManager.instance.loadAd(
                1020,
                callback = object : AdLoadCallback {
                    override fun onAdLoaded(ad: FlyweightAd2) {
                        if (AppForegroundTracker.instance.currentActivity != null
                        ) {
                            ad.show2(requireActivity(), binding.layoutRoot, null)
                            AdManager.instance.closeAd(1020)
                        }
                    }

                    // On a timeout nothing is shown and no retry is made.
                    override fun onAdTimeout() {
                    }
                },
                scope = lifecycleScope
            )
        }
        binding.rvList.adapter = adapterLazy
        binding.rvList.addItemDecoration(
            GridSpacingDecoration(
                3,
                resources.getDimension(com.app.mobile.ui.core.R.dimen.grid_item_spacing).toInt(),
                resources.getDimension(com.app.mobile.ui.core.R.dimen.grid_item_spacing).toInt(),
                false
            )
        )

        // These nine unflopped STILLNESS cards fill the three-column grid set by the decoration
        // above as three rows of three.
        adapterLazy.setItems(
            listOf(
                FlopAnimState(false, FlopState.STILLNESS),
                FlopAnimState(false, FlopState.STILLNESS),
                FlopAnimState(false, FlopState.STILLNESS),
                FlopAnimState(false, FlopState.STILLNESS),
                FlopAnimState(false, FlopState.STILLNESS),
                FlopAnimState(false, FlopState.STILLNESS),
                FlopAnimState(false, FlopState.STILLNESS),
                FlopAnimState(false, FlopState.STILLNESS),
                FlopAnimState(false, FlopState.STILLNESS)
            ),true
        )

        (binding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // With no item animator, notifyItemChanged in flipCard rebinds the row without
        // RecyclerView's default change animation.
        binding.rvList.itemAnimator = null
        // Plain launch waits for no lifecycle state, only 100 ms, before the adapter's sequence
        // starts.
        lifecycleScope.launch {
            delay(100)
            adapterLazy.startFlopSequence()
        }
        // 收集自动翻牌状态变化
        lifecycleScope.launchWhenResumed {
            // Collected only while resumed, so the checkbox mirrors the flag while the screen is
            // visible.
            viewModelLazy.flagFlow.collect { flag ->
                binding.cbFlop.isChecked = flag
            }
        }
        // Collected from the created state, so the counter text tracks every decrement made in
        // onIndexSelected.
        lifecycleScope.launchWhenCreated {
            viewModelLazy.countFlow.collect { count ->
                binding.tvCount.text = count.toString()
            }
        }

        // 自动翻牌状态切换
        binding.cbFlop.setOnCheckedChangeListener { _, isChecked ->
            viewModelLazy.setFlag(isChecked)
        }
        //加载
        AdManager.instance.loadAd(
            1040,
            (resources.getDimension(com.app.mobile.ui.core.R.dimen.banner_ad_width).toInt()), 0,
            object : AdLoadCallback {
                // The banner container is made visible before show2. It is hidden again on a
                // failure or a reward.
                override fun onAdLoaded(ad: FlyweightAd2) {
                    showView(binding.llBanner)
                    ad.show2(
                        requireActivity(),
                        binding.llBanner,
                        object : AdEventListener {
                            override fun onAdClosed() {
                            }

                            override fun onAdLoaded() {
                            }

                            override fun onAdFailed(error: BaseError) {
                                hideView(binding.llBanner)
                            }

                            override fun onAdRewarded(
                                requestUid: String,
                                placementId: Int,
                                platformType: Int,
                                adId: String,
                                ecpm: Long,
                                progress: Long,
                                reason: String
                            ) {
                                hideView(binding.llBanner)
                            }
                        }
                    )
                }

                // A timeout leaves llBanner in whatever visibility it already had.
                override fun onAdTimeout() {
                }
            },
            lifecycleScope
        )
    }

    /**
     * Does nothing unless auto-flip is checked. When every card is flopped, the board resets to
     * nine still cards. Otherwise the next index wraps around: position 8 of 9 gives 0, and
     * position 3 gives 4. That card is set to FLOP without checking whether it was already
     * flopped, and only that row is refreshed.
     */
    fun flipCard(position: Int) {
        if (binding.cbFlop.isChecked) {
            if (adapterLazy.items.all { it.flopped }) {
                adapterLazy.setItems(
                    listOf(
                        FlopAnimState(false, FlopState.STILLNESS),
                        FlopAnimState(false, FlopState.STILLNESS),
                        FlopAnimState(false, FlopState.STILLNESS),
                        FlopAnimState(false, FlopState.STILLNESS),
                        FlopAnimState(false, FlopState.STILLNESS),
                        FlopAnimState(false, FlopState.STILLNESS),
                        FlopAnimState(false, FlopState.STILLNESS),
                        FlopAnimState(false, FlopState.STILLNESS),
                        FlopAnimState(false, FlopState.STILLNESS)
                    ),
                    true
                )
            } else {
                val nextIndex = if (position == adapterLazy.items.size - 1) {
                    0
                } else {
                    position + 1
                }
                adapterLazy.items[nextIndex].flopAnimStatus = FlopState.FLOP
                adapterLazy.notifyItemChanged(nextIndex)
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FlopBinding {
        // attachToParent is false because the fragment attaches the returned root view itself.
        return FlopBinding.inflate(inflater, container, false)
    }
}
