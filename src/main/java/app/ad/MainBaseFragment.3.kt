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
import com.app.mobile.ui.core.DialogHelper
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

abstract class MainBaseFragment<VB : ViewBinding> : ViewBindingFragment<VB>() {


    val intentExtraLazy = lazy { requireActivity().intent.getStringExtra(StringDecoder.decode("", "")) }

    val getIntentExtra: String?
        get() = intentExtraLazy.value

    private var windowFocused = false

    @CallSuper
    override fun setupViews() {

        lifecycleScope.launch {
            activity?.window?.decorView?.observeWindowFocus()
                ?.collect(ActivityVisibilityCollector(this@MainBaseFragment))
        }



        ServiceLocator.get<EventBus>().subscribe<WithdrawFlag>(
            this, WithdrawFlag::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event ->
            openBriveLin()
        }

        ServiceLocator.get<EventBus>().subscribe<WalletTag>(
            this, WalletTag::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event ->
            AdPlacement.get().loadAd(
                1020,
                listener = AdLoadListener(this),
                lifecycleScope = lifecycleScope
            )

        }

        ServiceLocator.get<EventBus>().subscribe<NoviceState>(
            this, NoviceState::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event ->



            AdPlacement.get().loadAd(
                1020,
                listener = AdLoadListenerAlt(this),
                lifecycleScope = lifecycleScope
            )


            if (DialogHelper.getAppVariant() == StringDecoder.decode("", "")) {
                if (event.novice) {
                    DialogHelper.createSimpleDialog().show(childFragmentManager, StringDecoder.decode("", ""))
                }
            } else {
                if (!CheckInPrefs.instance.hasCheckedInToday()) {
                    DialogHelper.createSimpleDialog().show(childFragmentManager, StringDecoder.decode("", ""))
                }
            }



        }


        ServiceLocator.get<EventBus>().subscribe<AdDialogEvent>(
            this, AdDialogEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event ->


            lifecycleScope.launchWhenResumed {
                AdDialogShowLambda(this@MainBaseFragment).invoke()
            }


        }

        ServiceLocator.get<EventBus>().subscribe<DelayedAdLoadEvent>(
            this, DelayedAdLoadEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event ->

            lifecycleScope.launchWhenResumed {
                LoadAdAfterDelay(this@MainBaseFragment).invoke()


            }


        }



        val taskManager = CompositeTaskManager

        if (!taskManager.isFinished() && TextUtils.isEmpty(this.getIntentExtra)) {
            val dialog = DialogHelper.createRewardDialog(
                StringDecoder.decode("", ""),
                taskManager.isFinished()

            )


            AdDialogShower.showAd("","",childFragmentManager,"","",dialog,childFragmentManager)


            AdPlacement.get().loadAd(
                1020,
                listener = object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {



                        AdPlacement.get().showAdAll(1020)

                        lifecycleScope.launchWhenResumed {
                            ShowAdInRootLambda(adFlyweight, this@MainBaseFragment).invoke()
                        }
                    }

                    override fun onAdTimeout() {

                    }
                },
                lifecycleScope = lifecycleScope
            )
        }

        if (this.getIntentExtra == StringDecoder.decode("", "") || this.getIntentExtra == StringDecoder.decode(
                "",
                ""
            )
        ) {
            this.onFallback()

        } else {


            if (isAdAllowed() && !FirstTaskStore.loaded) {

                val context = context
                val callback: VoidCallback? =
                    if (context?.packageName == StringDecoder.decode("", "")) VoidCallback {
                        this@MainBaseFragment.onPackageVerified()
                    } else null

                lifecycleScope.launchWhenResumed {

                    DialogHelper.showRewardDialog(
                        childFragmentManager,
                        requireActivity(),
                        getBinding().root as ViewGroup,
                        callback
                    )

                }


            } else {


                if (!CheckInPrefs.instance.hasCheckedInToday() && DialogHelper.getAppVariant() == StringDecoder.decode(
                        "",
                        ""
                    )
                ) {
                    DialogHelper.createSimpleDialog().show(childFragmentManager, StringDecoder.decode("", ""))

                } else {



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


    open val focusListener: HourlyTimerJob?

        get() = null


    open fun isAdAllowed(): Boolean {

        return CompositeTaskManager.isFinished()
    }

    open fun onPackageVerified() {


    }


    open fun onFallback() {


    }


    override fun onPause() {

        super.onPause()

        focusListener?.onPause()
    }

    override fun onResume() {
        super.onResume()



        if (WalletManager.needsRefresh) {


            ServiceLocator.get<EventBus>().post<AdDialogEvent>(
                AdDialogEvent::class.java.name,
                AdDialogEvent(),
                delay = 0L
            )


        } else {


            if (FirstTaskStore.loaded) {

                if (childFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) == null && FirstTaskStore.shouldShowNovice()) {
                    DialogHelper.createMainDialog().showNow(childFragmentManager, StringDecoder.decode("", ""))

                }

                val fragment =
                    childFragmentManager.findFragmentByTag(StringDecoder.decode("", ""))

                if (fragment != null && fragment is BaseBindingFragment<*>) {


                    fragment.onInitialize()


                }


            }


        }
    }


    fun openBriveLin() {


        if (BriveLinSettings.hasDayMode()) {


            val intent =
                Intent(context, BriveLinActivity::class.java)

            requireActivity().startActivity(intent)
        } else {

            val dialog =
                AnimatedMenuDialog()
            requireActivity().supportFragmentManager.beginTransaction().add(dialog, StringDecoder.decode("", ""))
                .commitAllowingStateLoss()
        }

    }


}
