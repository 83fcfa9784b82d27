/*
 * Holds crossword play state as observable flows: the player's level, the per-hour free and
 * awarded play counters, the current ten-level page, the word pair for the current level and four
 * random words. The level is saved under a fixed preferences key. Both counters are saved under
 * keys prefixed with the server time truncated to the hour, so a new hour reads the defaults of 10
 * again. loadPage reads passTimes from playTimesFlow and falls back to 5 when updatePlayTimes has
 * not yet run.
 */
package app.crossword

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.bank.BankSeeder
import app.device.truncateToHour
import app.prefs.AppPreferences
import app.time.ServerClock
import app.util2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CrosswordViewModel(application: Application) : BaseViewModel(application) {

    val playTimesFlow = MutableStateFlow<PlayTimes?>(null)

    val freeTimesFlow = MutableStateFlow(0)

    val awardedTimesFlow = MutableStateFlow(0)

    val wordPairFlow = MutableStateFlow<Pair<String, String>?>(null)

    val wordsFlow = MutableStateFlow<MutableList<String>?>(null)

    val levelsFlow = MutableStateFlow<List<LevelItem>?>(null)

    private val freeDefault = 10
    private val awardedDefault = 10
    private val freeTimesKey = StringDecoder.decode("", "")
    private val awardedTimesKey = StringDecoder.decode("", "")
    private val levelKey = StringDecoder.decode("", "")
    private val extraKey = StringDecoder.decode("", "")
    /**
     * Read once at construction; after that, consumeFreeTime is the only place that changes and
     * saves it.
     */
    var currentLevel: Int = AppPreferences.getInstance().getInt(levelKey, 1)
        private set
    private val hintDelay = 300
    private val maxWordId = 2500


    fun updatePlayTimes(crosswordConfig: PlayTimes) {
        playTimesFlow.value = crosswordConfig
        freeTimesFlow.value = AppPreferences.getInstance().getInt(
            "${truncateToHour(ServerClock.serverTimeMillis())}$freeTimesKey",
            freeDefault
        )
        awardedTimesFlow.value = AppPreferences.getInstance().getInt(
            "${truncateToHour(ServerClock.serverTimeMillis())}$awardedTimesKey",
            awardedDefault
        )
    }

    fun loadPage() {
        viewModelScope.launch(Dispatchers.IO) {
            // Rounds currentLevel up to a multiple of 10: level 23 gives (2 + 1) * 10 = 30, so the
            // page is 21..30, while level 20 gives 20 and the page 11..20.
            val pageEnd =
                (currentLevel / 10 + (if (currentLevel % 10 == 0) 0 else 1)) * 10
            val items = (pageEnd - 9..pageEnd).map { level ->
                val status = when {
                    level > currentLevel -> LevelStatus.UNANSWERED
                    level == currentLevel -> LevelStatus.CURRENT
                    else -> LevelStatus.ANSWERED
                }
                // Flags levels divisible by passTimes; with the fallback 5, levels 25 and 30 on
                // page 21..30.
                LevelItem(level, status, level % (playTimesFlow.value?.passTimes ?: 5) == 0)
            }
            levelsFlow.value = items
            // The pair is only replaced when a row exists, so a missing level keeps the previous
            // pair.
            BankSeeder.idiomDao.findById(currentLevel).takeIf { it.isNotEmpty() }?.let {
                wordPairFlow.value = Pair(it[0].firstWord, it[0].secondWord)
            }
            wordsFlow.value = ArrayList<String>().apply {
                // Takes four distinct ids from 1..2500, and ids with no row are skipped, so the
                // list can hold fewer than four words.
                for (index in (1..maxWordId).shuffled().take(4)) {
                    BankSeeder.wordDao.findById(index).takeIf { it.isNotEmpty() }?.let {
                        add(it[0])
                    }
                }
            }
        }
    }

    fun consumeFreeTime() {
        // Advances the level and spends one free play, then saves both, the counter under the
        // current hour's key.
        currentLevel += 1
        freeTimesFlow.value = freeTimesFlow.value - 1
        AppPreferences.getInstance()
            .putInt(
                "${truncateToHour(ServerClock.serverTimeMillis())}$freeTimesKey",
                freeTimesFlow.value
            )
        AppPreferences.getInstance().putInt(levelKey, currentLevel)
    }

    fun awardTimes() {
        awardedTimesFlow.value = awardedTimesFlow.value - 1
        // Refills free plays to 10 at the cost of one awarded play, and saves both counters under
        // the hour key of this call.
        freeTimesFlow.value = 10
        AppPreferences.getInstance()
            .putInt(
                "${truncateToHour(ServerClock.serverTimeMillis())}$freeTimesKey",
                freeTimesFlow.value
            )
        AppPreferences.getInstance()
            .putInt(
                "${truncateToHour(ServerClock.serverTimeMillis())}$awardedTimesKey",
                awardedTimesFlow.value
            )
    }

}
