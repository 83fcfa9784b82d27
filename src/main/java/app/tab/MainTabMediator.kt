/*
 * Nothing is linked until attach runs, and the pager must already have its adapter or attach
 * throws. Each listener first checks whether the other side already matches, which stops a tab tap
 * and the page change it causes from calling each other in a loop. populate rebuilds the whole tab
 * list from the item count instead of patching it, so every rebuild reruns configure for each tab.
 */
package app.tab

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Keeps a [MainTabView] and a ViewPager2 in step: one tab per page, set up by [configure]; selecting a tab shows
 * its page, and a page shown selects its tab. With [autoRefresh] the tabs follow changes of the pager's adapter.
 */
class MainTabMediator(
    private val tabView: MainTabView,
    private val pager: ViewPager2,
    private val autoRefresh: Boolean,
    private val smoothScroll: Boolean,
    private val configure: (MainTabView.Tab, Int) -> Unit
) {
    fun attach() {
        val adapter = pager.adapter ?: throw IllegalStateException("ViewPager2 has no adapter")
        if (autoRefresh) {
            // Every kind of change, even one item moved, leads to a full rebuild. Without
            // autoRefresh the tabs keep the count read at attach.
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = populate()
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = populate()
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = populate()
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = populate()
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = populate()
            })
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Skipping the tab that is already selected keeps selectTab from reporting a
                // reselect for a page the user just chose by tab.
                tabView.getTabAt(position)?.let { if (it != tabView.selectedTab) tabView.selectTab(it) }
            }
        })
        tabView.addOnTabSelectedListener(object : MainTabView.OnTabSelectedListener {
            override fun onTabSelected(tab: MainTabView.Tab?) {
                // Guard example: tapping tab 2 calls setCurrentItem(2). The onPageSelected(2) that
                // follows finds tab 2 already selected and stops.
                tab?.let { if (pager.currentItem != it.position) pager.setCurrentItem(it.position, smoothScroll) }
            }

            override fun onTabUnselected(tab: MainTabView.Tab?) {}
            override fun onTabReselected(tab: MainTabView.Tab?) {}
        })
        // Runs after the listeners are registered, so the selection it makes is passed on to the
        // pager.
        populate()
    }

    private fun populate() {
        // removeAllTabs clears the selection without an unselect callback, so the selectTab below
        // always reports onTabSelected for a fresh tab.
        tabView.removeAllTabs()
        val count = pager.adapter?.itemCount ?: 0
        for (position in 0 until count) {
            val tab = tabView.newTab()
            // The tab is added before configure, so tab.position (its index in the list) is
            // already right when configure reads it.
            tabView.addTab(tab)
            configure(tab, position)
        }
        // Clamps the page into range. With 3 tabs and currentItem 5 it selects tab 2, and the tab
        // listener then moves the pager to 2. With no pages nothing is selected.
        if (count > 0) tabView.selectTab(tabView.getTabAt(pager.currentItem.coerceIn(0, count - 1)))
    }
}
