package app.ui3

/** A page of a pager: its picture and the layout that shows it. */
data class ThemeRes(val drawableRes: Int, val layoutRes: Int)
