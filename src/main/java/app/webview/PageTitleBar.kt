package app.webview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import neo.android.ctscroge.tjb.R

/** The title bar of the web and about screens: a back button that closes the screen, and the page's title. */
class PageTitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val backButton = TextView(context).apply {
        setText(R.string.title_bar_back)
        setPadding(32, 0, 32, 0)
        gravity = Gravity.CENTER
        visibility = View.GONE
        setOnClickListener { (context as? Activity)?.onBackPressed() }
    }
    private val titleView = TextView(context).apply {
        textSize = 17f
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
    }

    init {
        orientation = HORIZONTAL
        addView(backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(titleView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    fun setup() = showBackButton()

    /** Shows the back button, which goes back as the device's back key does. */
    fun showBackButton() {
        backButton.visibility = View.VISIBLE
    }

    /** Hides the title until the next one is set. */
    fun hideTitleBar() {
        titleView.visibility = View.GONE
    }

    fun setTitleRes(titleRes: Int) = setTitle(context.getString(titleRes))

    fun setTitle(title: String?) {
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }
}
