/*
 * Checks the crossword screen's view model against the puzzle bank shipped as an asset, with
 * preferences kept in MMKV. Each test builds view models through openLevel, then waits on their
 * nullable state flows with next. Progress and free-play counts are persisted between instances,
 * so a fresh view model picks up the level and the spent plays. ServerClock is shifted to reach
 * the next period, and tearDown puts it back.
 */
package app.crossword

import androidx.room.Room
import app.bank.BankSeeder
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.time.ServerClock
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrosswordViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // MMKV has to be initialized before mmkvWithID, and AppPreferences needs its storage
        // before any view model reads progress from it.
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        // Built as BankSeeder.initialize builds them, from the shipped asset (BankSeeder's database and asset names
        // are hidden, so Room refuses its empty name); the DAOs handed to BankSeeder as initialize hands them on.
        BankSeeder.idiomDao = Room.databaseBuilder(app, IdiomDatabase::class.java, "idiom_test")
            .createFromAsset("crossword_bank.db").build().idiomDao()
        // Both DAOs are built from the same asset file under separate database names, so each Room
        // database gets its own copy of the asset.
        BankSeeder.wordDao = Room.databaseBuilder(app, WordDatabase::class.java, "word_test")
            .createFromAsset("crossword_bank.db").build().wordDao()
    }

    @After
    fun tearDown() = ServerClock.setBootTime(0)

    /**
     * Suspends until the flow holds a non-null value and returns it. If nothing arrives within 10
     * s, withTimeout throws, and the test fails instead of hanging.
     */
    private fun <T> MutableStateFlow<T?>.next(): T = runBlocking { withTimeout(10_000) { first { it != null }!! } }

    /**
     * Each call makes a new view model over the same stored preferences, which is how the tests
     * check what outlives a screen.
     */
    private fun openLevel(): CrosswordViewModel = CrosswordViewModel(app).apply {
        updatePlayTimes(PlayTimes(20, 20, 10, 5))
        loadPage()
    }

    @Test
    fun aLevelShowsItsIdiomPairAndCandidatesAndSolvingItOpensTheNext() {
        val first = openLevel()
        assertEquals(Pair("一心一意", "心想事成"), first.wordPairFlow.next())
        assertEquals(4, first.wordsFlow.next().size)
        val strip = first.levelsFlow.next()
        // The level strip lists levels 1 to 10, with the current one first while nothing is
        // solved.
        assertEquals((1..10).toList(), strip.map { it.level })
        assertEquals(LevelStatus.CURRENT, strip[0].status)
        assertEquals(listOf(5, 10), strip.filter { it.reward }.map { it.level })

        first.consumeFreeTime()            // what the screen does when the right character is picked

        // Level 2 here comes only from what consumeFreeTime stored, because this is a separate
        // instance.
        val second = openLevel()          // the level outlives the screen
        assertEquals(2, second.currentLevel)
        assertEquals(Pair("马到成功", "功成名就"), second.wordPairFlow.next())
        assertEquals(listOf(LevelStatus.ANSWERED, LevelStatus.CURRENT, LevelStatus.UNANSWERED),
            second.levelsFlow.next().take(3).map { it.status })
    }

    @Test
    fun freePlaysAreCountedPerPeriodAndAnAdRewardRefillsThem() {
        val vm = openLevel()
        assertEquals(10, vm.freeTimesFlow.value)
        // Ten calls use up all 10 free plays, taking the count from 10 to 0.
        repeat(10) { vm.consumeFreeTime() }
        assertEquals(0, vm.freeTimesFlow.value)
        assertEquals(0, openLevel().freeTimesFlow.value)   // still spent in the same period

        // After one ad reward the free plays are back at 10, and the awarded count reads 9.
        vm.awardTimes()
        assertEquals(10, vm.freeTimesFlow.value)
        assertEquals(9, vm.awardedTimesFlow.value)

        ServerClock.setBootTime(-25 * 3_600_000L)          // a day and an hour later
        assertEquals(10, openLevel().freeTimesFlow.value)
    }
}
