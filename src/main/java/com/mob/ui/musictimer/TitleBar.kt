package com.mob.ui.musictimer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The player's title bar: the track's title across the top, hidden until [show]. */
class TitleBar(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun show() {
        visibility = View.VISIBLE
    }

    fun setTitle(title: String) {
        text = title
    }
}
