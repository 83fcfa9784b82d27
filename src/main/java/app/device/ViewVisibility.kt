package app.device

import android.view.View

/** Visibility helpers, called both as `view.showView()` and as `showView(view)`; a null view is left alone. */
fun View?.showView() = show()

fun View?.hideView() = hide()

fun View?.makeInvisible() = invisible()

@JvmName("showViewOf")
fun showView(view: View?) = view.show()

@JvmName("hideViewOf")
fun hideView(view: View?) = view.hide()

@JvmName("makeInvisibleOf")
fun makeInvisible(view: View?) = view.invisible()
