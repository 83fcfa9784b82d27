/*
 * Tenths of a speed are the SeekBar's progress: progress 2 to 40 reads as 0.2x to 4x through
 * speed. Every progress change, whether from a drag or from setting speed, reaches each listener
 * added with addSpeedListener, in the order the listeners were added.
 */
package app.player.speed

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.roundToInt

/** A speed from 0.2x to 4x in steps of 0.1; listeners hear (slider, speed, fromUser) on each change. */
class SpeedSlider(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    private val listeners = ArrayList<(SpeedSlider, Float, Boolean) -> Unit>()

    init {
        min = 2
        max = 40
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) =
                listeners.forEach { it(this@SpeedSlider, speed, fromUser) }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    var speed: Float
        get() = progress / 10f
        set(value) {
            // Rounds to the nearest step. For example, 1.25 becomes 12.5 and rounds to progress
            // 13, and 1.04 becomes progress 10, which reads back as 1.0x. The SeekBar's min and
            // max clamp values outside 0.2 to 4.
            progress = (value * 10).roundToInt()
        }

    fun addSpeedListener(listener: (SpeedSlider, Float, Boolean) -> Unit) {
        listeners.add(listener)
    }
}
