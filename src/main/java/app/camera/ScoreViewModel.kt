/*
 * A view model that stamps score results with the current time and sends log entries, with every
 * job run on the IO dispatcher inside viewModelScope so that pending work stops when the model is
 * cleared. The shown methods never read or change scores.
 */
package app.camera

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.encoding.JsonHelper
import app.prefs.AppPreferences
import app.progress.submitLog
import app.util2.StringDecoder
import com.bw.ui_measure.data.ScoreResult
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class ScoreViewModel(app: Application) : BaseViewModel(app) {
    companion object {
        @JvmField
        val TAG: String = StringDecoder.s("", "")
        @JvmField
        val KEY_PREFIX: String = StringDecoder.s("", "")
    }
    /**
     * Collectors are notified only when a different list is assigned; changing this ArrayList in
     * place emits nothing.
     */
    val scores = MutableStateFlow(arrayListOf<ScoreResult>())
    fun logScoreCount() {
        viewModelScope.launch(Dispatchers.IO) {
            // The logged number is the count of all keys in that preferences store.
            val map = AppPreferences.get(StringDecoder.s("", "")).all
            submitLog(StringDecoder.s("", "") + map.size)
        }
    }
    fun stampScoreTime(sr: ScoreResult) {
        viewModelScope.launch(Dispatchers.IO) {
            // The stamp is written on a background thread after the call returns, so reading
            // sr.time right away may still show the old value.
            sr.time = SimpleDateFormat(StringDecoder.s("", ""), Locale.CHINA)
                .format(System.currentTimeMillis())
        }
    }

    fun logScore(sr: ScoreResult) {
        viewModelScope.launch(Dispatchers.IO) {
            // The stamp is set before serialization, so the logged JSON carries the new time.
            sr.time = SimpleDateFormat(StringDecoder.s("", ""), Locale.CHINA)
                .format(System.currentTimeMillis())
            submitLog(StringDecoder.s("", "") + JsonHelper.toJson(sr) + " ")
        }
    }
}
