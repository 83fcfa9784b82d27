/*
 * Shows a promotional dialog with an animation, an optional highlighted count and three buttons.
 * initViews loads the animation assets and shows the count from StreakTracker.currentCount() only
 * when it is above zero. It then wires every button to report a click through EventTracker and
 * dismiss, and starts an endless pulse on the image. Only the action button also runs
 * onActionClick, which the host sets after create().
 */
package app.calendar2

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import ad.listener.EventTracker
import app.base.BaseBindingDialogFragment
import app.databinding.PromoDialogBinding
import app.device.makeInvisible
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

class PromoDialog : BaseBindingDialogFragment<PromoDialogBinding>() {

	companion object {
		@JvmStatic fun create() : PromoDialog = PromoDialog()
	}

	/**
	 * Defaults to a no-op, so the action button only dismisses unless the host assigns a callback;
	 * it runs after dismiss().
	 */
	var onActionClick: () -> Unit = {}

	override fun getScreenName(): String = StringDecoder.decode("", "")

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?,
	): PromoDialogBinding = PromoDialogBinding.inflate(inflater, container, false)

	override fun initViews() {
    binding.animationView.setAnimation(StringDecoder.decode("", ""))
    binding.animationView.setImageAssetsFolder(StringDecoder.decode("", ""))
    val videoCnt = StreakTracker.currentCount()
    // A count of zero or less skips the formatted text and hides the count view instead.
    if (videoCnt > 0) {
      showVideoCount(videoCnt, requireContext())
    } else
      binding.countText.makeInvisible()
		binding.closeButton.setOnClickListener {
			EventTracker.reportClick(StringDecoder.decode("", ""))
			dismiss()
		}
		binding.actionButton.setOnClickListener {
			EventTracker.reportClick(StringDecoder.decode("", ""))
			dismiss()
			onActionClick()
		}
		binding.secondaryButton.setOnClickListener {
			EventTracker.reportClick(StringDecoder.decode("", ""))
			dismiss()
		}
    startPulseAnimation()
  }

  fun startPulseAnimation() {
    // Scales from 1 to 0.8 and back over each 600 ms cycle, restarting forever; at about 300 ms
    // the image is drawn at 80% size.
    val pulseAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
      duration = 600L
      repeatCount = ValueAnimator.INFINITE
      repeatMode = ValueAnimator.RESTART
      addUpdateListener { animator ->
        val scale = animator.animatedValue as Float
        binding.image.scaleX = scale
        binding.image.scaleY = scale
      }
    }
    pulseAnimator.start()
  }
	
	fun showVideoCount(videoCnt: Int, context: Context) {
    val string: String = String.format(StringDecoder.decode("", ""), videoCnt.toString())
    val key = videoCnt.toString()
    val key2 = StringDecoder.decode("", "")

    // Get the colors for the spans
    val color1 = ResourcesCompat.getColor(context.resources, R.color.count_highlight, context.theme)
    val color2 = ResourcesCompat.getColor(context.resources, R.color.count_highlight, context.theme)

    // Create the spans
    val span1 = ForegroundColorSpan(color1)
    val span2 = ForegroundColorSpan(color2)

    // Create a SpannableString from the given string
    val spannableString = SpannableString(string)

    // Find the start indexes for each key
    val keyIndex1 = string.indexOf(key)
    val keyIndex2 = string.indexOf(key2)

    // Set the foreground color for the keys
    spannableString.setSpan(span1, keyIndex1, keyIndex1 + key.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    spannableString.setSpan(span2, keyIndex2, keyIndex2 + key2.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

    // Apply the spannable string to the TextView
    binding.countText.text = spannableString
}
}
