/*
 * Builds the labels and the seven day items that a calendar screen shows, and exposes each through
 * a MutableStateFlow. refreshDays is the only code here that changes either flow. It runs on the
 * IO dispatcher, takes copy() of every item in days, applies states from StreakTracker's sequence
 * and current offset, and assigns the new list to daysFlow. Nothing shown writes to dayLabelsFlow
 * after construction.
 */
package app.calendar2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.util2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DaysViewModel(application: Application) : BaseViewModel(application) {
     val dayLabels: List<String> by lazy {
         listOf(
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             ),
             StringDecoder.decode(
                 "",
                 ""
             )
         )
     }
     /**
      * Reading dayLabels in this initializer forces the lazy block to run while the view model is
      * being constructed, so every label is decoded up front rather than on first use.
      */
     val dayLabelsFlow = MutableStateFlow(dayLabels)

    /**
     * The first argument runs from 1 to 7 in list order, so the item for value n sits at index n -
     * 1; refreshDays depends on that mapping for both of its index lookups.
     */
    val days = listOf(
        DayItem(1, StringDecoder.decode(
            "",
            ""
        ),
            0),
        DayItem(2, StringDecoder.decode(
            "",
            ""
        ),
            0),
        DayItem(3, StringDecoder.decode(
            "",
            ""
        ),
            0),
        DayItem(4, StringDecoder.decode(
            "",
            ""
        ),
            0),
        DayItem(5, StringDecoder.decode(
            "",
            ""
        ),
            0),
        DayItem(6, StringDecoder.decode(
            "",
            ""
        ),
            0),
        DayItem(7, StringDecoder.decode(
            "",
            ""
        ),
            0),
    )

    /**
     * Стан днів (реактивний)
     */
    val daysFlow = MutableStateFlow(days)

    /**
     * Marks the days from the tracked sequence with state 2 and the day after
     * the current offset with state 1, then publishes the list.
     */
    fun refreshDays() {
        // Each call launches its own coroutine, so overlapping calls race, and whichever assigns
        // daysFlow last decides the published list.
        viewModelScope.launch(Dispatchers.IO) {
            // This shadows the property. The states are set on the results of copy() rather than
            // on the items of days directly, and each refresh starts from the values given in the
            // declaration above.
            val days = days.map { it.copy() }
            // Every number in the sequence must be within 1..7, or the index lookup below throws
            // inside the coroutine. A repeated number just sets state 2 again.
            val seq = StreakTracker.parseSequence()
            if (seq.isNotEmpty()) {
                for (n in seq) {
                    days[n - 1].state = 2
                }
            }
            // For example, with seq [1, 2] and an offset of 2, tNew is 3 and item 3 gets state 1.
            // With seq [1, 2, 3], item 3 keeps state 2. An offset of 7 or more gives a tNew
            // outside 1..7, so no item is marked.
            val tNew = StreakTracker.daysSinceWeekStart() + 1
            if (tNew in 1..7 && tNew !in seq) {
                days[tNew - 1].state = 1
            }
            // StateFlow only notifies collectors when the new list is not equal to the current
            // value, so a refresh that produces an equal list emits nothing.
            daysFlow.value = days
        }
    }
}
