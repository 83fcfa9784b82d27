/*
 * Lays out two words as a crossing on a fixed four-by-four grid of tiles, one word across and one
 * down, sharing their first common letter. setWords builds the child tiles and records the
 * crossing cell in matchX, matchY and matchChar. onLayout then places each tile by finding it
 * through an id built from a decoded name plus its index. showAnswer requires an earlier setWords
 * call that found a match, since it fills the shared tile and then animates outward from it. It
 * reports the end of that animation to the listener set with setOnAnswerRightAnimEndListener.
 */
package com.dradaren.mobile.ui.crossword

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.TextView
import app.animation.ShakeAnimations
import app.util2.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.AppLogger
import kotlin.math.absoluteValue

class CrosswordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {


    /**
     * Builds the shared crossing tile: a loading-style background that is started at once, with no
     * text until showAnswer sets it. The tile is measured to exactly tileSize here because
     * onMeasure never measures children, so this is the only measure pass it gets.
     */
    private fun createAnimatedTile(): TextView {
        return TextView(context).apply {
            val skeleton = SkeletonDrawable(this.context)
            background = skeleton
            skeleton.start()
            includeFontPadding=false
            setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            clipToPadding = false
            clipChildren = false
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.app.mobile.ui.core.R.dimen.tile_text_size)
            )
            gravity = Gravity.CENTER

            measure(
                MeasureSpec.makeMeasureSpec(tileSize.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(tileSize.toInt(), MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Both getters read the dimension resource again on every access instead of caching it.
     */
    private val gap: Float
        get() = resources.getDimension(com.app.mobile.ui.core.R.dimen.tile_gap)
    private val tileSize: Float
        get() = resources.getDimension(com.app.mobile.ui.core.R.dimen.tile_size)

    /**
     * Grid column and row of the crossing cell; -1 means setWords found no shared letter.
     */
    private var matchX = -1
    private var matchY = -1
    private var matchChar = ""


    /**
     * Pairs each index i of firstWord with each index j of secondWord, and the first equal pair in
     * that order becomes the crossing. For example, with "CATS" and "STAR", C matches nothing, and
     * A at i=1 first meets A at j=2, so matchX=2 and matchY=1. Horizontal letters come from
     * secondWord and are added only on the i == 0 pass. A crossing found on a later pass therefore
     * removes the horizontal tile already added at column j.
     */
    fun setWords(firstWord: String, secondWord: String) {
        removeAllViews()
        matchX = -1
        matchY = -1
        var isMatchedFound = false
        firstWord.forEachIndexed { i, char ->
            secondWord.forEachIndexed { j, char2 ->
                if (matchX < 0 && char == char2 && !isMatchedFound) {
                    isMatchedFound = true
                    matchChar = char.toString()
                    matchX = j
                    matchY = i
                    val tv = createAnimatedTile().apply {
                        id = R.id.center_tile
                    }
                    AppLogger.log(StringDecoder.decode("", "")+char+StringDecoder.decode("", "")+matchX+StringDecoder.decode("", "")+matchY)
                    addView(tv)
                    // Removes any existing view with this column's id, so the crossing cell shows
                    // only the center tile.
                    removeView(findViewById<View?>(resources.getIdentifier(StringDecoder.decode("", "") + j, StringDecoder.decode("", ""), context.packageName)))
                } else {
                    if (i == 0) {
                        val str = secondWord[j].toString()
                        val tv = createLetterView(str).apply {
                            id = resources.getIdentifier(
                                StringDecoder.decode("", "") + j, StringDecoder.decode("", ""), context.packageName
                            )
                        }
                        addView(tv)
                        AppLogger.log(StringDecoder.decode("", "")+secondWord[j])
                    }
                }
            }
            // Adds the vertical letter for row i unless that row holds the crossing, where the
            // center tile stands in.
            if (matchY != i) {
                val str = firstWord[i].toString()
                val tv = createLetterView(str).apply {
                    id = resources.getIdentifier(
                        StringDecoder.decode("", "") + i, StringDecoder.decode("", ""), context.packageName
                    )
                }
                addView(tv)
                AppLogger.log(StringDecoder.decode("", "")+firstWord[i])
            }
        }
        requestLayout()
    }

    /**
     * Every cell's origin is index × (tileSize + gap). For example, with tileSize 48 and gap 8,
     * column 2 starts at x = 112. Only indices 0 to 3 are looked up, so letters past the fourth
     * are never positioned.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Position horizontal tiles
        for (j in 0 until 4) {
            val tile = findViewById<View?>(
                resources.getIdentifier(
                    StringDecoder.decode("", "") + j, StringDecoder.decode("", ""), context.packageName
                )
            )
            tile?.let {
                val x = j * (tileSize + gap)
                val y = matchY * (tileSize + gap)
                it.layout(x.toInt(), y.toInt(), (x + tileSize).toInt(), (y + tileSize).toInt())
            }
        }

        // Position vertical tiles
        for (i in 0 until 4) {
            val tile = findViewById<View?>(
                resources.getIdentifier(
                    StringDecoder.decode("", "") + i, StringDecoder.decode("", ""), context.packageName
                )
            )
            tile?.let {
                val x = matchX * (tileSize + gap)
                val y = i * (tileSize + gap)
                it.layout(x.toInt(), y.toInt(), (x + tileSize).toInt(), (y + tileSize).toInt())
            }
        }
        // Placed last, at the crossing cell both loops point to.
        val middleTile = findViewById<View?>(R.id.center_tile)
        middleTile?.let {
            val x = matchX * (tileSize + gap)
            val y = matchY * (tileSize + gap)
            it.layout(x.toInt(), y.toInt(), (x + tileSize).toInt(), (y + tileSize).toInt())
        }
    }

    /**
     * Ignores the parent's specs and always reports four tiles plus three gaps per side, e.g. 4·48
     * + 3·8 = 216 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (4 * tileSize + gap * 3).toInt()
        val height = (4 * tileSize + gap * 3).toInt()
        setMeasuredDimension(width, height)
    }

    /**
     * Builds an ordinary letter tile, also measured to exactly tileSize here since onMeasure never
     * measures children.
     */
    private fun createLetterView(letter: String): TextView {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            text = letter
            includeFontPadding=false
            setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.app.mobile.ui.core.R.dimen.tile_text_size)
            )
            background =
                resources.getDrawable(R.drawable.letter_tile_background, null)
            clipToPadding = false
            clipChildren = false
            gravity = Gravity.CENTER
            measure(
                MeasureSpec.makeMeasureSpec(tileSize.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(tileSize.toInt(), MeasureSpec.EXACTLY)
            )
        }
    }

    val MatchChar: String get() = matchChar

    /**
     * The cast on the center tile fails if setWords found no crossing.
     */
    fun showAnswer(str: String, scope: CoroutineScope) {
        val centerTextView = findViewById<TextView>(R.id.center_tile) as TextView
        centerTextView.background = resources.getDrawable(
            R.drawable.correct_tile_background, null
        )
        centerTextView.text = str
        // Gives the largest distance from the crossing to any grid edge, i.e. the number of
        // outward waves needed. For example, matchX=1 and matchY=3 give the values 1, 2, 3 and 0,
        // so the result is 3.
        val list = listOf<Int>(
            matchX - 0, matchX.minus(3).absoluteValue,
            matchY - 0, matchY.minus(3).absoluteValue
        ).sortedDescending()[0]
        // Wave i lights up the tiles i cells away from the crossing along its row and column. Each
        // wave starts 150 ms after the previous one, and indices with no view are skipped.
        scope.launch {
            for (i in 0..list) {
                val viewsToAnimate = mutableListOf<View>()
                if (i == 0) {
                    viewsToAnimate.add(findViewById<View>(R.id.center_tile))
                } else {
                    // Row above match
                    val rowAbove = resources.getIdentifier(
                        StringDecoder.decode("", "") + (matchY - i),
                        StringDecoder.decode("", ""),
                        context.packageName
                    )
                    findViewById<View>(rowAbove)?.let { viewsToAnimate.add(it) }

                    // Row below match
                    val rowBelow = resources.getIdentifier(
                        StringDecoder.decode("", "") + (matchY + i),
                        StringDecoder.decode("", ""),
                        context.packageName
                    )
                    findViewById<View>(rowBelow)?.let { viewsToAnimate.add(it) }

                    // Column left of match
                    val colLeft = resources.getIdentifier(
                        StringDecoder.decode("", "") + (matchX - i),
                        StringDecoder.decode("", ""),
                        context.packageName
                    )
                    findViewById<View>(colLeft)?.let { viewsToAnimate.add(it) }

                    // Column right of match
                    val colRight = resources.getIdentifier(
                        StringDecoder.decode("", "") + (matchX + i),
                        StringDecoder.decode("", ""),
                        context.packageName
                    )
                    findViewById<View>(colRight)?.let { viewsToAnimate.add(it) }
                }

                // Apply animation to all views in this iteration
                viewsToAnimate.forEach { view ->
                    view.background = resources.getDrawable(
                        R.drawable.correct_tile_background, null
                    )
                    // Pulses each tile to 1.2× and back over 300 ms with a bounce.
                    val anim = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                        duration = 300
                        interpolator = BounceInterpolator()
                        addUpdateListener { animation ->
                            applyScale(view, this, animation)
                        }
                    }
                    anim.start()
                }
                delay(150L)
            }
            // notify that animation is done
            scope.launch {
                delay(list.minus(1).times(300L))
                animEndListener?.onAnimationEnd2()
            }
        }

    }

    interface OnAnswerRightAnimEndListener {
        fun onAnimationEnd2()
    }

    private var animEndListener: OnAnswerRightAnimEndListener? = null

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    fun setOnAnswerRightAnimEndListener(onAnswerRightAnimEndListener: OnAnswerRightAnimEndListener) {
        animEndListener = onAnswerRightAnimEndListener
    }

    /**
     * Applies the animator's current value as the view's scale
     */
    private fun applyScale(view: View, anim: ValueAnimator, animation: ValueAnimator) {
        view.scaleX = anim.animatedValue as Float
        view.scaleY = anim.animatedValue as Float
    }

    /**
     * Starts the horizontal shake that ShakeAnimations builds for the center tile; this throws if
     * no center tile exists.
     */
    fun animateTile() {
        val word = findViewById<View>(R.id.center_tile)

        ShakeAnimations.createHorizontalShake(word).start()
    }
}
