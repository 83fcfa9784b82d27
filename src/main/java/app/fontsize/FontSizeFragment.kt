/*
 * Shows a list of font-scale options and puts ad playback and the system write-settings permission
 * in front of applying a chosen scale. A tap stores the scale in fontScale. It then either plays a
 * slot-1020 ad through applyFontChange or, when isShown() holds, opens FontSizeDialogFragment,
 * whose dismissal starts one or two ads. Failure, timeout and reward callbacks lead, directly or
 * through showRewardedAdFlow, to ensureWritePermission; in applyFontChange this happens only when
 * changeFont is true. ensureWritePermission applies the scale once Settings.System.canWrite allows
 * it, or else asks for access and continues in onActivityResult. FirstTaskStore.statusFlag is
 * raised when the rewarded ad shows and cleared on reward, so onResume can finish a change whose
 * ad closed without one.
 */
package app.fontsize

import ad.core.AdCloseable
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.feed.TextAppender
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.ads.StringJoinHelper
import app.ads2.FirstTaskStore
import app.ads2.isShown
import app.ads2.resetShown
import app.base.ActivityCallback
import app.base.AppForegroundTracker
import app.base.ItemConsumer
import app.base.ViewBindingFragment
import app.binding.FontSettingsBinding
import app.device.ToastUtils
import app.window.WindowHelper
import app.dialog.HintDialogFragment
import app.dialog.LoadingDialogFragment
import app.error.codes.BaseError
import app.log.DebugLogger
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getAppChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps the selected scale in fontScale across the dialog, ad and permission round trips, and uses
 * fontPending to remember that the chooser dialog has already been opened.
 */
class FontSizeFragment: ViewBindingFragment<FontSettingsBinding>() {
    /**
     * buildOptions turns a scale into the option list; it gets the system configuration's scale at
     * setup and the chosen scale once the change is applied.
     */
    val viewModel: FontScaleOptions by viewModels()

    private val adapter by lazy { TextItemAdapter(requireActivity()) }

    private val fontSizeDialog by lazy { FontScaleDialog() }

    /**
     * Starts at 1.2 until a tap or the dialog replaces it; a null value makes showFontSizeDialog,
     * ensureWritePermission and onActivityResult skip their work.
     */
    var fontScale: Float?=1.2f

    /**
     * Set to true by showFontSizeDialog and onResume and cleared nowhere in this class, so once
     * the dialog has opened, later taps on the isShown() branch go straight to
     * ensureWritePermission and the delayed auto-open is skipped.
     */
    private var fontPending:Boolean=false
    /**
     * Loading prompt shared by showRewardedAdFlow and applyFontChange; it is shown before an ad
     * load and dismissed with dismissAllowingStateLoss when the ad loads or times out.
     */
    private val promptDialog by lazy {
        LoadingDialogFragment().apply {
            arguments = Bundle().apply { putString(StringDecoder.decode("", ""), StringDecoder.decode("", "")) }
        }
    }
    /**
     * Fixed when the fragment is constructed: 1022 if isShown() was true then, otherwise 1020;
     * later resetShown() calls don't change it for this instance.
     */
    private var adSlotId=if(isShown()) 1022 else 1020
    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * Pushes the top bar down by the status bar height plus top_bar_margin, e.g. 24 px + 16 px
     * gives a 40 px top margin, then fills the list from the system's current font scale.
     */
    override fun setupViews() {
        (binding.topBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0, (WindowHelper.statusBarHeight(requireContext())+resources.getDimension(
                R.dimen.top_bar_margin)).toInt(), 0, 0)
        binding.recyclerView.adapter = adapter
        adapter.setItems(viewModel.buildOptions(resources.configuration.fontScale),true)
            // With isShown() true, the chooser opens by itself two seconds after setup unless a
            // tap already opened it; the coroutine runs in lifecycleScope, so it is cancelled if
            // the fragment's lifecycle ends first.
            if(isShown()){
                lifecycleScope.launch {
                    delay(2000)
                    if(!fontPending) showFontSizeDialog()
                }
            }
        // The tap stores item.scale before branching, so whichever path follows applies that
        // value: without isShown() a slot-1020 ad plays behind the prompt, with it the first tap
        // opens the chooser and later taps go directly to the permission check.
        adapter.itemClickListener = ItemConsumer { item: FontScaleOptions.FontScaleOption ->
                fontScale = item.scale
                if(!isShown()) applyFontChange(true)
                else{
                    if(!fontPending) showFontSizeDialog()
                    else ensureWritePermission()
                }
            }
        }
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FontSettingsBinding {
        return FontSettingsBinding.inflate(inflater, container, false)
    }

    /**
     * Loads and plays slot adSlotId behind the loading prompt, labelling every tracked event with
     * the screen name plus adPlace; failure, timeout and reward all continue to
     * ensureWritePermission, while a plain close only reports.
     */
    private fun showRewardedAdFlow(adPlace:String){
        promptDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        EventTracker.reportAttempt(
            TextAppender.appendTo("", "", StringBuilder().append(getScreenName()).append('_').append(adPlace))
        )
        AdManager.AdPlacement.current().loadAd(adSlotId, callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    promptDialog.dismissAllowingStateLoss()
                    EventTracker.reportResult(
                        StringJoinHelper.join(
                            StringBuilder().append(getScreenName()).append('_'),
                            adPlace,
                            "",
                            ""
                        )
                    )
                    activity?.let { activity ->
                        AdManager.AdPlacement.current().preload(1020)
                        adFlyweight.show2(
                            activity,
                            binding.adContainer,
                            object : AdEventListener {
                                override fun onAdLoaded() {
                                    EventTracker.reportLoad(
                                        StringJoinHelper.join(
                                            StringBuilder().append(getScreenName()).append('_'),
                                            adPlace,
                                            "",
                                            ""
                                        )
                                    )
                                    // Raised when the ad appears and lowered only in onAdRewarded,
                                    // so an ad closed without a reward leaves the flag set for the
                                    // next onResume.
                                    FirstTaskStore.statusFlag = true
                                }

                                override fun onAdClosed() {
                                    EventTracker.reportDismiss(
                                        StringJoinHelper.join(
                                            StringBuilder().append(getScreenName()).append('_'),
                                            adPlace,
                                            "",
                                            ""
                                        )
                                    )
                                }

                                override fun onAdFailed(adError: BaseError) {
                                    EventTracker.reportAttempt(
                                        StringJoinHelper.join(
                                            StringBuilder().append(getScreenName()).append('_'),
                                            adPlace,
                                            "",
                                            ""
                                        )
                                    )
                                    // A failed ad doesn't stop the change: the permission check
                                    // and apply still run, followed by a toast.
                                    ensureWritePermission()
                                    ToastHelper.show("", "", ToastUtils)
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
                                    EventTracker.reportReward(
                                        StringJoinHelper.join(
                                            StringBuilder().append(getScreenName()).append('_'),
                                            adPlace,
                                            "",
                                            ""
                                        )
                                    )
                                    // Lowering the flag here keeps onResume from running
                                    // ensureWritePermission again after the reward already did.
                                    FirstTaskStore.statusFlag = false
                                    ensureWritePermission()
                                }
                            })
                    }
                }

                // A timeout still lets the change proceed through ensureWritePermission; the
                // prompt is dismissed after that call.
                override fun onAdTimeout() {
                    ToastHelper.show("", "", ToastUtils)
                    ensureWritePermission()
                    promptDialog.dismissAllowingStateLoss()
                    EventTracker.reportResult(StringJoinHelper.join(StringBuilder().append(getScreenName()).append('_'), adPlace, "", ""))
                }
            }, scope = lifecycleScope)
        }

    /**
     * Plays slot 1025 as a lead-in; failure, timeout and reward continue into showRewardedAdFlow,
     * so the user can see two ads before the scale is applied, while a close without reward only
     * reports.
     */
    private fun showRewardAdForFontChange(){
        AdManager.AdPlacement.current().loadAd(1025, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                EventTracker.reportResult(getScreenName() + StringDecoder.decode("", ""))
                activity?.let { activity ->
                    AdManager.AdPlacement.current().preload(1022)
                    adFlyweight.show2(activity, binding.adContainer, object : AdEventListener {
                        override fun onAdLoaded() {
                            EventTracker
                                .reportLoad(getScreenName() + StringDecoder.decode("", ""))
                            // Closeable ads are closed automatically after five seconds
                            if (adFlyweight is AdCloseable) {
                                lifecycleScope.launch {
                                    delay(5000)
                                    adFlyweight.close()
                                }
                            }
                        }

                        override fun onAdClosed() {
                            EventTracker.reportDismiss(getScreenName() + StringDecoder.decode("", ""))
                        }

                        override fun onAdFailed(adError: BaseError) {
                            EventTracker.reportAttempt(getScreenName() + StringDecoder.decode("", ""))
                            showRewardedAdFlow(StringDecoder.decode("", ""))
                        }

                        override fun onAdRewarded(
                            uuid: String, slotId: Int, platformId: Int,
                            adId: String, price: Long, adActivityTime: Long, requestId: String
                        ) {
                            EventTracker.reportReward(getScreenName() + StringDecoder.decode("", ""))
                            // Waits two seconds after the reward before starting the second ad.
                            lifecycleScope.launch {
                                delay(2000)
                                showRewardedAdFlow(StringDecoder.decode("", ""))
                            }
                        }
                    })
                }
            }

            override fun onAdTimeout() {
                EventTracker.reportResult(getScreenName() + StringDecoder.decode("", ""))
                showRewardedAdFlow(StringDecoder.decode("", ""))
            }
        }, scope = lifecycleScope)
    }
    /**
     * Starts FontSizeActivity; requestWritePermission calls it right after requesting the system
     * settings screen.
     */
    private fun openWriteSettings() {
        startActivity(Intent(requireActivity(), FontSizeActivity::class.java))
    }

    /**
     * With changeFont true, the prompt is shown and failure, reward and timeout continue to
     * ensureWritePermission. With false, as used after a denied permission, only the slot-1020 ad
     * plays with tracking.
     */
    private fun applyFontChange(changeFont: Boolean) {
        if(changeFont)promptDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        AdManager.AdPlacement.current().loadAd(1020, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                if(changeFont)promptDialog.dismissAllowingStateLoss()
                EventTracker.reportResult(getScreenName() + StringDecoder.decode("", ""))
                // This flow calls requireActivity() rather than activity?.let, so the fragment
                // must still be attached when the ad finishes loading.
                adFlyweight.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                    override fun onAdLoaded() {
                        EventTracker
                            .reportLoad(getScreenName() + StringDecoder.decode("", ""))
                    }

                    override fun onAdClosed() {
                        EventTracker.reportDismiss(getScreenName() + StringDecoder.decode("", ""))
                    }

                    override fun onAdFailed(adError: BaseError) {
                        EventTracker
                            .reportResult(getScreenName() + StringDecoder.decode("", ""))
                        if(changeFont)ensureWritePermission()
                    }

                    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int,
                                              adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        EventTracker.reportReward(getScreenName() + StringDecoder.decode("", ""))
                        if(changeFont)ensureWritePermission()
                    }
                })
            }

            override fun onAdTimeout() {
                if(changeFont){
                    promptDialog.dismissAllowingStateLoss()
                    ensureWritePermission()
                }
                EventTracker
                    .reportResult(getScreenName() + StringDecoder.decode("", ""))

            }
        }, scope = lifecycleScope)
    }

    private fun showFontSizeDialog(){

        // Set before the null check, so even a null fontScale, which skips the dialog, stops later
        // auto-opens and tap-opens.
        fontPending=true
        fontScale?.toFloat()?.let {

        val dialog = FontSizeDialogFragment.newInstance(it)
            // On dismissal the dialog's chosen scale replaces fontScale before any ad starts, so
            // the later apply uses it.
            dialog.dismissListener = ActivityCallback { activity ->
                fontScale = dialog.fontScale
                // When the build channel matches the decoded value, the slot-1025 lead-in plays
                // first; any other channel goes straight to showRewardedAdFlow.
                if(getAppChannel()==StringDecoder.decode("", "")){
                    showRewardAdForFontChange()
                }
                else showRewardedAdFlow(StringDecoder.decode("", ""))
            }
        dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        }
    }
    /**
     * With write-settings access the scale is applied at once; without it a hint dialog appears,
     * and its confirm button leads to requestWritePermission.
     */
    private fun ensureWritePermission() {
        val context = requireActivity()
        if (Settings.System.canWrite(context)) {
            fontScale?.toFloat()?.let { applyFontScale(it) }
        } else {
            val dialog = HintDialogFragment.Companion.newInstance(StringDecoder.decode("", ""))
            dialog.setOnConfirmListener(object : HintDialogFragment.OnConfirmListener {
                override fun onClick() {
                    requestWritePermission()
                }
            })
            dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        }
    }
    /**
     * Checks access again and, if it is still missing, opens the system request under code 1030,
     * which onActivityResult matches, and also starts FontSizeActivity; if access exists it
     * returns to ensureWritePermission. resetShown runs on both branches.
     */
    private fun requestWritePermission() {
        val activity  = requireActivity()
        if (!Settings.System.canWrite(activity )) {
            val intent = Intent(StringDecoder.decode("", "")).apply {
                // The data is a fixed prefix followed by this app's package name, so the request
                // targets this app.
                data = Uri.parse(StringDecoder.decode("", "") + requireContext().packageName)
            }
            AppForegroundTracker.broadcastEnabled = false
            startActivityForResult(intent,1030)
            resetShown()
            openWriteSettings()
        } else {
            ensureWritePermission()
            resetShown()
        }
    }

    /**
     * Applies the scale inside the app by rebuilding the option list for it and showing the shared
     * FontScaleDialog with that scale.
     */
    private fun applyFontScale(font: Float) {
        adapter.setItems(viewModel.buildOptions(font),true)
        fontSizeDialog.scale = font
        fontSizeDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
    }


    /**
     * Settings.System.canWrite exists from API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun canWriteSettings(context: Context): Boolean = Settings.System.canWrite(context)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==1030){
            if(canWriteSettings(requireActivity())){

                    if (canWriteSettings(requireActivity())) {
                        fontScale?.toFloat()?.let { applyFontScale(it) }
                    }
            } else {
                // On denial the event is tracked and logged, then applyFontChange(false) plays the
                // slot-1020 ad without returning to the permission check, so the hint dialog
                // doesn't reopen.
                EventTracker.reportDenied(getScreenName() + StringDecoder.decode("", ""))
                DebugLogger.log(StringDecoder.decode("", ""))
                applyFontChange(false)
            }
        }

    }

    /**
     * Handles a rewarded ad that showed but closed without a reward: the flag triggers one
     * permission check and is then cleared, and fontPending is set so later taps skip the chooser.
     */
    override fun onResume() {
        super.onResume()
        if(FirstTaskStore.statusFlag){
            fontPending=true
            ensureWritePermission()
            FirstTaskStore.statusFlag=false
        }
    }
}
