package app.task2

import app.device.AppContext
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.task.CompositeTaskManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RewardPolicyTest {
    @Test
    fun firstTaskPaysTheDoubleRewardOnceThenTheRestPayLessWithTheTaskCount() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("policy", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)

        assertTrue(CompositeTaskManager.isFinished())
        assertEquals(1332, ConfigRewardPolicy.getCompletedReward(true))
        assertEquals(666, ConfigRewardPolicy.getCompletedReward(false))
        CompositeTaskManager.finishTask(true)
        assertFalse(CompositeTaskManager.isFinished())
        // after the first task the double reward pays only its second half
        assertEquals(666, ConfigRewardPolicy.getCompletedReward(true))

        // a share of what is left under the cap (5000 - 1332), smaller as tasks add up, 1 at the end
        assertEquals(487, ConfigRewardPolicy.getRewardByTaskCount(0))
        assertEquals(267, ConfigRewardPolicy.getRewardByTaskCount(3))
        assertEquals(1, ConfigRewardPolicy.getRewardByTaskCount(22))
        assertEquals(100f, CompositeTaskManager.localTaskManager.progress)
    }
}
