/*
 * Shows a screen of option buttons and a list of recent stickers, each of which opens a camera or
 * scan activity, and runs a first-use flow that either pops a countdown prompt or highlights the
 * first option with a guide overlay. setupViews wires the clicks and starts a coroutine that picks
 * one of those paths from FlagStore flags. When the prompt is dismissed, showAdAfterGuide loads
 * placement 1020 behind a loading dialog and goes to showGuide when the ad fails, rewards or times
 * out. The userConfirmed and guideDismissed fields are shared between click handlers, coroutines
 * and guide callbacks.
 */
package app.ads4

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ad.EmulatorCheck
import adtrack.AdEventTracker
import app.ads.AdSettings
import app.ads2.FirstTaskStore
import app.ads2.FlagStore
import app.base.ActivityCallback
import app.base.AppForegroundTracker
import app.base.BaseViewModel
import app.base.ItemConsumer
import app.base.ViewBindingFragment
import app.binding.FragmentGuideBinding
import app.binding.GuideLayoutBinding
import app.session.SessionRefresher
import app.dialog.CountdownDialogFragment
import app.dialog.LoadingDialogFragment
import app.device.AdCoroutineHelper
import app.device.hideView
import app.device.showView
import app.error.codes.BaseError
import app.guide.PopupSpec
import app.integrity.check.ChannelInfo
import app.sticker.MenuItem
import app.sticker.StickerCatalog
import app.util2.StringDecoder
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.velladex.ui_measure.ScanActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideFragment : ViewBindingFragment<FragmentGuideBinding>() {

    /**
     * Set by the confirm button so that the delayed coroutine in setupViews does not open a second
     * prompt after the user has already opened one.
     */
    private var userConfirmed = false
    /**
     * Kept so that the popup's countdown and its click handler can call A2076aAaaaa on the guide
     * currently shown; it is null until showGuide has built one.
     */
    private var guideView: Guide? = null
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Lazy because requireActivity needs an attached fragment; setupViews is the first place that
     * touches it.
     */
    private val guideLayout: ItemAdapter by lazy { ItemAdapter(requireActivity()) }
    /**
     * Set in the guide's onDismiss and checked by the popup countdown's onFinish, so the finish
     * does nothing to a guide that is already gone.
     */
    private var guideDismissed = false

    /**
     * Built once and reused on every showAdAfterGuide call; it is shown before the ad load and
     * closed with dismissAllowingStateLoss when the load succeeds or times out.
     */
    private val dialog by lazy {
        LoadingDialogFragment().apply {
            arguments = Bundle().apply {
                putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun setupViews() {
        // The confirm button is visible only with flag two on, which is the same condition under
        // which the coroutine below prompts.
        if (FlagStore.isFlagTwoEnabled()) binding.confirmButton.showView()
        binding.recyclerView.adapter = guideLayout
        guideLayout.addItems(StickerCatalog.recentStickers)

        guideLayout.itemClickListener = object : ItemConsumer<MenuItem> {
            override fun consume(item: MenuItem) {
                // Type 1 opens ScanActivity and type 15 goes through navigate to CameraActivity;
                // every other type opens MeasureCameraActivity with the type passed on.
                when (item.type) {
                    1 -> ScanActivity.start(requireContext())
                    15 -> navigate(15)
                    else -> MeasureCameraActivity.start(requireContext(), item.type)
                }
            }
        }

        binding.confirmButton.setOnClickListener { onConfirmClick(it) }

        // Either prompt after a delay (unless the user confirmed already) or show the guide
        lifecycleScope.launch {
            if (FlagStore.isFlagTwoEnabled() == false) {
                // With flag two off, the guide appears only when flag three is also on, half a
                // second after setup; otherwise the coroutine ends without showing anything.
                if (FlagStore.isFlagThreeEnabled()) {
                    delay(500)
                    showGuide()
                }
                return@launch
            }
            // The 2000 ms window lets a tap on the confirm button come first: onConfirmClick shows
            // the prompt and sets userConfirmed, and the check below then stops a duplicate
            // prompt.
            delay(2000)
            if (userConfirmed) return@launch
            showPromptDialog()
        }

        // Options one to four open CameraActivity with types 11 to 14.
        binding.optionOne.setOnClickListener { navigate(11) }
        binding.optionTwo.setOnClickListener { navigate(12) }
        binding.optionThree.setOnClickListener { navigate(13) }
        binding.optionFour.setOnClickListener { navigate(14) }

        AdEventTracker.getInstance().init()
        // Preloading needs a valid channel, a non-emulator device and ads not disabled, the same
        // gate that showAdAfterGuide uses.
        if (ChannelInfo.isValid() && !EmulatorCheck.isEmulator() && !AdSettings.isDisabled()) {
            AdManager.AdPlacement.current().preload(2000)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentGuideBinding.inflate(inflater, container, false)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1000 continues. The session refresh must then return true and the
        // emulator and settings checks must pass before the ad loads; ChannelInfo is not checked
        // on this path.
        if (resultCode != 1000) return
        if (!SessionRefresher.refreshSession()) return
        if (EmulatorCheck.isEmulator() || AdSettings.isDisabled()) return
        loadAndShowAd()
    }

    /**
     * Marks the confirm, hides the button and opens the prompt at once instead of waiting for the
     * delayed coroutine.
     */
    private fun onConfirmClick(view: View) {
        userConfirmed = true
        view.hideView()
        showPromptDialog()
    }

    /**
     * Loads placement 1020 and, once it arrives, preloads the next one before showing this one
     * over binding.root. Only the reward callback does any work: it passes uuid, adId and
     * requestId to AdArgChecker.checkArgs.
     */
    private fun loadAndShowAd() {
        AdManager.AdPlacement.current().loadAd(1020, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                AdManager.AdPlacement.current().preload(1020)
                adFlyweight.show2(requireActivity(), binding.root, object : AdEventListener {
                    override fun onAdClosed() {}

                    override fun onAdLoaded() {}

                    override fun onAdFailed(adError: BaseError) {}

                    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdArgChecker.checkArgs(
                            "",
                                "",
                                uuid,
                                "",
                                "",
                                adId,
                                "",
                                "",
                                requestId
                        )
                    }
                })
            }

            override fun onAdTimeout() {}
        }, scope = lifecycleScope)
    }

    /**
     * The prompt's dismissListener is the only entry into showAdAfterGuide, so the ad flow starts
     * only after the countdown dialog closes.
     */
    private fun showPromptDialog() {
        val countdown = CountdownDialogFragment()
        countdown.dismissListener = object : ActivityCallback {
            override fun onActivity(activity: FragmentActivity) {
                showAdAfterGuide()
            }
        }
        countdown.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * Anchors the guide on optionOne with the popup from guideSpec; the GuideBuilder settings are
     * passed as they stand.
     */
    private fun showGuide() {
        val guideSpec = object : PopupSpec {
            override fun getPosition(): Int = 4
            override fun getXOffset(): Int = 0
            override fun getYOffset(): Int = 0
            override fun getGravity(): Int = 32

            override fun createView(inflater: LayoutInflater): View {
                val binding = GuideLayoutBinding.inflate(inflater)
                // A 4-second countdown in lifecycleScope rewrites the label on each tick, ending
                // it with the elapsed value and ")". On finish it calls A2076aAaaaa unless the
                // guide has already been dismissed.
                AdCoroutineHelper.startCountdown(totalSeconds = 4, scope = lifecycleScope, onTick = { elapsed ->
                    binding.countdownText.text = StringDecoder.decode("", "") + elapsed + ")"
                }, onFinish = {
                    if (!guideDismissed) guideView?.A2076aAaaaa()
                })
                // Tapping the popup view also calls A2076aAaaaa on the stored guide.
                return binding.root.apply { setOnClickListener { guideView?.A2076aAaaaa() } }
            }
        }

        val builder = GuideBuilder()
        val guide = builder.setTargetView(binding.optionOne)
            .A173aaa6Aaa(216)
            .A4Aaa277aaa(20)
            .A4a229Aaaaa(10)
            .AA927aaaaa2(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                // Dismissing the guide opens type 11, the same screen as optionOne, and sets the
                // flag that stops the countdown's own finish call.
                override fun onDismiss() {
                    guideDismissed = true
                    navigate(11)
                }
            })
            .A0aa609aaaA(guideSpec).A170aaAaaa()
        // Stored before show so that the popup callbacks can reach it. The built guide may be
        // null, in which case nothing is shown.
        guideView = guide
        guide?.show(requireActivity())
    }

    private fun showAdAfterGuide() {
        binding.confirmButton.hideView()
        AdEventTracker.getInstance().init()
        // When this gate fails, the method only hides the button and initialises the tracker, and
        // no ad or loading dialog appears.
        if (ChannelInfo.isValid() && !EmulatorCheck.isEmulator() && !AdSettings.isDisabled()) {
            dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            AdAnalytics.reportShow(getScreenName() + StringDecoder.decode("", ""))
            AdManager.AdPlacement.current().loadAd(1020, callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    dialog.dismissAllowingStateLoss()
                    AdAnalytics.reportDismiss(getScreenName() + StringDecoder.decode("", ""))

                    // Shows the ad in the current foreground activity rather than requireActivity.
                    // If there is none, no ad is shown, and the loading dialog has already been
                    // dismissed.
                    val activity = AppForegroundTracker.getTrackerLazy().currentActivity
                    if (activity != null) {
                        adFlyweight.show2(activity, binding.root, object : AdEventListener {
                            override fun onAdClosed() {
                                AdAnalytics.reportDismiss(getScreenName() + StringDecoder.decode("", ""))
                            }

                            // On this event, flag one is turned off, the style is set to 1 and
                            // statusFlag to true, a dialog is shown in the foreground activity,
                            // and placement 1020 is preloaded again.
                            override fun onAdLoaded() {
                                FlagStore.disableFlagOne()
                                FlagStore.setStyle(1)
                                FirstTaskStore.statusFlag = true
                                AdAnalytics.reportDismiss(getScreenName() + StringDecoder.decode("", ""))
                                val activity = AppForegroundTracker.getTrackerLazy().currentActivity
                                if (activity != null) {
                                    showDialog(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                }
                                AdManager.AdPlacement.current().preload(1020)
                            }

                            // A failed show sends the user back to the guide overlay.
                            override fun onAdFailed(adError: BaseError) {
                                AdAnalytics.reportDismiss(getScreenName() + StringDecoder.decode("", ""))
                                showGuide()
                            }

                            override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                AdArgChecker.checkArgs(
                                        "",
                                        "",
                                        uuid,
                                        "",
                                        "",
                                        adId,
                                        "",
                                        "",
                                        requestId
                                )
                                // Clears the statusFlag that onAdLoaded set to true before
                                // returning to the guide.
                                FirstTaskStore.statusFlag = false
                                AdAnalytics.reportDismiss(getScreenName() + StringDecoder.decode("", ""))
                                showGuide()
                            }
                        })
                    }
                }

                // A timeout closes the loading dialog and falls back to the guide, as a failed
                // show does.
                override fun onAdTimeout() {
                    dialog.dismissAllowingStateLoss()
                    AdAnalytics.reportDismiss(getScreenName() + StringDecoder.decode("", ""))
                    showGuide()
                }
            }, scope = lifecycleScope)
        }
    }

    /**
     * Every numeric option type, including 15 from the sticker list, reaches CameraActivity
     * through this method with the type unchanged.
     */
    private fun navigate(type: Int) {
        CameraActivity.start(requireActivity(), type)
    }
}
