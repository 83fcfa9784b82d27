package ads

import androidx.core.app.proto.GetUinfo
import androidx.lifecycle.Lifecycle
import app.device.AppContext
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.waitFor
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.GlobalScope
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import serverstandin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("account", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
        // the start's config answer is stored under the hidden key that the cached user info shares: let it land first
        waitFor { AppPreferences.getInstance().contains("") }
    }

    companion object {
        /** Before the app is created: its Application's start asks the server for the config. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServerAndSignsTheUserOut() {
        UserManager.login(GlobalScope, 1, "wx-code", object : DialogCallbacks {
            override fun onSkip() = Unit
            override fun onConfirm() = Unit
            override fun onRetry() = Unit
            override fun onDismiss2() = Unit
        })
        waitFor { UserManager.userInfoState.value != null && AppPreferences.getInstance().getBytes("", null) != null }
        assertEquals(1, StandInServer.users.size)

        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        // the deletion sheet's confirm button (the sheet itself stops at its hidden link colour)
        screen.onCancelConfirmed()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }

        assertTrue(StandInServer.users.isEmpty())
        // the cached user info (under a hidden key, one entry with the login flag) is gone
        assertNull(AppPreferences.getInstance().getBytes("", null))
        assertEquals(app.packageName, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun aDeletionTheServerRefusesKeepsTheUser() {
        // no one is logged in on the server, which refuses the deletion
        AppPreferences.getInstance().putBytes("", GetUinfo.GetUserInfoResp.newBuilder().setOpenid("o-1").build().toByteArray())
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        screen.onCancelConfirmed()
        // the stand-in answers within milliseconds; give its refusal time to arrive
        val until = System.currentTimeMillis() + 1500
        waitFor { System.currentTimeMillis() > until }

        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals("o-1", GetUinfo.GetUserInfoResp.parseFrom(AppPreferences.getInstance().getBytes("", null)).openid)
    }

    @Test
    fun theRestartRowOpensTheRestartTargetNotAnotherAccountScreen() {
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        screen.onFunctionCode(3)

        val started = shadowOf(screen).nextStartedActivity
        assertNull(started.component)
        assertEquals(app.packageName, started.action)
    }

    @Test
    fun theDeletionSheetSurvivesTheScreensRecreation() {
        val controller = Robolectric.buildActivity(AccountActivity::class.java).setup()
        // the sheet is kept short of its view, which stops at its hidden link colour
        val sheet = controller.get().dialog
        controller.get().supportFragmentManager.beginTransaction().add(sheet, "cancel")
            .setMaxLifecycle(sheet, Lifecycle.State.CREATED).commitNow()

        controller.recreate()

        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("cancel") as? CancelDialogFragment)
    }
}
