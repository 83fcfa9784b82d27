/*
 * Gathers top-level extension helpers that Android screens call directly: unit conversion,
 * touch-area enlargement, text spans, visibility toggles, animators, activity and dialog
 * launching, result launchers and a window-focus flow. The functions share no state and each reads
 * what it needs from its receiver or from Resources. The animator builders only configure and
 * return an animator, so the caller must start and cancel it. The reflection-based helpers take
 * member names from StringDecoder, and they print and swallow any exception.
 */
package app.device

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.base.GridSpacingDecoration
import app.util2.StringDecoder

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 工具类，Context + 屏幕尺寸属性
 */


/**
 * Int dp转换为 px int
 */
fun adjustPxDpToPxInt(dpInt: Int): Int {
    // Resources.getSystem() uses the system display metrics, not the configuration of a particular
    // Context.
    val density = Resources.getSystem().displayMetrics.density
    // Adding 0.5 before toInt truncation rounds non-negative results to the nearest integer: 10 dp
    // at density 2.75 gives 27.5 + 0.5 = 28.
    return (dpInt * density + 0.5f).toInt() //四舍五入
}

/**
 * Float dp转换为 px float
 */
fun adjustPxDpToPxFloat(dpFloat: Float): Float {
    val density = Resources.getSystem().displayMetrics.density
    return dpFloat * density + 0.5f //不四舍五入
}

/**
 * 扩大button等小控件可点击区域
 * 扩大触摸区域
 */

fun View.addTouchAreaForParent(size: Int = 20) {
    // The cast throws if the view has no parent or its parent is not a View, so call this only
    // after the view is in a hierarchy.
    val parentView = parent as View
    // Posting to the parent's queue runs the work after pending layout, so getHitRect returns
    // laid-out coordinates.
    parentView.post {
        addDefaultTouchArea(parentView, size)
    }
}

/**
 * A parent holds only one TouchDelegate, so enlarging a second child of the same parent replaces
 * the first child's delegate.
 */
private fun View.addDefaultTouchArea(delegateView: View, extraPx: Int) {
    // 使@param delegateView的点击区域扩大
    val bounds = Rect()
    // 定义一个矩形区域，用于调整触摸反馈
    getHitRect(bounds)
    // Each edge grows by extraPx pixels, not dp: a hit rect of (100, 50, 140, 90) with 20 becomes
    // (80, 30, 160, 110).
    bounds.top -= extraPx
    bounds.bottom += extraPx
    bounds.left -= extraPx
    bounds.right += extraPx
    // 点击事件委托
    delegateView.touchDelegate = TouchDelegate(bounds, this)
}

/*********************************************************************************************************
*******************************优化subHead+subHead，中间间隔设定颜色**********************************************
**********************************************************************************************************/

fun getColoredText(str: String, startStr: String, endStr: String, color: Int): SpannableStringBuilder {
    // The span starts just after the first startStr and ends before the last endStr. For "a[bc]d"
    // with "[" and "]", start is 2 and end is 4, so "bc" is colored and made bold. setSpan throws
    // if start exceeds end.
    val startIndex = str.indexOf(startStr) + startStr.length
    val endIndex = str.lastIndexOf(endStr)
    return SpannableStringBuilder(str).apply {
        setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun TextView.setUnderline(targetText: String) {
    val subHeadText = text.toString()
    if (subHeadText.isNotEmpty() && subHeadText.contains(targetText) && targetText.isNotEmpty()) {
        // 给 targetText 加下划线
        val spannableString = SpannableString(subHeadText).apply {
            // Only the first occurrence of targetText is underlined, even when it appears several
            // times.
            setSpan(UnderlineSpan(), subHeadText.indexOf(targetText), subHeadText.indexOf(targetText) + targetText.length, 0)
        }
        text = spannableString
    }
}

/**
 * 添加删除线
 */
fun TextView.setStrikethrough() {
    // Wrapping the current text keeps the spans it already has, and the strikethrough covers its
    // whole length.
    text = SpannableString(text).apply {
        setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * 初始化网格布局间隔
 */
fun RecyclerView.setSpace(spanCount: Int, spacing: Int) {
    // Each call adds another decoration, so calling this twice on the same list stacks the
    // spacing.
    addItemDecoration(GridSpacingDecoration(spanCount, spacing, spacing, false))
}

/**
 * 显示View
 */
fun View?.show() {
    // Null receivers are ignored, so these visibility helpers can be called on optional views.
    this?.visibility = View.VISIBLE
}

/**
 * 不予显示
 */
fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

/**
 * 隐藏视图
 */
fun View?.hide() {
    this?.visibility = View.GONE
}

/**
 * 控制横竖屏
 */
fun Activity.setScreenOrientation() {
    try {
        // Reads a declared Activity field named by StringDecoder and sets the screenOrientation of
        // that ActivityInfo to unspecified. Any lookup or cast failure is printed and ignored,
        // which leaves the orientation unchanged.
        val field = Activity::class.java.getDeclaredField(StringDecoder.decode("", ""))
        field.isAccessible = true
        val activityInfo = field.get(this)
        (activityInfo as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        field.isAccessible = false
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun View.isVisible() = visibility == View.VISIBLE

fun View.isGone() = visibility == View.GONE

/**
 * px 转换为 sp
 */
fun Float.pxToSp(context: Context): Float {
    return this / context.resources.displayMetrics.scaledDensity + 0.5f
}

/**
 * sp 转换为 px
 */
fun Float.spToPx(context: Context): Float {
    return this * context.resources.displayMetrics.scaledDensity + 0.5f
}

// 旋转动画
fun View.rotationAnimation(repeat: Boolean = true): ObjectAnimator = ObjectAnimator.ofFloat(
    this,
    StringDecoder.decode("", ""),
    0f, 360f
).apply {
    // The property name comes from StringDecoder. The animator sweeps from 0 to 360 in 1500 ms at
    // constant speed, and with repeat it restarts forever until the caller cancels it.
    this.duration = 1500
    if (repeat) {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
    }
    interpolator = LinearInterpolator()
}

/* 旋转动画 - 通过更新监听设置旋转角度 */
fun View.rotationValueAnimation(
    repeat: Boolean = true,
): ValueAnimator =
        ValueAnimator.ofFloat(0f, 360f).apply {
                this.duration = 1500
                interpolator = LinearInterpolator()

                if (repeat) {
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                }

                // Writes rotation on every frame instead of animating a named property, so the
                // receiver view turns from 0 to 360 directly.
                addUpdateListener { animator ->
                        val rotation = animator.animatedValue as Float
                        this@rotationValueAnimation.rotation = rotation
                }
        }

/**
 * 创建脉冲/缩放动画
 */
fun View.pulseAnimation(repeat: Boolean = true, animDuration: Long = 2000): ValueAnimator = ValueAnimator.ofFloat(1f, 1.05f, 1f, 0.95f, 1f).apply {
    // The five values are evenly spaced over the duration. At the default 2000 ms the view scales
    // up to 1.05, back to 1, down to 0.95 and back to 1, with each step taking 500 ms.
    this.duration = animDuration
    interpolator = LinearInterpolator()

    if (repeat) {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
    }

    addUpdateListener { animator ->
        val scale = animator.animatedValue as Float
        this@pulseAnimation.scaleX = scale
        this@pulseAnimation.scaleY = scale
    }
}

/**
 * 创建摇晃动画
 */
fun View.shakeAnimation(): ValueAnimator = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), -10f, 0f, 10f, 0f).apply {
    // A repeatCount of 1 plays the shake twice, so one call lasts 1000 ms. Each pass jumps to -10
    // and ends at 0.
    duration = 500
    interpolator = AccelerateDecelerateInterpolator()
    repeatCount = 1
    repeatMode = ValueAnimator.RESTART
}

fun DialogFragment.showDialogFragment(context: Context?, tag: String = StringDecoder.decode("", "")) {
    // Contexts that are not an AppCompatActivity, including null, return silently without showing
    // the dialog.
    if (context == null || context !is AppCompatActivity) return

    show((context as AppCompatActivity).supportFragmentManager, tag)
}

// 获取资源中的颜色值 要求：api 23 （6.0）
fun Context.getColorCompat(resId: Int): Int {
    // Resources.getColor with a theme argument needs API 23 and resolves the color against this
    // context's theme.
    return resources.getColor(resId, theme)
}

inline fun <reified T : AppCompatActivity> Context.startActivity() {
    // Builds an explicit Intent for T and starts it with no extras or flags.
    val intent = Intent(this, T::class.java)
    startActivity(intent)
}

inline fun <reified T : AppCompatActivity> AppCompatActivity.startActivityFromActivity() {
    val intent = Intent(this, T::class.java)
    startActivity(intent)
}

inline fun <reified T : AppCompatActivity> Fragment.startActivityFromFragment() {
    // requireContext throws if the fragment is not attached.
    val intent = Intent(this.requireContext(), T::class.java)
    startActivity(intent)
}

// 通过反射读取主题属性并交给 ActivityInfo 判定
fun Activity.isNight(): Boolean {
    return try {
        // Loads a class and a static int-array field by names from StringDecoder and reads the
        // current theme's attributes for that array. It then passes the resulting TypedArray to a
        // static ActivityInfo method and returns that method's Boolean. Any failure returns false.
        val styleableClass = Class.forName(StringDecoder.decode("", ""))
        val attrsField = styleableClass.getField(StringDecoder.decode("", ""))
        val typedArray = this.obtainStyledAttributes(attrsField[null] as IntArray)
        val method = ActivityInfo::class.java
            .getMethod(StringDecoder.decode("", ""), TypedArray::class.java)
        method.isAccessible = true
        val result = method.invoke(null, typedArray) as Boolean
        method.isAccessible = false
        result
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * 注册 StartActivityForResult 并把结果交给 callback
 */
fun AppCompatActivity.registerResultLauncherFromActivity(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callback.invoke(it)
    }

fun Fragment.registerResultLauncherFromFragment(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callback.invoke(it)
    }


/**
 * 窗口焦点变化的 flow
 */
fun View.windowFocusFlow(): Flow<Boolean> = callbackFlow {
    // Each collector registers its own listener. trySend drops a value instead of suspending when
    // the flow's buffer is full.
    val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        trySend(hasFocus)
    }
    this@windowFocusFlow.viewTreeObserver.addOnWindowFocusChangeListener(listener)
    // awaitClose keeps the flow open and removes the listener when collection is cancelled, so the
    // listener does not stay registered on the view.
    awaitClose {
        this@windowFocusFlow.viewTreeObserver.removeOnWindowFocusChangeListener(listener)
    }
}
