package com.mob.ui.musictimer

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** The player's progress: the track's length and the time played, in ms. */
class PlayerSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    fun setMaxProgress(max: Int) {
        this.max = max
    }

    fun setCurrentProgress(progress: Int) {
        this.progress = progress
    }
}
