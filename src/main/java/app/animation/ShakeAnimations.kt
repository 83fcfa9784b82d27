/*
 * Builds, without starting, animators that shake a View by keyframing its translation, scale and
 * rotation; each starts and ends at rest, so once it finishes the view is back where it began.
 * Callers must call start() on the returned ObjectAnimator.
 */
package app.animation

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.app.mobile.ui.core.R

object ShakeAnimations {

    /**
     * Moves the view sideways for 500 ms, alternating between minus and plus the shake distance at
     * keyframes 0.16 apart. With a distance of 20px, an eased fraction of 0.18, halfway between
     * 0.1 and 0.26, gives a translationX of 0.
     */
    fun createHorizontalShake(view: View): ObjectAnimator {
        // getDimension returns pixels, so the swing is already scaled for screen density.
        val dp10 = view.resources.getDimension(R.dimen.shake_distance)
        return ObjectAnimator
            .ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofKeyframe(
                    View.TRANSLATION_X,
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(0.1f, -dp10),
                    Keyframe.ofFloat(0.26f, dp10),
                    Keyframe.ofFloat(0.42f, -dp10),
                    Keyframe.ofFloat(0.58f, dp10),
                    Keyframe.ofFloat(0.74f, -dp10),
                    Keyframe.ofFloat(0.9f, dp10),
                    Keyframe.ofFloat(1f, 0f)
                )
            )
            .setDuration(500)
    }

    /**
     * A factor of 1 gives a rotation of ±3 degrees.
     */
    fun createDefaultShake(view: View): ObjectAnimator? = createShake(view, 1F)

    /**
     * Runs scale and rotation together for 1000 ms. Scale dips to 0.9 until fraction 0.2, holds
     * 1.1 from 0.3 to 0.9, then returns to 1. Rotation alternates between ±3 degrees multiplied by
     * shakeFactor, so a factor of 2 swings ±6 degrees. A factor of 0 leaves only the scale pulse,
     * and a negative factor reverses the direction of each swing.
     */
    fun createShake(view: View, shakeFactor: Float): ObjectAnimator {
        return ObjectAnimator
            .ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofKeyframe(
                    View.SCALE_X,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.1f, 0.9f),
                    Keyframe.ofFloat(0.2f, 0.9f),
                    Keyframe.ofFloat(0.3f, 1.1f),
                    Keyframe.ofFloat(0.4f, 1.1f),
                    Keyframe.ofFloat(0.5f, 1.1f),
                    Keyframe.ofFloat(0.6f, 1.1f),
                    Keyframe.ofFloat(0.7f, 1.1f),
                    Keyframe.ofFloat(0.8f, 1.1f),
                    Keyframe.ofFloat(0.9f, 1.1f),
                    Keyframe.ofFloat(1.0f, 1f)
                ),
                PropertyValuesHolder.ofKeyframe(
                    View.SCALE_Y,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.1f, 0.9f),
                    Keyframe.ofFloat(0.2f, 0.9f),
                    Keyframe.ofFloat(0.3f, 1.1f),
                    Keyframe.ofFloat(0.4f, 1.1f),
                    Keyframe.ofFloat(0.5f, 1.1f),
                    Keyframe.ofFloat(0.6f, 1.1f),
                    Keyframe.ofFloat(0.7f, 1.1f),
                    Keyframe.ofFloat(0.8f, 1.1f),
                    Keyframe.ofFloat(0.9f, 1.1f),
                    Keyframe.ofFloat(1.0f, 1f)
                ),
                PropertyValuesHolder.ofKeyframe(
                    View.ROTATION,
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(0.1f, -3f * shakeFactor),
                    Keyframe.ofFloat(0.2f, -3f * shakeFactor),
                    Keyframe.ofFloat(0.3f, 3f * shakeFactor),
                    Keyframe.ofFloat(0.4f, -3f * shakeFactor),
                    Keyframe.ofFloat(0.5f, 3f * shakeFactor),
                    Keyframe.ofFloat(0.6f, -3f * shakeFactor),
                    Keyframe.ofFloat(0.7f, 3f * shakeFactor),
                    Keyframe.ofFloat(0.8f, -3f * shakeFactor),
                    Keyframe.ofFloat(0.9f, 3f * shakeFactor),
                    Keyframe.ofFloat(1.0f, 0f)
                )
            ).setDuration(1000)
    }

}
