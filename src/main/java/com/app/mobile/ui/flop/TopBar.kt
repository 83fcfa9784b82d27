package com.app.mobile.ui.flop

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The card-flip screen's top bar: its title, and a tap on it goes back once [setUp] has run. */
class TopBar(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setUp() {
        setOnClickListener { (context as? Activity)?.finish() }
    }
}
