/*
 * Builds and shows the app's dialogs and overlays, choosing a concrete fragment class from the
 * value returned by getAppChannel or getAppVariant. Each create* factory maps that value to one
 * dialog type and has an else branch as the default. showRewardDialog and showTypedDialog pick a
 * branch the same way, ask AdManager to load ad slots by number, then show the dialog on the given
 * FragmentManager. showToastOverlay and showOverlayAfterDelay run on the main thread in
 * GlobalScope, wait one second and attach a view directly to the activity's decor view.
 */
package com.app.mobile.ui.core

import ad.loader.AdManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ads2.AdDialogFragment
import app.ads2.AltRewardDialog
import app.ads2.CountdownDialog
import app.ads2.LoadingDialogFragment
import app.ads2.RewardAdDialog
import app.ads2.RewardAdDialog2
import app.ads2.RewardAdDialog5
import app.ads2.RewardAdFragment
import app.ads2.RewardDialog
import app.ads2.SplashAdActivity
import app.ads2.SplashDialog
import app.ads3.CashDialogFragment
import app.ads3.CashDialogFragment2
import app.ads3.CashSuccessDialog
import app.ads3.FallbackRewardDialog
import app.ads3.RewardAdDialogFragment
import app.ads3.RewardDialogFragment
import app.ads3.RewardVideoDialog
import app.animation2.BaseRewardDialog
import app.animation2.RewardCoinDialog
import app.animation2.RewardDialogFragment as CoinRewardDialogFragment
import app.animation2.TaskRewardDialog
import app.animation2.TaskRewardDialog2
import app.base.BaseBindingDialogFragment
import app.base.ControllerFragment
import app.base.VoidCallback
import app.channel.source.ChannelManager
import app.checkin.SimpleDialog
import app.databinding.OverlayBinding
import app.databinding.ToastBinding
import app.device.AppContext
import app.device.hideView
import app.integrity.check.DeviceInfoHolder
import app.loading.ClearProgressDialog
import app.loading.LoadingDialog
import app.loading.ProgressDialog
import app.loading.ProgressDialogFragment
import app.loading.ProgressDialogWithAltSoundFragment
import app.loading.ProgressDialogWithSoundFragment
import app.util2.StringDecoder.decode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Branches are compared in order against the channel string and the first equal one wins; any
 * unmatched channel gets ProgressDialogWithSoundFragment.
 */
fun createDefaultDialog(): BaseBindingDialogFragment<*> = when (getAppChannel()) {
    decode("","") -> ClearProgressDialog()
    decode("","") -> LoadingDialog()
    decode("","") -> ProgressDialogFragment()
    decode("","") -> ProgressDialogWithSoundFragment()
    decode("","") -> ProgressDialogWithAltSoundFragment()
    decode("","") -> ProgressDialog()
    else -> ProgressDialogWithSoundFragment()
}

/**
 * Selects by app variant rather than channel; both branches pass coinNum and the optional
 * taskPosition unchanged to newInstance.
 */
fun createCoinDialog(coinNum: Int, taskPosition: String? = null): BaseRewardDialog<*> = when (getAppVariant()) {
    decode("","") -> RewardCoinDialog.newInstance(coinNum, taskPosition)
    else -> CoinRewardDialogFragment.newInstance(coinNum, taskPosition)
}

/**
 * Uses the same variant switch as createCoinDialog, forwarding the task position and the novice
 * flag to the chosen dialog.
 */
fun createTaskDialog(taskPosition: String, novice: Boolean = false): BaseRewardDialog<*> = when (getAppVariant()) {
    decode("","") -> TaskRewardDialog2.newInstance(taskPosition, novice)
    else -> TaskRewardDialog.newInstance(taskPosition, novice)
}

/**
 * Returns a ControllerFragment rather than a BaseBindingDialogFragment, so callers get a different
 * base type than from the other dialog factories.
 */
fun createRewardDialog(): ControllerFragment<*> = when (getAppChannel()) {
    decode("","") -> RewardAdDialogFragment()
    decode("","") -> RewardAdDialogFragment()
    decode("","") -> RewardAdDialogFragment()
    decode("","") -> RewardVideoDialog()
    else -> RewardDialogFragment()
}

fun createFallbackRewardDialog(): ControllerFragment<*> = FallbackRewardDialog()

/**
 * showRewardDialog calls this factory in every one of its branches.
 */
fun createMainDialog(): BaseBindingDialogFragment<*> = when (getAppChannel()) {
    decode("","") -> RewardAdDialog5.newInstance(false)
    decode("","") -> RewardAdDialog()
    decode("","") -> LoadingDialogFragment()
    decode("","") -> RewardDialog()
    decode("","") -> RewardAdDialog2()
    decode("","") -> AdDialogFragment()
    else -> if (AppContext.appContext!!.packageName == decode("","")) AltRewardDialog() else RewardDialog()
}

fun createSimpleDialog(): BaseBindingDialogFragment<*> {
    return SimpleDialog.newInstance()
}

/**
 * cashNum may be null and is passed as is to whichever newInstance is chosen.
 */
fun createCashDialog(cashNum: String?): BaseBindingDialogFragment<*> = when (getAppChannel()) {
    decode("","") -> CashSuccessDialog.newInstance(cashNum)
    decode("","") -> CashSuccessDialog.newInstance(cashNum)
    decode("","") -> CashSuccessDialog.newInstance(cashNum)
    decode("","") -> CashDialogFragment.newInstance(cashNum)
    else -> CashDialogFragment2.newInstance(cashNum)
}

/**
 * onDialogCloseDismissListener is attached only in the branches that show the dialog directly; the
 * branches that show it inside lifecycleScope never use it.
 */
fun showRewardDialog(
    fragmentManager: FragmentManager,
    activity: FragmentActivity,
    adView: ViewGroup,
    onDialogCloseDismissListener: VoidCallback? = null
) {
    when (getAppChannel()) {
        decode("","") -> {
            // Ad loads are requested before the dialog is created, so loading is already under way
            // while the dialog is shown.
            AdManager.getInstance().loadAd(2001)
            AdManager.getInstance().loadAd(1022)
            // Showing inside the activity's lifecycleScope ties the call to the activity: if the
            // lifecycle is destroyed before the coroutine runs, the dialog is not shown.
            activity.lifecycleScope.launch {
                createMainDialog().show(fragmentManager, decode("",""))
            }
        }
        decode("","") -> {
            AdManager.getInstance().loadAd(2001)
            AdManager.getInstance().loadAd(1022)
            activity.lifecycleScope.launch {
                createMainDialog().show(fragmentManager, decode("",""))
            }
        }
        decode("","") -> {
            AdManager.getInstance().loadAd(2001)
            AdManager.getInstance().loadAd(1022)
            activity.lifecycleScope.launch {
                createMainDialog().show(fragmentManager, decode("",""))
            }
        }
        decode("","") -> {
            AdManager.getInstance().loadAd(2002)
            activity.lifecycleScope.launch {
                createMainDialog().show(fragmentManager, decode("",""))
            }
        }
        decode("","") -> {
            AdManager.getInstance().loadAd(2002)
            activity.lifecycleScope.launch {
                createMainDialog().show(fragmentManager, decode("",""))
            }
        }
        decode("","") -> {
            AdManager.getInstance().loadAd(2006)
            // This branch shows the dialog synchronously on the calling thread, so it must be
            // called from the main thread with a fragment manager that can still commit.
            createMainDialog().apply {
                setOnDialogCloseDismissListener(onDialogCloseDismissListener)
            }.show(fragmentManager, decode("",""))
        }
        decode("","") -> {
            AdManager.getInstance().loadAd(1023)
            // The second load starts five seconds after the first; the delay is cancelled with the
            // activity's lifecycle, so that load is skipped if the activity is destroyed sooner.
            activity.lifecycleScope.launch {
                delay(5000)
                AdManager.getInstance().loadAd(2002)
            }
            createMainDialog().apply {
                setOnDialogCloseDismissListener(onDialogCloseDismissListener)
            }.show(fragmentManager, decode("",""))
        }
        else -> {
            AdManager.getInstance().loadAd(2001)
            AdManager.getInstance().loadAd(1022)
            createMainDialog().apply {
                setOnDialogCloseDismissListener(onDialogCloseDismissListener)
            }.show(fragmentManager, decode("",""))
        }
    }
}

/**
 * The JvmName gives the extension a distinct JVM name so it does not clash with the overload that
 * takes the activity as a parameter.
 */
@JvmName("showTypedDialogOn")
fun FragmentActivity.showTypedDialog() = showTypedDialog(this)

fun showTypedDialog(activity: FragmentActivity) {
    when (getAppChannel()) {
        decode("","") -> RewardAdDialog5.newInstance(true).show(
            activity.supportFragmentManager, decode("","")
        )
        // Unlike the other branches, this opens SplashAdActivity as a new activity instead of
        // showing a dialog fragment.
        decode("","") -> activity.startActivity(Intent(activity, SplashAdActivity::class.java))
        decode("","") -> activity.startActivity(Intent(activity, SplashAdActivity::class.java))
        decode("","") -> SplashDialog().show(
            activity.supportFragmentManager, decode("","")
        )
        decode("","") -> CountdownDialog().show(
            activity.supportFragmentManager, decode("","")
        )
        decode("","") -> RewardAdFragment().show(
            activity.supportFragmentManager, decode("","")
        )
        else -> SplashDialog().show(
            activity.supportFragmentManager, decode("","")
        )
    }
}

/**
 * Adds 0.5 before truncation to round to the nearest pixel; for example, 246 dp at density 2.75
 * gives 676.5 + 0.5 = 677.0, so 677 px.
 */
fun Context.dpToPx(dp: Float): Int {
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}

fun showToastOverlay(activity: Activity) {
    // GlobalScope is not bound to the activity, so the coroutine still runs after the one-second
    // delay even if the activity has finished in the meantime.
    GlobalScope.launch(Dispatchers.Main) {
        delay(1000)
        // Add toast overlay to activity's main content view
        val contentView = activity.window.decorView
        // If the decor view is not a FrameLayout the toast is skipped silently, since the
        // FrameLayout.LayoutParams below need that parent.
        if (contentView !is FrameLayout) return@launch
        
        // The variant branch builds the toast in code and this function never hides it, while the
        // other branch inflates ToastBinding and calls hideView after three seconds.
        if (getAppVariant() == decode("","")) {
            val toastView = TextView(activity).apply {
                // Size and top margin are given in dp and converted, so the toast is 246 by 67 dp,
                // centred horizontally and 100 dp from the top.
                layoutParams = FrameLayout.LayoutParams(
                    activity.dpToPx(246f),
                    activity.dpToPx(67f)
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = activity.dpToPx(100f)
                }
                val padding = activity.dpToPx(10f)
                setPadding(padding, padding, padding, padding)
                // Text is opaque white; the textSize below is in sp.
                setTextColor(0xFFFFFFFF.toInt())
                gravity = Gravity.CENTER
                setText(decode("",""))
                textSize = 16f
                compoundDrawablePadding = padding
                // The drawable sits to the left of the text, separated from it by the same padding
                // used at the edges.
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.Hg6ggg478Hg, 0, 0, 0)
                setBackgroundResource(R.drawable.A2076aAaaaa)
                visibility = View.VISIBLE
            }
            
            contentView.addView(toastView)
        } else {
            // Any failure from inflating, adding or hiding the view is caught and dropped, so the
            // coroutine ends quietly.
            try {
                val toastBinding = ToastBinding.inflate(LayoutInflater.from(activity))
                
                contentView.addView(toastBinding.root.apply {
                    layoutParams = FrameLayout.LayoutParams(
                        activity.resources.getDimension(R.dimen.DdDd4ddd858).toInt(),
                        activity.resources.getDimension(R.dimen.D6dDddd651d).toInt()
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        topMargin = activity.resources.getDimension(R.dimen.DDddddd1241).toInt()
                    }
                })
                
                // The toast stays visible for three seconds before hideView is called on its root.
                delay(3000)
                toastBinding.root.hideView()
            } catch (e: Throwable) {
                // Failures while showing the toast are ignored
            }
        }
    }
}

fun showOverlayAfterDelay(activity: Activity) {
    // Follows the same flow as the non-variant branch of showToastOverlay, using OverlayBinding
    // with the same dimension resources, so both views get the same size and position.
    GlobalScope.launch(Dispatchers.Main) {
        delay(1000)
        // Add overlay to activity's main content view
        val contentView = activity.window.decorView
        if (contentView !is FrameLayout) return@launch
        try {
            val overlayBinding = OverlayBinding.inflate(LayoutInflater.from(activity))
            
            contentView.addView(overlayBinding.root.apply {
                layoutParams = FrameLayout.LayoutParams(
                    activity.resources.getDimension(R.dimen.DdDd4ddd858).toInt(),
                    activity.resources.getDimension(R.dimen.D6dDddd651d).toInt()
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = activity.resources.getDimension(R.dimen.DDddddd1241).toInt()
                }
            })
            
            // Hide overlay after 3 seconds using extension function
            delay(3000)
            overlayBinding.root.hideView()
        } catch (e: Throwable) {
            // Failures while showing the overlay are ignored
        }
    }
}
