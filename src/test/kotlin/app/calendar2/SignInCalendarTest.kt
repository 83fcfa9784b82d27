/*
 * Exercises the week-long sign-in calendar. DaysViewModel turns StreakTracker's state in
 * AppPreferences into seven day states. StreakTracker keeps the week's start and end, the signed
 * days, the weight each sign-in adds and the daily watch-ad count. Every test opens the same MMKV
 * store, signin, in setUp. refreshDays completes asynchronously, so the helpers poll daysFlow
 * against a five-second deadline instead of idling the looper.
 */
package app.calendar2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInCalendarTest {
    /**
     * Lazy, so the application is fetched only when the first test uses it.
     */
    private val app by lazy { RuntimeEnvironment.getApplication() }

    @Before
    fun setUp() {
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("signin", MMKV.MULTI_PROCESS_MODE)))
    }

    /** The calendar's day states once DaysViewModel.refreshDays has run (0 open later or missed, 1 today, 2 signed). */
    private fun refreshedStates(expectToday: Int?): List<Int> {
        val model = DaysViewModel(app)
        model.refreshDays()
        // Polls every 10 ms for up to five seconds until some day is no longer 0; in the first
        // check at 333, for example, that is day 1 turning to 1.
        val deadline = System.currentTimeMillis() + 5_000
        val done = { model.daysFlow.value.any { it.state != 0 } }
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // A short extra wait lets a later emission land before the states are read.
        Thread.sleep(50)
        // expectToday counts from 1, so day 3 is checked at index 2.
        if (expectToday != null) assertEquals(1, model.daysFlow.value[expectToday - 1].state)
        return model.daysFlow.value.map { it.state }
    }

    @Test
    fun aNewWeekOpensItsFirstDayAndSignedDaysAreDone() {
        // A fresh week with nothing signed opens only its first day.
        assertEquals(listOf(1, 0, 0, 0, 0, 0, 0), refreshedStates(1))
        StreakTracker.appendDay(1)
        StreakTracker.appendDay(2)
        // signed days are done; today's day (the first, as no week start is read) is signed, so none is open
        assertEquals(listOf(2, 2, 0, 0, 0, 0, 0), refreshedStates(null))
    }

    @Test
    fun theRefreshedDayStatesReachTheScreenCollectingTheDays() {
        val model = DaysViewModel(app)
        val seen = CopyOnWriteArrayList<List<Int>>()
        // With Unconfined, the collector runs at once on this thread and records the current list
        // before refreshDays, so the wait below needs a second list.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { model.daysFlow.collect { seen += it.map { day -> day.state } } }
        model.refreshDays()
        val deadline = System.currentTimeMillis() + 5_000
        while (seen.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        collector.cancel()
        // The last list collected is the refreshed one, the same states that refreshedStates gives
        // for a fresh week.
        assertEquals(listOf(1, 0, 0, 0, 0, 0, 0), seen.last())
    }

    @Test
    fun theWeeksThirdDayIsOpenTwoDaysOnAndTheMissedDaysStayUnsigned() {
        // A week start two days back makes daysSinceWeekStart 2, so the third day, index 2, is
        // today's.
        AppPreferences.get().putLong(StreakTracker.KEY_WEEK_START, System.currentTimeMillis() - 2 * StreakTracker.MILLIS_PER_DAY)
        assertEquals(2, StreakTracker.daysSinceWeekStart())
        assertEquals(listOf(0, 0, 1, 0, 0, 0, 0), refreshedStates(3))
    }

    @Test
    fun eachSignInAddsLessAndTheAmountNeverReachesTheGoal() {
        // Weights for levels 0 through LEVEL_COUNT inclusive, so there are LEVEL_COUNT + 1 of
        // them.
        val weights = (0..StreakTracker.LEVEL_COUNT).map { StreakTracker.lookupWeight(it) }
        assertEquals(7990, weights[0]) // the welcome amount TimedDialog stores
        // Each weight is at least 1 and at most the one before it: after 7990, any value from 1 to
        // 7990 passes.
        assertTrue(weights.zipWithNext().all { (a, b) -> b in 1..a })
        assertTrue(weights.sum() < 10_000) // 10000 is the goal the remaining amount counts down to
    }

    @Test
    fun aSignInsDialogAddsTheDaysWeightToTheAmount() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TimerDialogFragment.newInstance().show(activity.supportFragmentManager, "timer")
        // Idling the main looper runs the dialog's start, which stores the first sign-in day's
        // weight.
        shadowOf(Looper.getMainLooper()).idle()
        // the day counter starts at the first sign-in day; the amount is kept under the hidden key they share
        assertEquals(StreakTracker.lookupWeight(1).toLong(), AppPreferences.get().getLong(StreakTracker.KEY_STAMP, 0L))
    }

    @Test
    fun theWeekTakesSignInsForSevenDaysThenEnds() {
        StreakTracker.startWeek()
        assertFalse(StreakTracker.isExpired())
        // Right after startWeek, six whole days remain.
        assertEquals(6, StreakTracker.daysUntilExpiry())
        // Sets the week's end one millisecond in the past.
        AppPreferences.get().putLong(StreakTracker.KEY_WEEK_END, System.currentTimeMillis() - 1)
        assertTrue(StreakTracker.isExpired()) // loadRewardAd takes no sign-in past the week's end
        assertEquals(0, StreakTracker.daysUntilExpiry())
    }

    @Test
    fun theDaysWatchAdCountIsUsedUpToZeroAndNoFurther() {
        StreakTracker.resetCount()
        // After resetCount, eight uses still leave a count, and the ninth at 391 uses the last one
        // up, so the count starts at 9.
        repeat(8) { StreakTracker.consumeCount() }
        assertTrue(StreakTracker.hasStoredCount())
        StreakTracker.consumeCount()
        assertFalse(StreakTracker.hasStoredCount()) // the watch-ad button is refused
        StreakTracker.consumeCount()
        // A use past zero keeps 0; the default of 9 makes the check fail if the key were missing.
        assertEquals(0, AppPreferences.get().getInt(StreakTracker.KEY_COUNTER, 9))
    }
}
