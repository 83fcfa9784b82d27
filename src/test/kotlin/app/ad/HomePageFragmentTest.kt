package app.ad

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads2.RewardAdDialog5
import app.ads3.WithdrawFlag
import app.animation2.NoviceState
import app.animation2.TaskRewardDialog2
import app.checkin.CheckInDialog
import app.events.EventBus
import app.events.ServiceLocator
import app.fragment2.HomeTabs
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.settings.AppSettings
import app.task2.TaskRewardService
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home page, the home screen's first tab: what MainBaseFragment shows and opens from it. */
@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("home", MMKV.MULTI_PROCESS_MODE)))
        DebugLogger.init(app)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The page the home screen makes for its "home" tab, shown in a screen of its own. */
    private fun open(): Fragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = HomeTabs.all().single { it.functionName == "home" }.fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle()
        return page
    }

    @Test
    fun aNewUserGetsTheNoviceDialogThenTheCheckInAndTheWithdrawalOpensTheNoviceTasks() {
        val page = open()
        // no task pending: the novice reward dialog (DialogHelper.showRewardDialog)
        assertTrue(page.childFragmentManager.fragments.any { it is RewardAdDialog5 })

        // the novice dialog done: today's check-in
        ServiceLocator.get(EventBus::class.java).post(NoviceState::class.java.name, NoviceState(true), 0L)
        idle()
        assertTrue(page.childFragmentManager.fragments.any { it is CheckInDialog })

        // a withdrawal's flag opens the novice tasks, whose settings build the task database: Room refuses its hidden name
        var stop: Throwable? = null
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> stop = e }
        try {
            ServiceLocator.get(EventBus::class.java).post(WithdrawFlag::class.java.name, WithdrawFlag(""), 0L)
            idle()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertTrue(stop!!.stackTrace.any { it.methodName == "openBriveLin" })
        assertTrue(stop!!.cause!!.stackTrace.any { it.className == "app.data.dao.DatabaseSeeder" })
    }

    @Test
    fun anUnfinishedTaskShowsTheTaskDialog() {
        // a task finished, as TaskRewardService.finishTask records it (in a run the wallet's count under the same hidden
        // key replaces the flag, README): the page shows the task dialog, which stops at its hidden colour
        AppSettings.getInstance().setBoolean(TaskRewardService().enabledKey, false)
        val stop = assertThrows(RuntimeException::class.java) { open() }
        assertTrue(stop.stackTrace.any { it.className == TaskRewardDialog2::class.java.name && it.methodName == "initViews" })
    }
}
