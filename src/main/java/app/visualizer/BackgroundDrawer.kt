package app.visualizer

import android.graphics.Canvas
import android.graphics.Color

/** Clears the visualizer's surface before the renderers draw on it. */
object BackgroundDrawer {
    fun draw(canvas: Canvas) = canvas.drawColor(Color.BLACK)
}
