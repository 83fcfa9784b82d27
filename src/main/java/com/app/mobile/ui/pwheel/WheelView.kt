/*
 * Draws the prize wheel as equal pie slices, one per item, each filled with a colour taken in turn
 * from the colour list and labelled with the item's first text line. The view only stores the
 * spinning flag that callers set and read. SpinButton keeps its click action in a ClickAdapter,
 * and dispose() empties it so later clicks do nothing. snack shows a toast from any fragment.
 */
package com.app.mobile.ui.pwheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import app.device.ToastUtils

/** The segment wheel: one coloured segment a prize, its label on it; [isSpinning] from a spin's start on. */
class WheelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var items: List<String> = emptyList()
    private var colors: List<Int> = emptyList()
    /**
     * Changes only through setSpinning; nothing in this view starts or stops a spin itself.
     */
    private var spinning = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF222222.toInt()
        textAlign = Paint.Align.CENTER
        // 12 multiplied by scaledDensity, so labels follow the user's font-size setting like 12sp
        // text.
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    val isSpinning: Boolean get() = spinning

    fun setSpinning(spinning: Boolean) {
        this.spinning = spinning
    }

    /**
     * invalidate() schedules onDraw, so the new labels appear on the next frame.
     */
    fun setItems(items: List<String>) {
        this.items = items
        invalidate()
    }

    fun setColors(colors: List<Int>) {
        this.colors = colors
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until both lists hold entries; with no colours, the i % colors.size
        // below would divide by zero.
        if (items.isEmpty() || colors.isEmpty()) return
        // The radius comes from the shorter side, so the whole wheel fits and stays centred in a
        // non-square view.
        val r = minOf(width, height) / 2f
        val oval = RectF(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r)
        // Example: 6 items give 60° slices. Slice 0 starts at -90°, which is 12 o'clock because
        // Canvas angles run clockwise from 3 o'clock, and it ends at -30°.
        val sweep = 360f / items.size
        items.forEachIndexed { i, label ->
            paint.color = colors[i % colors.size]
            canvas.drawArc(oval, i * sweep - 90f, sweep, true, paint)
            // This is the slice's middle angle. For slice 0 of 60° that is -60°, so its label sits
            // at 65% of the radius along that direction.
            val mid = Math.toRadians((i * sweep - 90f + sweep / 2).toDouble())
            // Only the text before the first newline is drawn, centred horizontally on the point;
            // the y value is the text baseline.
            canvas.drawText(label.substringBefore('\n'), width / 2f + 0.65f * r * Math.cos(mid).toFloat(),
                height / 2f + 0.65f * r * Math.sin(mid).toFloat(), textPaint)
        }
    }
}

/** The wheel's spin button: [setOnClickAfterAd] sets what a click does; [adapter] drops it on dispose. */
class SpinButton(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatButton(context, attrs) {
    val adapter = ClickAdapter()

    fun setOnClickAfterAd(onClick: () -> Unit) {
        adapter.onClick = onClick
        // The listener reads adapter.onClick when the click happens, not when it is set. After
        // dispose() a click therefore does nothing, and a later call replaces the action.
        setOnClickListener { adapter.onClick?.invoke() }
    }

    class ClickAdapter {
        var onClick: (() -> Unit)? = null

        fun dispose() {
            onClick = null
        }
    }
}

/** A short message over the wheel. */
fun Fragment.snack(text: String) = ToastUtils.show(text)
