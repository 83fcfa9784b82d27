/*
 * Shows a full-screen dimmed tip popup with a logo, picture, title and description over an
 * activity, and hides it again after five seconds. The companion keeps one shared instance: each
 * show call dismisses the previous popup, builds a new one for the activity, fills its views
 * through the setters and then calls the instance's show. That method posts to a main-looper
 * handler, retrying once after 200 ms if the decor view has no window token yet. Dismiss cancels
 * every pending post and clears the shared instance.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.AppForegroundTracker
import app.base.DimmedPopupWindow
import com.app.mobile.ui.core.R

class TipPopup(context: Context) {
  companion object {
    /**
     * Shared across activities; set to null by dismiss or clearInstance.
     */
    private var instance: TipPopup? = null

    fun show(
        activity: Activity,
        logo: Int,
        pic: Int,
        title: Int,
        desc: Int,
        onClick: View.OnClickListener?
    ) {
      if (activity.isFinishing) return
      // Dismissing first cancels the old popup's pending retry and auto-hide posts before it is
      // replaced.
      instance?.dismiss()
      instance = TipPopup(activity)
      if (instance?.popup == null) {
        instance?.dismiss()
        return
      }
      instance?.setClickListener(onClick)
      instance?.setLogo(logo)
      instance?.setPic(pic)
      instance?.setTitle(title)
      instance?.setDescription(desc)
      instance?.show(activity)
    }

    fun clearInstance() {
      instance = null
    }

    /**
     * Shows the current popup again on the given activity and schedules a fresh five-second hide;
     * does nothing when there is no instance.
     */
    fun reshow(activity: Activity) {
      instance?.show(activity)
    }

    fun showOnTopActivity(
        logo: Int,
        pic: Int,
        title: Int,
        desc: Int,
        onClick: View.OnClickListener?
    ) {
      // Uses whichever activity the tracker reports as current, and returns when there is none.
      val activity = AppForegroundTracker.instance.currentActivity ?: return
      if (activity.isFinishing) return

      instance?.dismiss()
      instance = TipPopup(activity)
      if (instance?.popup == null) {
        instance?.dismiss()
        return
      }
      instance?.setClickListener(onClick)
      instance?.setLogo(logo)
      instance?.setPic(pic)
      instance?.setTitle(title)
      instance?.setDescription(desc)
      instance?.show(activity)
    }
  }

  private var popup: DimmedPopupWindow

  private var rootView: View
  private var logoView: ImageView
  private var picView: ImageView
  private var titleView: TextView
  private var descView: TextView

  /**
   * Bound to the main looper so the delayed show and hide run on the UI thread.
   */
  private var handler: Handler? = Handler(Looper.getMainLooper())

  init {
    popup = DimmedPopupWindow(
      context,
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT,
      R.layout.BB2x983xxxx
    )
    popup.popupWindow?.apply {
      isFocusable = false
      isOutsideTouchable = false
      animationStyle = R.style.A1aa605aaAa
    }
    // Each cast to a non-null type throws if the layout lacks that id.
    rootView = popup.contentView?.findViewById<View>(R.id.I947qqq4Iqq) as View
    logoView = popup.contentView?.findViewById<ImageView>(R.id.E1h352hhhhE) as ImageView
    picView = popup.contentView?.findViewById<ImageView>(R.id.Ehh6hhhE871) as ImageView
    titleView = popup.contentView?.findViewById<TextView>(R.id.Lvv485vvv4L) as TextView
    descView = popup.contentView?.findViewById<TextView>(R.id.JeeJ176eee1) as TextView
  }

  fun setClickListener(onClick: View.OnClickListener?) {
    rootView.setOnClickListener(onClick)
  }

  fun setLogo(logo: Int) {
    // A zero id leaves the logo view as the layout defines it.
    if (logo != 0) logoView.setImageResource(logo)
  }

  fun setPic(pic: Int) {
    // A zero id hides the picture entirely, so setPic(0) makes the view GONE.
    if (pic != 0) picView.setImageResource(pic) else picView.visibility = View.GONE
  }

  fun setTitle(title: Int) {
    // The id must be a valid string resource, or getString throws.
    titleView.text = rootView.context.getString(title)
  }

  fun setDescription(description: Int) {
    descView.text = rootView.context.getString(description)
  }

  /**
   * The hide timer starts at this call, so a popup shown by the 200 ms retry stays up for about
   * 4.8 s.
   */
  fun show(activity: Activity) {
    val target = activity.window.decorView
    if (target.windowToken == null) {
      // Decor view not attached yet; try again shortly
      handler?.postDelayed({ showAt(target, activity) }, 200L)
    } else {
      popup.showAtTop(target, 0, 0)
    }
    // Hide automatically after a few seconds
    handler?.postDelayed({ dismiss() }, 5000L)
  }

  fun showAt(target: View, activity: Activity) {
    // Called by the retry, and skipped if the view is still detached or the activity is finishing.
    if (target.windowToken == null || activity.isFinishing) return
    popup.showAtTop(target, 0, 0)
  }

  fun showSafely(target: View, activity: Activity) {
    if (target.windowToken != null && !activity.isFinishing) {
      popup.showAtTop(target, 0, 0)
    }
  }

  fun dismiss() {
    popup.dismissPopup()
    // A null token removes every pending post on this handler, covering both the retry and the
    // auto-hide.
    handler?.removeCallbacksAndMessages(null)
    // Clears the shared reference, so reshow does nothing until the next show.
    instance = null
  }
}
