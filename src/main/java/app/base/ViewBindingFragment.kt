/*
 * Base fragment that gets its view binding from the subclass and, while isPageTracking returns
 * true, reports page create, start and end events to EventTracker, the end event carrying the time
 * the page was visible. The lifecycle sets the order of calls. onCreateView fills binding, then
 * onViewCreated reports creation and calls setupViews. onResume applies the secure-window flag and
 * records the resume time, which onPause later uses to compute the duration.
 */
package app.base

import ad.listener.EventTracker
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.device.FeatureSwitch
import app.util2.StringDecoder

abstract class ViewBindingFragment<VB : ViewBinding> : Fragment() {
    // 用于存储上次 onResume 的时间戳
    private var lastResumeTime: Long = 0L
    /**
     * 用于访问当前 View 绑定实例的属性。
     * 在 [onCreateView] 方法中初始化。
     */
    lateinit var binding: VB

    /**
     * 获取屏幕名称。
     * 用于追踪页面事件。
     *
     * @return 屏幕名称
     */
    abstract fun getScreenName(): String

    /**
     * 用于子类实现 View 绑定初始化的抽象方法。
     * 提供一个 LayoutInflater 和可能的父 ViewGroup 容器，
     * 要求子类返回一个关联的 View 绑定。
     *
     * @param inflater 布局填充器，用于充气视图。
     * @param container 存放此片段视图的父视图（如果有）。
     * @return 一个泛型视图绑定类型。
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit and is assigned only here, so reading it before onCreateView runs
        // throws; hideKeyboard checks isInitialized for this reason.
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        if (isPageTracking()) {
            // Duration is the milliseconds since the latest onResume, taken from the monotonic
            // elapsedRealtime clock so wall-clock changes do not skew it; for example, a resume at
            // 10000 and a pause at 13500 report 3500.
            val duration = SystemClock.elapsedRealtime() - lastResumeTime
            EventTracker.instance.trackPageEnd(getScreenName() + StringDecoder.decode("", ""), duration)
        }
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE is reapplied on every resume, so the host window follows the switch's
        // current value each time this fragment comes back to the foreground.
        FeatureSwitch.enabled.let {
            if (it) {
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        // The timestamp is stored even when tracking is off, so onPause always measures from the
        // most recent resume.
        lastResumeTime = SystemClock.elapsedRealtime()
        if (isPageTracking()) {
            EventTracker.instance.trackPageStart(getScreenName() + StringDecoder.decode("", ""))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isPageTracking()) {
            EventTracker.instance.trackPageCreate(getScreenName() + StringDecoder.decode("", ""))
        }
        // setupViews runs after the create event is sent, when binding is already assigned.
        setupViews()
    }

    /**
     * 初始化布局视图元素和事件
     */
    abstract fun setupViews()
    /**
     * 是否追踪页面
     * 子类可以重写此方法以自定义行为
     */
    open fun isPageTracking(): Boolean {
        return true
    }

    /**
     * 指示此 Fragment 是否应该在全屏显示（边到边）。
     * 子类可以重写此方法以自定义行为。
     */
    open fun isEdgeToEdge(): Boolean {
        return false
    }

    /**
     * 可供子类重写的回调，默认不做任何事。
     */
    open fun onSetupComplete(){/* do nothing */}
    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        // Does nothing before the view is inflated or when the fragment has no context.
        if (::binding.isInitialized) {
            context?.let {
                val imm = it.getSystemService(StringDecoder.decode("", "")) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * 如果 Fragment 附加到 BaseDialogActivity，则委托给宿主 Activity 处理。
     */
    fun showHostLoading() {
        (activity as? BaseDialogActivity)?.dismissBindingDialog()
    }

    /**
     * 如果当前 Activity 是一个 BaseDialogActivity，则该调用将传递给 Activity。
     */
    fun hideHostLoading() {
        (requireActivity() as? BaseDialogActivity)?.dismissProgressDialog()
    }

    /**
     * 如果包含 Fragment 的 Activity 是 BaseDialogActivity 的实例，则委托给宿主 Activity 处理。
     */
    fun showHostHomeButton() {
        (activity as? BaseDialogActivity)?.showBindingDialog()
    }

    /**
     * 在宿主 Activity 中显示一条提示消息。
     *
     * @param hintText 将显示的提示文本。
     */
    fun showHostHint(hintText : String = "") {
        (requireActivity() as? BaseDialogActivity)?.showHintIn(hintText, this.requireActivity().supportFragmentManager)
    }

    /**
     * 在宿主 Activity 中显示一条提示消息。
     *
     * @param hintTextRes 资源 ID，用于指定显示消息的字符串。
     */
    fun showHostHintResource(@StringRes hintTextRes: Int) {
        (requireActivity() as? BaseDialogActivity)?.showHintResourceIn(hintTextRes, this.requireActivity().supportFragmentManager)
    }
}
