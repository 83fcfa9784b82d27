package app.fragment2

import android.view.LayoutInflater
import android.view.View
import neo.android.ctscroge.tjb.R

/** The home screen: the tabs of FunctionListViewModel in a pager over the tab bar (TabPagerActivity). */
class MainActivity : TabPagerActivity() {

    override fun inflateBinding(inflater: LayoutInflater): View = inflater.inflate(R.layout.main_tab_item, null)

    override fun createTabAdapter(): FunctionPagerAdapter = FunctionPagerAdapter(this)
}
