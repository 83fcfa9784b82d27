package app.ad

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.HomePageBinding

/** The home page (a home tab, app.fragment2.HomeTabs): MainBaseFragment's check-in, novice tasks, task dialog and ads. */
class HomePageFragment : MainBaseFragment<HomePageBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HomePageBinding {
        return HomePageBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = "home"
}
