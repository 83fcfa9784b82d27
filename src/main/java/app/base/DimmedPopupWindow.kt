package app.base

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import java.lang.ref.WeakReference

/**
 * @param context used to initialize popup window, held through a WeakReference
 * @param width width of popup window
 * @param height height of popup window
 * @param layoutId layout id of popup window contentView
 **/
class DimmedPopupWindow(
    context: Context,
    width: Int,
    height: Int,
    layoutId: Int
) : ValueAnimator.AnimatorUpdateListener, PopupWindow.OnDismissListener {
    private val contextRef = WeakReference(context)
    val contentView: View = LayoutInflater.from(context).inflate(layoutId, null)
    val popupWindow: PopupWindow = PopupWindow(contentView, width, height).apply {
        isFocusable = true
        isOutsideTouchable = true
        setOnDismissListener(this@DimmedPopupWindow)
    }

    /**
     * Dismisses the popup window if it is currently showing.
     */
    fun dismissPopup() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    /**
     * Adjusts the height of the popup window to fill the remaining screen height dynamically if it's set to MATCH_PARENT.
     * This method is useful when the popup window's height needs to be adjusted based on the parent view's position.
     *
     * @param parentView The parent view used to calculate the remaining screen height.
     */
    fun adjustHeightToScreen(parentView: View) {
        if (popupWindow.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            val location = Rect()
            parentView.getGlobalVisibleRect(location)
            val screenHeight = parentView.resources.displayMetrics.heightPixels
            popupWindow.height = screenHeight - location.bottom
        }
    }

    private fun getContext() : Context? = contextRef.get()

    /**
     * Dims the background of the parent activity to focus on the popup window.
     * This method changes the alpha of the parent activity window.
     */
    fun dimBackground() {
        try {
            val parentActivity = getContext() as? Activity ?: return
            val layoutParams = parentActivity.window.attributes
            layoutParams.alpha = 0.4f
            parentActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            parentActivity.window.attributes = layoutParams
        } catch (e: Exception) {
            // ignored
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {}

    /**
     * Displays the popup centered on the screen.
     *
     * @param parentView The parent view used to attach the popup.
     * @param width The width of the popup.
     * @param height The height of the popup.
     */
    fun showCentered(parentView: View, width: Int, height: Int) {
        if (!popupWindow.isShowing) {
            popupWindow.setBackgroundDrawable(null)
            popupWindow.showAtLocation(parentView, Gravity.CENTER, width, height)
        }
    }

    /**
     * Displays the popup at the top of the screen.
     *
     * @param parentView The parent view used to attach the popup.
     * @param width The horizontal padding of the popup from the center of the screen.
     * @param height The vertical padding of the popup from the top of the screen.
     */
    fun showAtTop(parentView: View, width: Int, height: Int) {
        if (!popupWindow.isShowing) {
            popupWindow.setBackgroundDrawable(null)
            popupWindow.showAtLocation(parentView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, width, height)
        }
    }

    /**
     * Displays the popup anchored directly beneath a specified view.
     *
     * @param anchor The view that the popup should be displayed below.
     */
    fun showAsDropDown(anchor: View) {
        if (!popupWindow.isShowing) {
            adjustHeightToScreen(anchor)
            popupWindow.showAsDropDown(anchor)
        }
    }


    /**
     * Displays the popup as a drop-down with additional horizontal and vertical offsets.
     *
     * @param anchor The view that the popup should be displayed relative to.
     * @param xOffset Offset to adjust the horizontal position of the popup.
     * @param yOffset Offset to adjust the vertical position of the popup.
     */
    fun showAsDropDownWithOffset(anchor: View, xOffset: Int, yOffset: Int) {
        if (!popupWindow.isShowing) {
            adjustHeightToScreen(anchor)
            popupWindow.showAsDropDown(anchor, xOffset, yOffset)
        }
    }

    /**
     * Restores the parent activity background opacity when the popup is dismissed.
     */
    override fun onDismiss() {
        try {
            val parentActivity = getContext() as? Activity ?: return
            val layoutParams = parentActivity.window.attributes
            layoutParams.alpha = 1.0f
            parentActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            parentActivity.window.attributes = layoutParams
        } catch (e: Exception) {
            // ignored
        }
    }
}
