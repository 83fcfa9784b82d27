package app.device

import android.content.Context
import android.view.View

/**
 * Call forms of the helpers in ViewExtensions.kt that the screens use. The visibility helpers are called both as
 * `view.showView()` and as `showView(view)`; a null view is left alone.
 */
fun View?.showView() = show()

fun View?.hideView() = hide()

fun View?.makeInvisible() = invisible()

@JvmName("showViewOf")
fun showView(view: View?) = view.show()

@JvmName("hideViewOf")
fun hideView(view: View?) = view.hide()

@JvmName("makeInvisibleOf")
fun makeInvisible(view: View?) = view.invisible()

/** sp to px, called as `spToPx(15f, context)`. */
fun spToPx(value: Float, context: Context): Float = value.spToPx(context)
