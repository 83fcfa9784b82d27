/*
 * A button that pulses its size on a repeating timer. startPulse builds the pulse AnimatorSet
 * once, starts it, and sends a delayed empty message. The handler for that message calls
 * startPulse again, so the cycle keeps going until stopPulse removes the message and cancels the
 * set. In the second style, the end listener chains a repeated pulse and then a bounce through
 * posted runnables, with bouncePending tracking which step comes next.
 */
package app.interstitial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton
import app.util2.StringDecoder

class PulseButton : AppCompatButton {

    private var pulseSet: AnimatorSet? = null
    private var bounceSet: AnimatorSet? = null
    /**
     * Flips on each pulse end in the second style: false means the next end replays the pulse,
     * true means the next end starts the bounce.
     */
    private var bouncePending: Boolean = false
    /**
     * Gap in milliseconds added to the animation time to get the delay between cycles; 2500 by
     * default.
     */
    private var zoomInterval = 2500L

    private var useStyle2 = false

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    /**
     * Any message runs startPulse; this class only sends and removes what 0.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            startPulse()
        }
    }

    fun setUseStyle2(useStyle2: Boolean) {
        this.useStyle2 = useStyle2
    }

    fun setZoomInterval(zoomInterval: Long) {
        this.zoomInterval = zoomInterval
    }

    fun startPulse() {
        // The set is built only on the first call, so calling setUseStyle2 afterwards does not
        // change an animation that already exists.
        if (pulseSet == null) {
            if (useStyle2) {
                // Pulse followed by a separate bounce animation
                val scaleX = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 1f, 1.1f, 0.97f, 1.02f, 1f)
                val scaleY = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 1f, 1.1f, 0.97f, 1.02f, 1f)
                scaleX.interpolator = LinearInterpolator()
                scaleY.interpolator = LinearInterpolator()
                pulseSet = AnimatorSet()
                pulseSet!!.playTogether(scaleX, scaleY)
                // 500 ms, shared by both value tracks playing together.
                pulseSet!!.duration = 250 * 2

                pulseSet!!.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The bounce set is also built only once, on the first pulse end, and is
                        // reused after that.
                        if (bounceSet == null) {
                            // Bouncy effect
                            val scaleX2 = ObjectAnimator.ofFloat(this@PulseButton, StringDecoder.decode("", ""), 1f, 1.08f, 0.97f, 1.025f, 1f)
                            val scaleY2 = ObjectAnimator.ofFloat(this@PulseButton, StringDecoder.decode("", ""), 1f, 1.08f, 0.97f, 1.025f, 1f)
                            scaleX2.interpolator = LinearInterpolator()
                            scaleY2.interpolator = LinearInterpolator()
                            bounceSet = AnimatorSet()
                            bounceSet!!.playTogether(scaleX2, scaleY2)
                            bounceSet!!.duration = 200 * 3
                        }
                        if (bouncePending) {
                            // Run the bounce shortly after the pulse
                            bouncePending = false
                            handler.postDelayed({ bounceSet!!.start() }, 200L)
                        } else {
                            // Repeat the pulse once, then bounce
                            handler.postDelayed({ pulseSet!!.start() }, 150L)
                            // Set after posting, so the end of the replayed pulse sees true and
                            // moves on to the bounce.
                            bouncePending = true
                        }
                    }
                })
            } else {
                // Single pulse, played twice
                val scaleX = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 1f, 1.15f, 1f)
                val scaleY = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 1f, 1.15f, 1f)
                scaleX.repeatCount = 1
                scaleY.repeatCount = 1
                pulseSet = AnimatorSet()
                pulseSet!!.interpolator = LinearInterpolator()
                pulseSet!!.playTogether(scaleX, scaleY)
                // AnimatorSet gives each child 1000 ms, and with repeatCount 1 each child runs
                // twice, about 2000 ms in all.
                pulseSet!!.duration = 500L * 2
            }
        }
        // Do nothing while a pulse is still running
        if (pulseSet!!.isStarted) {
            return
        }
        pulseSet!!.start()
        // With the default interval, style two runs 500 + 150 + 500 + 200 + 600 = 1950 ms of
        // animation and waits 2500 + 1450 = 3950 ms before the next cycle. The other style waits
        // 2500 + 2000 = 4500 ms.
        val nextDelay = zoomInterval + if (useStyle2) 1450 else 2000
        handler.sendEmptyMessageDelayed(0, nextDelay)
    }

    /**
     * Removing pending what-0 messages ends the timer, and cancelling stops a running pulse. The
     * next startPulse reuses the same set.
     */
    fun stopPulse() {
        handler.removeMessages(0)
        if (pulseSet != null && pulseSet!!.isStarted) {
            pulseSet!!.cancel()
        }
    }
}
