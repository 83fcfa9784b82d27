package app.task2

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.device.AppContext
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.task.CompositeTaskManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.cancelChildren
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
        // the wallet's observers from the app's start in an earlier test of this JVM end: on a task's reward they keep
        // the ad count under the same hidden key as the first-task flag, so the flag would read as its default
        ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.cancelChildren()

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
