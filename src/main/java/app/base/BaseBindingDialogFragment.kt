/*
 * Hosts a view-bound dialog whose window is sized, placed and dimmed from overridable hooks once
 * the view exists, then hands off to the subclass's initViews. The binding is created in
 * onCreateView and read in onViewCreated, so the subclass sees a ready binding and a configured
 * window. Resume and pause report page start and end, and view creation reports a page view,
 * unless analytics is turned off. Animators added by the subclass are cancelled when the view is
 * destroyed. The notify and show helpers forward to the host activity only when it is a
 * BaseDialogActivity.
 */
package app.base

import android.animation.Animator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import ad.listener.EventTracker
import app.device.FeatureSwitch
import app.util2.StringDecoder

abstract class BaseBindingDialogFragment<VB: ViewBinding> : DialogFragment() {
    /**
     * Called with the host activity from onDismiss; the other two listeners are only stored by
     * this class.
     */
    var dismissListener: ActivityCallback? = null
    var affirmListener: ContentSink? = null
    var closeDismissListener: VoidCallback? = null

    lateinit var binding: VB

    /** Cancelled with the view, in the order added: an entrance before the endless ones that its end starts. */
    protected val animators = mutableListOf<Animator>()

    /**
     * binding is lateinit and set only in onCreateView, so callbacks that can run before then, or
     * with no view at all, check this before touching it.
     */
    fun hasBinding() = this::binding.isInitialized

    fun setOnDialogDismissListener(onDialogDismissListener: ActivityCallback?) {
        dismissListener = onDialogDismissListener
    }

    /** [setOnDialogDismissListener] under the name the reward dialogs' callers use. */
    fun setActivityCallback(callback: ActivityCallback?) = setOnDialogDismissListener(callback)

    fun setOnAffirmListener(onAffirmListener: ContentSink?) {
        affirmListener = onAffirmListener
    }

    fun setOnDialogCloseDismissListener(onDialogCloseDismissListener: VoidCallback?) {
        closeDismissListener = onDialogCloseDismissListener
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initViews()
    abstract fun getScreenName(): String
    /**
     * Returning false suppresses all three tracking calls: page view, start and end.
     */
    open fun isAnalyticsEnabled() = true

    open fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    open fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun getGravity() = Gravity.CENTER
    /**
     * Passed to the window's x and y, which Android reads relative to the gravity from getGravity.
     */
    open val xOffset2 get() = 0
    open val yOffset2 get() = 0
    open fun getDimAmount() = 0.5f
    open fun isBottomSheet() = false
    open val windowAnimations get() = 0

    /**
     * Does nothing when the fragment is not added, so a late or repeated dismiss never reaches the
     * fragment manager.
     */
    override fun dismiss() {
        if (isAdded) {
            super.dismiss()
        }
    }

    override fun dismissAllowingStateLoss() {
        if (isAdded) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return binding.root
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, with the activity the fragment is still attached to.
        dismissListener?.onActivity(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        if (isAnalyticsEnabled()) {
            EventTracker.instance.trackPageEnd(getScreenName() + StringDecoder.decode("", ""))
        }
    }

    override fun onResume() {
        super.onResume()
        // Block screenshots and screen recording while the switch is on
        dialog?.window?.run { 
            // Checked again on every resume, so a change to the switch takes effect when the
            // dialog returns to the foreground.
            if (FeatureSwitch.enabled) {
                addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        if (isAnalyticsEnabled()) {
            EventTracker.instance.trackPageStart(getScreenName() + StringDecoder.decode("", ""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animators.forEach { it.cancel() }
        // Emptied after cancelling, so a recreated view starts with no stale animators.
        animators.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.run {
            // The whole attributes object is assigned back so the window applies it; with the
            // defaults the dialog is full width, wraps its height, is centred, and the dim is 0.5.
            attributes = attributes.apply {
                width = getWidth()
                height = getHeight()
                gravity = getGravity()
                x = xOffset2
                y = yOffset2
            }
            setDimAmount(getDimAmount())
            // Zero keeps the theme's own window animations.
            this@BaseBindingDialogFragment.windowAnimations.takeIf { it != 0 }?.let {
                setWindowAnimations(it)
            }
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)
            // The transparent background lets the layout's own drawables define the dialog's
            // visible shape.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        if (isAnalyticsEnabled()) {
            EventTracker.instance.trackPageView(getScreenName() + StringDecoder.decode("", ""))
        }
        // Runs last, after the window is configured and the binding exists.
        initViews()
    }

    open fun setCancelOnTouchOutside(cancelable: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

    fun notifyDialogAffirm() {
        // Like the three helpers below, this only forwards to the host activity: affirm shows the
        // binding dialog, dismiss hides it, negative shows loading, and cancel dismisses progress.
        if (activity is BaseDialogActivity) {
            (activity as BaseDialogActivity).showBindingDialog()
        }
    }

    fun notifyDialogDismiss() {
        if (activity is BaseDialogActivity) {
            (activity as BaseDialogActivity).dismissBindingDialog()
        }
    }

    fun notifyDialogNegative() {
        if (activity is BaseDialogActivity) {
            (activity as BaseDialogActivity).showLoadingDialog()
        }
    }

    fun notifyDialogCancel() {
        if (activity is BaseDialogActivity) {
            (activity as BaseDialogActivity).dismissProgressDialog()
        }
    }

    /**
     * 显示提示信息
     */
    fun showWithText(hintText: String = "") {
        // The hint goes through the activity's fragment manager, not this dialog's child manager.
        if (activity != null && activity is BaseDialogActivity) {
            (activity as BaseDialogActivity).showHintIn(hintText, requireActivity().supportFragmentManager)
        }
    }

    /**
     * 显示提示信息
     */
    fun showWithResId(hintTextRes: Int) {
        if (activity != null && activity is BaseDialogActivity) {
            (activity as BaseDialogActivity).showHintResourceIn(hintTextRes, requireActivity().supportFragmentManager)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // The guard stops the fragment being added twice; committing allowing state loss
            // avoids a throw after state is saved, and any exception is dropped, leaving the
            // dialog unshown.
            if (!isAdded && !isVisible && !isRemoving) {
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isVisible && !isRemoving) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Commits synchronously, so the dialog is added before this returns; unlike show,
            // nothing here catches exceptions.
            ft.commitNowAllowingStateLoss()
        }
    }
}
