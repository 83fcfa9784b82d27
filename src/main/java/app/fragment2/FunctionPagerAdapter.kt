package app.fragment2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The home screen's pages: one per tab of FunctionListViewModel.functions. */
class FunctionPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    var items: List<TabConfig> = emptyList()
        private set

    fun updateItems(functions: List<TabConfig>) {
        items = functions
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position].fragment
}
