/*
 * Starts the dialog's entry sequence by showing the scale layer and bouncing its size. Its end
 * listener then chains the reveal, the fade-in and the badge steps.
 */
package app.animation2

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.device.showView

class ScaleBounceCoroutine(val dialog: TaskRewardDialog){
    fun run(){
        showView(dialog.binding.scaleLayer)
        // The three keyframes are evenly spaced, so with linear timing the scale goes from 0.75 to
        // 1.10 over the first 300 ms and then settles back to 1.
        val scaleAnimator = ValueAnimator.ofFloat(0.75f, 1.10f, 1f)
        scaleAnimator.duration = 600
        scaleAnimator.interpolator = LinearInterpolator()
        scaleAnimator.addUpdateListener(ScaleUpdateListener(dialog,scaleAnimator))
        scaleAnimator.addListener(RevealAnimatorListener(dialog))
        scaleAnimator.start()
    }
}
