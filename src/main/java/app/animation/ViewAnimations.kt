/*
 * Builds Android view animations: looping scale pulses for groups of buttons, a scale-and-fade
 * dialog entrance, a keyframed shake, and looping slide and shrink motions grouped in
 * AnimatorSets. Each factory returns an animator that is set up but not started, so the caller
 * must call start() and must cancel the looping ones, because an INFINITE repeat count never ends
 * by itself. Most factories pair a ValueAnimator with a top-level update function that reads
 * animatedValue as a Float and writes it to view properties on every frame. The repeating ones use
 * REVERSE, so the value swings back and forth instead of jumping back to the start.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * Scale swings between 1 and 1.05; each leg takes 600 ms, so one full grow-and-shrink cycle takes
 * 1.2 s.
 */
fun createPulseAnimator(vararg buttonViews: View): Animator {
    return ValueAnimator.ofFloat(1f, 1.05f).apply {
        addUpdateListener { scaleViewsToAnimatedValue(buttonViews, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 600L
    }
}

fun scaleViewsToAnimatedValue(views: Array<out View>, animation: ValueAnimator) {
    // The cast holds because the animator is built with ofFloat, so animatedValue is always a
    // Float here.
    val value = animation.animatedValue as Float
    for (v in views) {
        v.scaleX = value
        v.scaleY = value
    }
}

fun createPressShrinkAnimator(vararg buttonViews: View): Animator {
    return ValueAnimator.ofFloat(1f, 0.90f).apply {
        addUpdateListener { scaleViewArray(buttonViews, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }
}

fun scaleViewArray(views: Array<out View>, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    for (v in views) {
        v.scaleX = value
        v.scaleY = value
    }
}

fun createDialogEnterAnimator(dialogView: View): Animator {
    // The view starts at 30% of its size, and OvershootInterpolator pushes the value briefly past
    // 1 before it settles at 1.
    return ValueAnimator.ofFloat(0.3f, 1f).apply {
        addUpdateListener { scaleAndFadeViewOnUpdate(dialogView, it) }
        interpolator = OvershootInterpolator()
        duration = 300L
    }
}

/**
 * One value drives both size and opacity, so at 0.5 the view is half size and half transparent.
 */
fun scaleAndFadeViewOnUpdate(view: View, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    view.scaleX = value
    view.scaleY = value
    view.alpha = value
}

fun createHandWaveAnimatorSet(handView: View, waveView: View): AnimatorSet {
    // The wave shrinks from full size to nothing and grows back on each reverse.
    val waveAnim = ValueAnimator.ofFloat(1f, 0.0f).apply {
        addUpdateListener { scaleViewXY(waveView, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }
    // A single value is taken as the end value, and translateViewXY applies it to both axes, so
    // the hand moves diagonally right and down.
    val slideAnim = ValueAnimator.ofFloat(50f).apply {
        addUpdateListener { translateViewXY(handView, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }
    return AnimatorSet().apply {
        // with() starts both animators together, and their equal 350 ms durations keep the slide
        // and wave in step.
        play(slideAnim).with(waveAnim)
    }
}

fun scaleViewXY(view: View, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    view.scaleX = value
    view.scaleY = value
}

fun translateViewXY(view: View, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    view.translationX = value
    view.translationY = value
}

fun createGrowPulseAnimator(vararg buttonViews: View): Animator {
    return ValueAnimator.ofFloat(1f, 1.1f).apply {
        addUpdateListener { scaleViewsByValue(buttonViews, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 450L
    }
}

fun scaleViewsByValue(views: Array<out View>, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    for (v in views) {
        v.scaleX = value
        v.scaleY = value
    }
}

/**
 * Plays once over duration: scale dips to scaleSmall at 25%, rises to scaleLarge and holds there
 * until 75%, then returns to 1. Rotation flips sign every tenth of the duration, so with 1000 ms
 * and 10 degrees the view tilts back and forth every 100 ms and ends upright.
 */
fun createShakeAnimator(
    view: View,
    scaleSmall: Float,
    scaleLarge: Float,
    shakeDegrees: Float,
    duration: Long
): Animator {
    val keyframesX = PropertyValuesHolder.ofKeyframe(
        View.SCALE_X,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.25f, scaleSmall),
        Keyframe.ofFloat(0.5f, scaleLarge),
        Keyframe.ofFloat(0.75f, scaleLarge),
        Keyframe.ofFloat(1f, 1f)
    )
    val keyframesY = PropertyValuesHolder.ofKeyframe(
        View.SCALE_Y,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.25f, scaleSmall),
        Keyframe.ofFloat(0.5f, scaleLarge),
        Keyframe.ofFloat(0.75f, scaleLarge),
        Keyframe.ofFloat(1f, 1f)
    )
    val keyframesRotate = PropertyValuesHolder.ofKeyframe(
        View.ROTATION,
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(0.1f, -shakeDegrees),
        Keyframe.ofFloat(0.2f, shakeDegrees),
        Keyframe.ofFloat(0.3f, -shakeDegrees),
        Keyframe.ofFloat(0.4f, shakeDegrees),
        Keyframe.ofFloat(0.5f, -shakeDegrees),
        Keyframe.ofFloat(0.6f, shakeDegrees),
        Keyframe.ofFloat(0.7f, -shakeDegrees),
        Keyframe.ofFloat(0.8f, shakeDegrees),
        Keyframe.ofFloat(0.9f, -shakeDegrees),
        Keyframe.ofFloat(1f, 0f)
    )
    return ObjectAnimator.ofPropertyValuesHolder(view, keyframesX, keyframesY, keyframesRotate).apply {
        // this is needed because the duration parameter shadows the animator's property inside
        // apply.
        this.duration = duration
    }
}

fun createSettleAnimator(vararg buttonViews: View): Animator {
    // Runs the opposite way to createGrowPulseAnimator, starting enlarged at 1.1 and easing down
    // to normal size.
    return ValueAnimator.ofFloat(1.1f, 1f).apply {
        addUpdateListener { scaleViewsOnUpdate(buttonViews, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 600L
    }
}

fun scaleViewsOnUpdate(views: Array<out View>, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    for (v in views) {
        v.scaleX = value
        v.scaleY = value
    }
}

fun createTranslateAnimatorSet(handView: View): AnimatorSet {
    // A single animator wrapped in a set, so callers get an AnimatorSet like
    // createHandWaveAnimatorSet returns.
    val slideAnim = ValueAnimator.ofFloat(40f).apply {
        addUpdateListener { translateViewOnUpdate(handView, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 600L
    }
    return AnimatorSet().apply { play(slideAnim) }
}

fun translateViewOnUpdate(view: View, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    view.translationX = value
    view.translationY = value
}
