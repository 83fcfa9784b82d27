package ads

import androidx.core.app.proto.GetUinfo
import app.device.AppContext
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.GlobalScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import serverstandin.StandInServer

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {
    private val calls = mutableListOf<String>()

    private val userInfoCallback = object : UserInfoCallback {
        // onLoading is recorded as "failed"; the first fetch, made before any login, expects this
        // entry.
        override fun onLoading() { calls += "failed" }
        override fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp) { calls += "loaded ${userInfo.nickname}" }
    }

    private val loginCallback = object : DialogCallbacks {
        // In these records onSkip marks a successful login and onConfirm a failed one.
        override fun onSkip() { calls += "logged in" }
        override fun onConfirm() { calls += "login failed" }
        override fun onRetry() = Unit
        override fun onDismiss2() = Unit
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        StandInServer.start()
        UserManager.loggedInState.value = false
        UserManager.userInfoState.value = null
    }

    @After
    fun tearDown() = StandInServer.stop()

    private fun awaitCalls(count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms; on the deadline it simply returns and the next assertion reports the
        // shortfall.
        while (synchronized(calls) { calls.size } < count && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun userInfoIsTheServersAfterAWeChatLogin() {
        // not logged in yet: the server answers a failure code and the caller is told
        UserManager.fetchUserInfo(GlobalScope, userInfoCallback)
        awaitCalls(1)
        assertEquals(listOf("failed"), calls)
        assertNull(UserManager.userInfoState.value)

        UserManager.login(GlobalScope, 1, "wx-code", loginCallback)
        awaitCalls(2)
        assertEquals("logged in", calls[1])
        assertTrue(UserManager.isLoggedIn)
        // the login state's collector fetches the user info by itself
        val deadline = System.currentTimeMillis() + 10_000
        // Polled separately because this info arrives through the state collector, not through a
        // callback.
        while (UserManager.userInfoState.value == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // single() also checks that the login created exactly one user on the server.
        val user = StandInServer.users.values.single()
        assertEquals(user.openid, UserManager.userInfoState.value?.openid)
        assertEquals(user.nickname, UserManager.userInfoState.value?.nickname)
    }
}
