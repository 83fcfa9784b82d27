package ads

import androidx.core.app.proto.UserVipInfo
import app.device.AppContext
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.waitFor
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import serverstandin.StandInServer

@RunWith(RobolectricTestRunner::class)
class VipManagerTest {
    private val answers = mutableListOf<UserVipInfo.UserVipInfoResp>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        StandInServer.start()
    }

    @After
    fun tearDown() = StandInServer.stop()

    private fun fetch() {
        val count = answers.size
        VipManager.fetchVipInfo { synchronized(answers) { answers += it } }
        // Compared to the size before the call, so each fetch waits for its own answer as the list
        // grows.
        waitFor { synchronized(answers) { answers.size } != count }
        assertEquals(count + 1, answers.size)
    }

    @Test
    fun theServersVipStateIsKeptUnlessAVipWasJustActivatedHere() {
        fetch()
        assertEquals(VipManager.DEFAULT_USER_TYPE, VipManager.getUserType())
        assertFalse(VipManager.vipState.value.isVip())

        VipManager.activateVip(VipManager.TYPE_DAILY)
        assertTrue(VipManager.vipState.value.isVip())
        // the server still answers "no VIP": a local activation of the last minutes is not overwritten
        fetch()
        // The raw answer still has the default type, so the daily type that remains comes from the
        // local activation.
        assertEquals(VipManager.DEFAULT_USER_TYPE, answers.last().userType)
        assertEquals(VipManager.TYPE_DAILY, VipManager.getUserType())
        assertTrue(VipManager.vipState.value.isVip())
    }
}
