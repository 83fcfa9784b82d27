package app.crossword

import android.graphics.Canvas
import android.graphics.Paint

/**
 * One moving mark of the empty tile's loading skeleton (SkeletonDrawable draws each once a frame): a light dot of
 * [radius] that sweeps across from [start], or, of [kind] 1003, a bar of [length] from [start] that fades in and out.
 */
class SkeletonSegment {
    var start = 0f
    var radius = 0f
    var length = 0f
    var kind = 0

    private var frame = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }

    fun draw(canvas: Canvas) {
        frame = (frame + 1) % 60
        val y = canvas.height / 2f
        if (kind == 1003) {
            paint.alpha = 40 + 120 * (if (frame < 30) frame else 60 - frame) / 30
            canvas.drawRoundRect(start, y - radius / 2, start + length, y + radius / 2, radius / 2, radius / 2, paint)
        } else {
            paint.alpha = 160
            val x = start + (canvas.width - 2 * start) * frame / 60f
            canvas.drawCircle(x, y, radius, paint)
        }
    }
}
