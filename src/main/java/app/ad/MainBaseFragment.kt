/*
 * Base for main-screen fragments that, once the view is set up, wires event-bus handlers, picks a
 * startup dialog, loads ad placement 1020 and watches window focus. setupViews registers five
 * handlers scoped to the STARTED state, then branches on the activity's intent extra,
 * CompositeTaskManager and FirstTaskStore state and check-in prefs to decide which dialog or ad to
 * show. Loaded ads are drawn into binding.root from coroutines gated on the RESUMED state, so
 * nothing is drawn while paused. A one-second polling loop, onPause and onResume share the
 * windowFocused flag to drive the optional focusListener. Subclasses plug in through
 * focusListener, isAdAllowed, onPackageVerified and onFallback.
 */
package app.ad

import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager.AdPlacement
import app.ads2.AdDialogEvent
import app.ads2.BaseBindingFragment
import app.ads2.DelayedAdLoadEvent
import app.ads2.FirstTaskStore
import app.ads3.RewardAdDialog3
import app.ads3.WithdrawFlag
import app.ads3.WalletTag
import app.ads3.WalletManager
import app.animation2.NoviceState
import app.base.ViewBindingFragment
import app.base.VoidCallback
import app.checkin.CheckInPrefs
import app.device.TimeUtils
import app.device.windowFocusFlow as observeWindowFocus
import app.window.WindowHelper
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.AnimatedMenuDialog
import app.brivelin.BriveLinSettings
import app.task.CompositeTaskManager
import app.time.ServerClock
import app.util2.StringDecoder
import com.mob.ui.brivelin.BriveLinActivity
import com.app.mobile.ui.core.createMainDialog
import com.app.mobile.ui.core.createSimpleDialog
import com.app.mobile.ui.core.createTaskDialog
import com.app.mobile.ui.core.getAppVariant
import com.app.mobile.ui.core.showRewardDialog
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import ad.loader.AdManager
import com.app.mobile.ui.core.createDefaultDialog
import com.app.mobile.ui.core.getAppChannel
import androidx.fragment.app.FragmentActivity
import app.base.ActivityCallback
import app.base.BaseBindingDialogFragment
import kotlinx.coroutines.flow.FlowCollector

abstract class MainBaseFragment<VB : ViewBinding> : ViewBindingFragment<VB>() {


    /**
     * Read once, on first access, from the host activity's intent, with a key from StringDecoder;
     * since it calls requireActivity, the first read must happen while the fragment is attached.
     */
    val intentExtraLazy = lazy { requireActivity().intent.getStringExtra(StringDecoder.decode("", "")) }

    /**
     * Null when the extra is absent; setupViews uses TextUtils.isEmpty, so null and empty lead to
     * the same branch.
     */
    val getIntentExtra: String?
        get() = intentExtraLazy.value

    /**
     * Last focus state acted on by the polling loop; it starts false, so the first tick that sees
     * focus calls onResume.
     */
    private var windowFocused = false

    @CallSuper
    override fun setupViews() {

        // If the activity or its window is null at launch, the safe calls skip collection and the
        // collector never runs.
        lifecycleScope.launch {
            activity?.window?.decorView?.observeWindowFocus()
                ?.collect(ActivityVisibilityCollector(this@MainBaseFragment))
        }



        // Each handler is keyed by the event's class name, tied to this fragment at STARTED and
        // run on the main thread; a WithdrawFlag event opens BriveLin.
        ServiceLocator.get<EventBus>().subscribe<WithdrawFlag>(
            this, WithdrawFlag::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event ->
            openBriveLin()
        }

        // A WalletTag event loads placement 1020, and AdLoadListener reports and draws it once the
        // fragment is resumed.
        ServiceLocator.get<EventBus>().subscribe<WalletTag>(
            this, WalletTag::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event ->
            AdPlacement.get().loadAd(
                1020,
                callback = AdLoadListener(this),
                scope = lifecycleScope
            )

        }

        ServiceLocator.get<EventBus>().subscribe<NoviceState>(
            this, NoviceState::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event ->



            AdPlacement.get().loadAd(
                1020,
                callback = AdLoadListenerAlt(this),
                scope = lifecycleScope
            )


            // For the variant that matches the decoded value, only novice events get the simple
            // dialog; every other variant gets it only when today's check-in is still missing.
            if (getAppVariant() == StringDecoder.decode("", "")) {
                if (event.novice) {
                    createSimpleDialog().show(childFragmentManager, StringDecoder.decode("", ""))
                }
            } else {
                if (!CheckInPrefs.hasCheckedInToday()) {
                    createSimpleDialog().show(childFragmentManager, StringDecoder.decode("", ""))
                }
            }



        }


        ServiceLocator.get<EventBus>().subscribe<AdDialogEvent>(
            this, AdDialogEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event ->


            lifecycleScope.launchWhenResumed {
                showAdDialog()
            }


        }

        ServiceLocator.get<EventBus>().subscribe<DelayedAdLoadEvent>(
            this, DelayedAdLoadEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event ->

            lifecycleScope.launchWhenResumed {
                loadAd()


            }


        }



        val taskManager = CompositeTaskManager

        // The task dialog and its ad appear only while the composite task is unfinished and the
        // activity was opened without the intent extra.
        if (!taskManager.isFinished() && TextUtils.isEmpty(this.getIntentExtra)) {
            val dialog = createTaskDialog(
                StringDecoder.decode("", ""),
                taskManager.isFinished()

            )


            AdDialogShower.showAd("","",childFragmentManager,"","",dialog,childFragmentManager)


            AdPlacement.get().loadAd(
                1020,
                callback = object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {



                        // showAdAll runs at once, while drawing into the root waits for RESUMED.
                        AdPlacement.get().showAdAll(1020)

                        lifecycleScope.launchWhenResumed {
                            showAdInRoot(adFlyweight)
                        }
                    }

                    override fun onAdTimeout() {

                    }
                },
                scope = lifecycleScope
            )
        }

        // When the extra equals either decoded value, only the subclass fallback runs and none of
        // the dialogs below are shown.
        if (this.getIntentExtra == StringDecoder.decode("", "") || this.getIntentExtra == StringDecoder.decode(
                "",
                ""
            )
        ) {
            this.onFallback()

        } else {


            // Reward dialog path: by default isAdAllowed means the composite task is finished, and
            // FirstTaskStore.statusFlag must be false.
            if (isAdAllowed() && !FirstTaskStore.statusFlag) {

                val context = context
                // The callback is built only when the package name matches a decoded value;
                // otherwise showRewardDialog receives null.
                val callback: VoidCallback? =
                    if (context?.packageName == StringDecoder.decode("", "")) VoidCallback {
                        this@MainBaseFragment.onPackageVerified()
                    } else null

                lifecycleScope.launchWhenResumed {

                    showRewardDialog(
                        childFragmentManager,
                        requireActivity(),
                        binding.root as ViewGroup,
                        callback
                    )

                }


            } else {


                // Check-in dialog first; only when it is not due does the weekly dialog get a
                // chance.
                if (!CheckInPrefs.hasCheckedInToday() && getAppVariant() == StringDecoder.decode(
                        "",
                        ""
                    )
                ) {
                    createSimpleDialog().show(childFragmentManager, StringDecoder.decode("", ""))

                } else {



                    // Compares the stored week with the week of server time, e.g. stored week 12
                    // and server time in week 12 shows RewardAdDialog3, while week 11 shows
                    // nothing.
                    if (taskManager.getRecordedWeek() == TimeUtils.weekOfYear(ServerClock.serverTimeMillis())) {
                        RewardAdDialog3().show(childFragmentManager, StringDecoder.decode("", ""))

                    }



                }
            }


        }

        // Checks window focus once per second and tells the focus listener when it changes.
        lifecycleScope.launchWhenResumed {
            while (true) {
                delay(1000)
                val hasFocus = activity?.hasWindowFocus() == true


                // Only changes act: windowFocused false and hasFocus true reapplies fullscreen,
                // calls onResume and stores true; the next tick with focus still true does
                // nothing.
                if (windowFocused != hasFocus) {
                    if (hasFocus) {


                        WindowHelper.setFullscreen(requireActivity(), true)

                        focusListener?.onResume()


                    } else {
                        focusListener?.onPause()

                    }
                    windowFocused = hasFocus




                }


            }
        }
    }


    /**
     * Null by default, so the polling loop and onPause touch no job until a subclass supplies one.
     */
    open val focusListener: HourlyTimerJob?

        get() = null


    /**
     * Gate for the reward dialog in setupViews.
     */
    open fun isAdAllowed(): Boolean {

        return CompositeTaskManager.isFinished()
    }

    /**
     * Called from the reward-dialog callback, which exists only when the package-name check in
     * setupViews passed.
     */
    open fun onPackageVerified() {


    }


    /**
     * Called from setupViews in place of the startup dialogs when the intent extra matches one of
     * the two decoded values.
     */
    open fun onFallback() {


    }


    override fun onPause() {

        super.onPause()

        // Pauses the job at once instead of waiting up to a second for the polling loop, which
        // does not tick while paused.
        focusListener?.onPause()
        // Paused as if the focus were lost, so the focus check resumes the listener once the fragment resumes.
        windowFocused = false
    }

    override fun onResume() {
        super.onResume()



        // The flag is cleared before posting, so one payment yields one AdDialogEvent, and on that
        // resume the FirstTaskStore branch is skipped.
        if (WalletManager.paymentInProgress) {
            WalletManager.clearPaymentInProgress()


            // With zero delay the handler runs as soon as the fragment is STARTED, and
            // showAdDialog then waits for RESUMED.
            ServiceLocator.get<EventBus>().post<AdDialogEvent>(
                AdDialogEvent::class.java.name,
                AdDialogEvent(),
                delay = 0L
            )


        } else {


            if (FirstTaskStore.statusFlag) {

                // Added only when no fragment holds that tag, so repeated resumes do not stack
                // copies; showNow commits before returning.
                if (childFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) == null && FirstTaskStore.isFirstTaskPending()) {
                    createMainDialog().showNow(childFragmentManager, StringDecoder.decode("", ""))

                }

                val fragment =
                    childFragmentManager.findFragmentByTag(StringDecoder.decode("", ""))

                if (fragment != null && fragment is BaseBindingFragment<*>) {


                    // Runs again on every resume while statusFlag is set.
                    fragment.onInitialize()


                }


            }


        }
    }


    fun openBriveLin() {


        // Day mode opens a full activity; otherwise a menu dialog is added to the activity's
        // fragment manager.
        if (BriveLinSettings.hasDayMode()) {


            val intent =
                Intent(context, BriveLinActivity::class.java)

            requireActivity().startActivity(intent)
        } else {

            val dialog =
                AnimatedMenuDialog()
            // commitAllowingStateLoss lets the add go through even after the activity's state was
            // saved, at the cost of the dialog not being restored.
            requireActivity().supportFragmentManager.beginTransaction().add(dialog, StringDecoder.decode("", ""))
                .commitAllowingStateLoss()
        }

    }



    /**
     * Shows the default dialog at once, then after 200 ms loads placement 1020 for the listed
     * channels and draws it into the root.
     */
    private fun showAdDialog() {
        lifecycleScope.launch {
            val mDialog = createDefaultDialog()
            // The listener holds the dialog so it can reach the activity's fragment manager for
            // the follow-up task dialog.
            mDialog.setOnDialogDismissListener(ActivityReadyListener(mDialog))
            mDialog.show(childFragmentManager, StringDecoder.decode("", ""))
            delay(200)
            // The ad is only loaded for these channels
            if (getAppChannel() != StringDecoder.decode("", "") && getAppChannel() != StringDecoder.decode("",
                    "") && getAppChannel() != StringDecoder.decode("", "")) {
                // Skips only the ad; the dialog is already on screen.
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

    /**
     * Shows a task dialog through the activity's fragment manager, waits two seconds, then loads
     * placement 1020, notifies the manager and draws the ad once resumed.
     */
    private fun loadAd() {
        lifecycleScope.launch {
            val rewardDialog = createTaskDialog(StringDecoder.decode("", ""))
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

    /**
     * Drawing waits for RESUMED, and binding.root must be a ViewGroup for the cast to succeed.
     */
    private fun showAdInRoot(adFlyweight: FlyweightAd2) {
        lifecycleScope.launchWhenResumed {
            requireActivity().apply {
                val root = binding.root

                adFlyweight.show2(this, root as ViewGroup, null)
            }
        }
    }
    /**
     * Fed by the window-focus flow; only true values reapply fullscreen, and false values do
     * nothing.
     */
    class ActivityVisibilityCollector(
        private val fragment: MainBaseFragment<*>
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            handleVisibility(value)
        }

        suspend fun handleVisibility(visible: Boolean) {
            if (visible) {
                WindowHelper.setFullscreen(this.fragment.requireActivity(), true)
            }
        }
    }

    /**
     * Used by the NoviceState handler: reports placement 1020, then draws the ad into the root
     * once the fragment is resumed.
     */
    class AdLoadListenerAlt(
        private val fragment: MainBaseFragment<*>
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

    /**
     * Same steps as AdLoadListenerAlt: report placement 1020, then draw into the root once
     * resumed.
     */
    class AdLoadListenerNested(
        private val fragment: MainBaseFragment<*>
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

    /**
     * Used by the WalletTag handler; reports before drawing, and drawing waits for RESUMED.
     */
    class AdLoadListener(private val fragment: MainBaseFragment<*>) : AdLoadCallback {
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
        /**
         * Builds a new task dialog on each call and uses the wrapped dialog's activity, not the
         * argument, for its fragment manager.
         */
        override fun onActivity(activity: FragmentActivity) {
            val dialog = createTaskDialog(StringDecoder.decode("", ""))
            val manager = fragment.requireActivity().supportFragmentManager
            AdDialogShower.showAd("", "", manager, "", "", dialog, manager)
        }
    }
}

/** What a home tab runs while the home screen has the window's focus (MainBaseFragment.focusListener). */
interface HourlyTimerJob {
    /**
     * Called by the polling loop when focus returns, after fullscreen is reapplied.
     */
    fun onResume()
    /**
     * Called on focus loss and from MainBaseFragment.onPause, so it can arrive more than once with
     * no onResume in between.
     */
    fun onPause()
}
