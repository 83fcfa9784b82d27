package app.reward

import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.time.ServerClock
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RewardViewModelTest {
    @After
    fun tearDown() = ServerClock.setBootTime(0)

    @Test
    fun fiveRoundsCountedDownAndFreshTheNextDay() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("reward", MMKV.MULTI_PROCESS_MODE)))

        val model = RewardViewModel(app)
        assertEquals(5, model.remainderTimesFlow.value)
        model.addFreeTimes()
        assertEquals(1, model.freeTimesFlow.value)
        assertEquals(listOf(1, 0, 0, 0), model.taskStatesFlow.value.map { it.status })
        model.unlockTask(1)
        assertEquals(2, model.taskStatesFlow.value[0].status)
        model.resetTimes()
        assertEquals(4, model.remainderTimesFlow.value)
        assertEquals(5, model.increaseTimesFlow.value)

        // the next day the counts start over (the keys carry the start of the day)
        ServerClock.setBootTime(-86_400_000L)
        val nextDay = RewardViewModel(app)
        assertEquals(5, nextDay.remainderTimesFlow.value)
        assertEquals(0, nextDay.freeTimesFlow.value)
        assertEquals(listOf(0, 0, 0, 0), nextDay.taskStatesFlow.value.map { it.status })
    }
}
