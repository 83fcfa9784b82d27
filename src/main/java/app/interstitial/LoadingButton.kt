/*
 * A button whose background is a spinner drawable, with the drawable's numeric state driven by
 * touch, the enabled flag and visibility. Each constructor calls setupView, which installs the
 * drawable and sets its starting state from isEnabled. Callers use startAnimation and
 * stopAnimation to run it. Disabling the button or hiding it stops a running animation.
 */
package app.interstitial

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent

class LoadingButton : androidx.appcompat.widget.AppCompatButton {
    /**
     * The drawable shown as the button's background. setupView, the touch handler and the enabled
     * and visibility overrides all change its state.
     */
    @JvmField var spinner = ActivityTransferBinding()

    constructor(context: Context) : super(context) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setupView()
    }

    fun setupView() {
        background = spinner
        // Enabled buttons start in state 1 and disabled ones in state 3.
        spinner.setState(if (isEnabled) 1 else 3)
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
    }

    fun startAnimation() {
        spinner.start()
    }

    fun stopAnimation() {
        spinner.stop()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The else belongs to the inner if. While the button is enabled, ACTION_UP sets state 1
        // and any other action or a null event sets state 2. A disabled button leaves the state
        // unchanged.
        if (isEnabled) if (event != null && event.action == MotionEvent.ACTION_UP) {
            spinner.setState(1)
        } else {
            spinner.setState(2)
        }
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // may be called from the super constructor before the field is set
        if (spinner == null) return

        // Disabling both switches to state 3 and stops the animation.
        if (enabled) spinner.setState(1) else {
            spinner.setState(3)
            spinner.stop()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (spinner == null) return

        // The animation stops only when it is running and the view becomes INVISIBLE or GONE.
        // VISIBLE leaves it alone.
        if (spinner.isRunning && (visibility == INVISIBLE || visibility == GONE)) spinner.stop()
    }
}
