/*
 * Draws audio capture bytes as a row of rounded bars, mirrored about the middle of the draw area.
 * setCaptureSize must run first, since it creates the bars and clears the cached bounds.
 * updateData lays the bars out again only when the area changes, then sets each bar's height from
 * one sample. draw then paints the bars around the area's centre line.
 */
package ui.waveform

import app.visualizer.Renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.min

class WaveformRenderer(color: Int) : Renderer {

    lateinit var bars: Array<RectF>
    val bounds = Rect()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    var maxBarHeight = 0f
    val gapRatio = 0.7f
    val cornerRadius = 10f


    override fun updateData(drawArea: Rect, data: ByteArray) {
        if (drawArea != bounds) {
            computeBarPositions(drawArea)
            bounds.set(drawArea)
        }
        applyData(data)
    }

    override fun getRenderType(): Renderer.RenderType {
        return Renderer.RenderType.WAVE
    }

    override fun setCaptureSize(captureSize: Int) {
        // At most 40 bars. Clearing bounds makes the next updateData recompute positions.
        bars = Array(min(40, captureSize)) { RectF(0f, -5f, 0f, 5f) }
        bounds.set(0, 0, 0, 0)
    }

    override fun onStop() {}

    override fun draw(canvas: Canvas) {
        canvas.save()
        // The origin moves to the vertical centre, so bar heights run from -h to h.
        canvas.translate(bounds.left.toFloat(), (bounds.top + bounds.bottom) / 2.0f)
        bars.forEach { bar -> canvas.drawRoundRect(bar, cornerRadius, cornerRadius, paint) }
        canvas.restore()
    }

    // Spreads the bars evenly across the width: each bar is gapRatio units wide
    // and followed by a one unit gap.
    fun computeBarPositions(drawArea: Rect) {
        maxBarHeight = drawArea.height().toFloat() / 3
        // For example, a width of 540 with 40 bars gives 540 / 69 ≈ 7.83 per unit.
        val widthPerBar = drawArea.width() / (bars.size * (1 + gapRatio) + 1)
        bars.forEachIndexed { i, bar ->
            bar.apply {
                left = widthPerBar * ((1 + gapRatio) * (i + 1) - gapRatio)
                right = left + widthPerBar * gapRatio
            }
        }
    }

    fun computeBarHeight(byte: Byte, bar: RectF) {
        // Unsigned samples are centred on 128, so 128 gives 0 and 255 gives 127/128.
        val scale = ((byte.toInt() and 0xFF) - 128.0f) / 128.0f
        val height = scale * maxBarHeight
        bar.bottom = height
        bar.bottom = if (height != 0.0f) height else 5f
        bar.top = -bar.bottom
    }

    fun applyData(data: ByteArray) {
        if (bars.size >= data.size) {
            for (i in data.indices) {
                val byte = data[i]
                computeBarHeight(byte, bars[i])
            }
        } else {
            // More samples than bars: take every step-th sample.
            val step = data.size / bars.size
            bars.forEachIndexed { i, bar ->
                computeBarHeight(data[i * step], bar)
            }
        }
    }
}
