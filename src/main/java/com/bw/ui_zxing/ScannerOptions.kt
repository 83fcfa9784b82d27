package com.bw.ui_zxing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/** The scan screens' viewfinder: the preview dimmed around the square that is read, and the square's frame. */
class ScannerOptions @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val mask = Paint().apply { color = Color.argb(120, 0, 0, 0) }
    private val frame = Paint().apply { color = Color.GREEN; style = Paint.Style.STROKE; strokeWidth = 6f }
    private val path = Path()

    /** The part of the shorter side that the square takes. */
    var ratio = 0.8f

    override fun onDraw(canvas: Canvas) {
        val side = minOf(width, height) * ratio
        val left = (width - side) / 2
        val top = (height - side) / 2
        path.reset()
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        path.addRect(left, top, left + side, top + side, Path.Direction.CCW)
        canvas.drawPath(path, mask)
        canvas.drawRect(left, top, left + side, top + side, frame)
    }
}
