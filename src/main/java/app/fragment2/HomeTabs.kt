package app.fragment2

import app.ad.HomePageFragment
import app.ads4.GuideFragment
import app.camera.CameraFragment
import app.flop.FlopFragment
import app.profile.ui.ProfileFragment
import app.usage.ScreenTimeFragment
import com.app.mobile.ui.pwheel.PrizeWheelFragment
import neo.android.ctscroge.tjb.R

/**
 * The home screen's tab list (FunctionListViewModel.functions), one entry a tab in the order they show:
 * TabConfig(function name, tab text, icon, selected icon, a new fragment of the tab, badge).
 * A tab's issue adds its line here when its fragment is in the build.
 */
object HomeTabs {
    // Not listed: tabs whose page crashes when the pager makes it (it makes the offscreen pages at start):
    // crossword, CrosswordFragment: CrosswordFragment.kt:78 -> BankSeeder.kt:20, Room refuses the hidden (empty) database name.
    // quiz, QuizFragment: its first question's load, QaViewModel.kt:36 -> QADatabase_Impl.java:127-129 (hidden table name:
    //   "invalid schema", thrown on an IO thread, which ends the app).
    // group chat, GroupListFragment: PageAdapter.kt:49, Color.parseColor of a hidden colour when its first row is bound.
    // font size, FontSizeFragment: made at start, it opens its size dialog by itself 2 s later and then its waiting
    //   dialog, which asks for the layout inflater by a hidden name (app/dialog/LoadingDialogFragment.kt:45).
    fun all(): List<TabConfig> = listOf(
        TabConfig("home", R.string.tab_home, R.drawable.tab_home, R.drawable.tab_home_on, HomePageFragment(), FunctionType.NORMAL),
        TabConfig("recognise", R.string.tab_guide, R.drawable.tab_guide, R.drawable.tab_guide_selected, GuideFragment(), FunctionType.NORMAL),
        TabConfig("magnifier", R.string.tab_camera, R.drawable.tab_camera, R.drawable.tab_camera_selected, CameraFragment(), FunctionType.NORMAL),
        // stops when its tab is shown (onResume): ScreenTimeFragment.kt:71, the hidden service name gives no AppOpsManager
        TabConfig("screen_time", R.string.tab_screen_time, R.drawable.tab_screen_time, R.drawable.tab_screen_time_on, ScreenTimeFragment(), FunctionType.NORMAL),
        TabConfig("prize_wheel", R.string.tab_wheel, R.drawable.tab_wheel, R.drawable.tab_wheel_on, PrizeWheelFragment(), FunctionType.NORMAL),
        TabConfig("flop", R.string.tab_flop, R.drawable.tab_flop, R.drawable.tab_flop_on, FlopFragment(), FunctionType.NORMAL),
        TabConfig("profile", R.string.tab_profile, R.drawable.tab_profile, R.drawable.tab_profile_on, ProfileFragment.newInstance(), FunctionType.NORMAL),
        TabConfig("settings", R.string.tab_settings, R.drawable.tab_settings, R.drawable.tab_settings_on, AboutFragment(), FunctionType.NORMAL),
    )
}
