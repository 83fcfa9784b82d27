/*
 * Keeps its own list of tabs next to its child views: addTab appends to both, and removeAllTabs
 * clears both along with the selection. Each tab wraps its content in a FrameLayout whose click
 * calls selectTab. selectTab updates selectedTab and tells each registered listener what changed.
 */
package app.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/** The home screen's tab bar: a row of tabs, each showing its custom view; one is selected. */
class MainTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab?)
        fun onTabUnselected(tab: Tab?)
        fun onTabReselected(tab: Tab?)
    }

    /**
     * Inner, so each tab reaches the bar's context and selectTab. The constructor is internal, so
     * outside callers get tabs from newTab.
     */
    inner class Tab internal constructor() {
        internal val holder = FrameLayout(context).apply { setOnClickListener { selectTab(this@Tab) } }
        var customView: View? = null
            private set

        /**
         * Computed on each read. It is -1 for a tab not yet added or dropped by removeAllTabs.
         */
        val position: Int get() = tabs.indexOf(this)

        fun setCustomView(view: View) {
            // Clears the holder first, so a second call replaces the earlier view instead of
            // stacking a new one on it.
            holder.removeAllViews()
            holder.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            customView = view
        }
    }

    private val tabs = mutableListOf<Tab>()
    private val listeners = mutableListOf<OnTabSelectedListener>()
    var selectedTab: Tab? = null
        private set

    val tabCount: Int get() = tabs.size

    init {
        orientation = HORIZONTAL
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners += listener
    }

    fun newTab() = Tab()

    fun addTab(tab: Tab) {
        tabs += tab
        // Zero width with weight 1 gives each tab an equal share of the row; with 4 tabs each
        // takes a quarter.
        addView(tab.holder, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }

    fun getTabAt(position: Int): Tab? = tabs.getOrNull(position)

    fun removeAllTabs() {
        tabs.clear()
        removeAllViews()
        selectedTab = null
    }

    fun selectTab(tab: Tab?) {
        val previous = selectedTab
        // Selecting the tab that is already selected only reports a reselect. This includes null
        // when nothing is selected.
        if (tab == previous) {
            // The listeners are copied first, so a callback can add a listener without disturbing
            // the loop.
            listeners.toList().forEach { it.onTabReselected(tab) }
            return
        }
        selectedTab = tab
        // The unselect is reported before the select, and only while the old tab is still in the
        // list.
        if (previous != null && previous in tabs) listeners.toList().forEach { it.onTabUnselected(previous) }
        listeners.toList().forEach { it.onTabSelected(tab) }
    }
}
