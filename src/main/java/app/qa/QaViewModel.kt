/*
 * Keeps a pass counter that is saved in app preferences and exposes it, the current QaConfig and
 * the database row matching the counter through state flows. The counter is read at construction,
 * defaulting to 1. incrementPassCount saves and publishes the new value, then calls
 * loadSelectedItem so the selected row follows the counter.
 */
package app.qa

import app.prefs.AppPreferences
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.quiz.db.PrefilledDatabaseSource
import app.quiz.db.QuestionAnswer
import app.util2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QaViewModel(application: Application) : BaseViewModel(application) {

    val configFlow = MutableStateFlow<QaConfig?>(null)
    val passCountFlow = MutableStateFlow<Int>(0)
    val selectedItemFlow = MutableStateFlow<QuestionAnswer?>(null)

    var passCount = 1
        private set
    private val maxPasses = 472
    private val passKey = StringDecoder.decode("", "")

    init {
        passCount = AppPreferences.getInstance().getInt(passKey, 1)
    }

    fun setConfig(config: QaConfig) {
        configFlow.value = config
        // Republishes the counter so collectors see the loaded value alongside the config.
        passCountFlow.value = passCount
    }

    fun loadSelectedItem() {
        viewModelScope.launch(Dispatchers.IO) {
            // The row id used is the current pass count; if nothing is found, the previous
            // selection stays.
            val normalList = PrefilledDatabaseSource.instance.getById(passCount)
            if (normalList.isNotEmpty()) {
                selectedItemFlow.value = normalList[0]
            }
        }
    }

    fun incrementPassCount() {
        // Incrementing first means the saved value, the flow and the lookup all use the new count.
        passCount++
        AppPreferences.getInstance().putInt(passKey, passCount)
        passCountFlow.value = passCount
        loadSelectedItem()
    }
}
