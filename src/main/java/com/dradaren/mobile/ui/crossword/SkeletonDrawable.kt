/*
 * Draws a skeleton placeholder: a background bitmap covering the canvas, a filled rounded
 * rectangle inset from the edges, then SkeletonSegment pieces that are built on the first draw.
 * While started, each draw posts a delayed message to its Handler, which calls invalidateSelf
 * about every 16 ms, so draw and the handler form a loop that stop breaks.
 */
package com.dradaren.mobile.ui.crossword

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import app.crossword.SkeletonSegment
import app.util2.StringDecoder

/**
 * Skeleton animation.
 */
class SkeletonDrawable(val context: Context) : Drawable(), Animatable {

    val paint: Paint = Paint()
    /**
     * Read at the end of draw. start sets it and invalidates; stop only clears it, so the next
     * draw posts no further frame.
     */
    var animating: Boolean = false

    //skeleton frame update interval.
    val frameDelay = 16

    //Round corner size.
    var cornerRadius = context.resources.getDimension(com.app.mobile.ui.core.R.dimen.cornerRadius)

    //inset of the rounded rectangle from the canvas edges.
    var inset = context.resources.getDimension(com.app.mobile.ui.core.R.dimen.inset)

    /**
     * Filled only by the first draw that finds it empty and never cleared here, so the segments
     * keep the canvas width of that first draw.
     */
    val segments = mutableListOf<SkeletonSegment>()

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor(StringDecoder.decode("", ""))
    }

    override fun draw(canvas: Canvas) {
        val rect =
            RectF(inset, inset, canvas.width - inset, canvas.height - inset)
        val dest: Rect =
             Rect(
                 (0),
                 (0),
                 (canvas.width),
                 (canvas.height)
            )
        val bitmapDrawable = ( context.resources.getDrawable(R.drawable.skeletonBackground, null) as BitmapDrawable )
        val image: Bitmap = bitmapDrawable.bitmap
        // Source and destination are both the full canvas rect, so the bitmap region of the
        // canvas's size is drawn at its own scale rather than stretched.
        canvas.drawBitmap(image,dest,dest,Paint())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        if (segments.isEmpty()) {
            buildSegments(canvas)
        }
        segments.forEach {
            it.draw(canvas)
        }
        if (animating) {
            handler.sendEmptyMessageDelayed(0, frameDelay.toLong())
        }
    }

    /**
     * Re-reads inset and cornerRadius, then adds two segments that both start at inset with that
     * radius. The second also gets kind 1003 and a length of width minus inset minus radius: for a
     * 400 px canvas with inset 16 and radius 8, that is 376.
     */
    fun buildSegments(canvas: Canvas) {
        inset = context.resources.getDimension(com.app.mobile.ui.core.R.dimen.inset)
        cornerRadius = context.resources.getDimension(com.app.mobile.ui.core.R.dimen.cornerRadius)
        segments.add(SkeletonSegment().apply {
            this.start = inset
            this.radius = cornerRadius
        })
        segments.add(SkeletonSegment().apply {
            this.length = canvas.width - inset - cornerRadius
            kind = 1003
            this.start = inset
            radius = cornerRadius
        })
    }

    /**
     * Alpha and color filter are ignored, and getOpacity always reports TRANSLUCENT.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun start() {
        animating = true
        invalidateSelf()
    }

    override fun stop() {
        animating = false
    }

    override fun isRunning(): Boolean {
        return animating
    }

    /**
     * Uses the Looper of the thread that constructs the drawable. Any message just invalidates,
     * and invalidateSelf leads to draw only while a Callback such as a host View is attached.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            invalidateSelf()
        }

    }
}
