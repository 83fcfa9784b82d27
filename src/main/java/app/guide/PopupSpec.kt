package app.guide

import android.view.LayoutInflater
import android.view.View

/** A view the guide overlay shows beside its target (the GuideView component): where it sits, and the view itself. */
interface PopupSpec {
    fun getPosition(): Int
    fun getXOffset(): Int
    fun getYOffset(): Int
    fun getGravity(): Int
    fun createView(inflater: LayoutInflater): View
}
