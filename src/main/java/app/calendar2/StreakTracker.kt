/*
 * Keeps a seven-day window, a daily counter, a digit sequence and a running stamp in
 * AppPreferences, using keys built once when the object loads. startWeek writes the window's start
 * and end, and isExpired, daysUntilExpiry and daysSinceWeekStart compare those values with the
 * current clock. The counter starts at 9 and consumeCount lowers it but never below 0;
 * currentCount reports 9 again when the last-shown time falls on an earlier calendar day. A lazily
 * built table maps levels 0 to 70 to integer weights.
 */
package app.calendar2

import app.prefs.AppPreferences
import app.log.Logger
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import app.device.truncateToHour
import app.util2.StringDecoder
import java.util.Calendar
import java.util.Formatter

object StreakTracker {

  @JvmField val KEY_UNUSED_A: String   = StringDecoder.decode("", "")
  @JvmField val KEY_WEEK_START: String = StringDecoder.decode("", "")
  @JvmField val KEY_WEEK_END: String   = StringDecoder.decode("", "")
  @JvmField val KEY_UNUSED_B: String   = StringDecoder.decode("", "")
  @JvmField val KEY_SEQUENCE: String   = StringDecoder.decode("", "")
  @JvmField val KEY_LAST_SHOWN: String = StringDecoder.decode("", "")
  @JvmField val KEY_COUNTER: String    = StringDecoder.decode("", "")
  @JvmField val KEY_STAMP: String      = StringDecoder.decode("", "")
  @JvmField val KEY_UNUSED_C: String   = StringDecoder.decode("", "")

  const val MILLIS_PER_DAY  = 86_400_000L
  const val TOTAL_WEIGHT    = 9_900
  const val FIRST_WEIGHT    = 7_990
  const val LEVEL_COUNT     = 70

  // The first level gets a fixed weight; each later one gets what is left of the total,
  // divided by a step that grows with the level, and never less than 1.
  private val weightTable: Map<Int, Int> by lazy {
    val weights = mutableListOf<Int>()

    for (level in 0..LEVEL_COUNT) {
      val sumWeight = weights.sum()
      // Worked example: level 0 gets 7990; level 1 gets (9900 - 7990) / 5 = 382; level 2 gets
      // (9900 - 8372) / 5 = 305, because integer division drops the fraction.
      val weight = if (weights.size < 1) FIRST_WEIGHT else (TOTAL_WEIGHT - sumWeight) / level.thresholdStep()
      val clampedWeight = if (weight < 1) 1 else weight
      weights.add(clampedWeight)
      Logger.log(
        StringDecoder.decode("", "") + level +
          StringDecoder.decode("", "") + (sumWeight + clampedWeight) / 100f +
          StringDecoder.decode("", "") + clampedWeight / 100f
      )
    }

    // The list index becomes the key, so the map holds 71 entries with keys 0 to 70.
    weights.withIndex().associate { it.index to it.value }
  }

  fun getWeights(): Map<Int, Int> = weightTable

  fun lookupWeight(time: Int): Int {
    // Any level outside 0..70 falls back to a weight of 1.
    val weight: Int = getWeights()[time] ?: 1
    Logger.log(StringDecoder.decode("", "") + time + StringDecoder.decode("", "") + weight)
    return weight
  }

  fun startWeek() {
    val now: Long = System.currentTimeMillis()

    AppPreferences.get().putLong(KEY_WEEK_START, now)

    // The start keeps exact milliseconds, but the end is seven days later and then passed through
    // truncateToHour.
    AppPreferences.get().putLong(KEY_WEEK_END, (now + 7 * MILLIS_PER_DAY).truncateToHour())
  }

  fun isExpired(): Boolean {
    val weekEnd: Long = AppPreferences.get().getLong(KEY_WEEK_END, 0L)
    return when (weekEnd) {
      // A stored 0 means no week was started, which counts as not expired.
      0L   -> false
      else -> (weekEnd <= System.currentTimeMillis())
    }
  }

  /**
   * When nothing is stored, the default of 9 makes this return true.
   */
  fun hasStoredCount(): Boolean = AppPreferences.get().getInt(KEY_COUNTER, 9) > 0

  fun appendDay(day: Int) {
    // Each day is appended as decimal text, and parseSequence reads one digit per character, so
    // only values 0 to 9 are read back as single entries.
    AppPreferences.get().putString(KEY_SEQUENCE, AppPreferences.get().getString(KEY_SEQUENCE, "") + day)
  }

  fun parseSequence(): List<Int> {
    val sequence: String? = AppPreferences.get().getString(KEY_SEQUENCE, "")
    if (sequence.isNullOrEmpty()) { return listOf() }
    // digitToInt throws if the stored string holds any non-digit character.
    return sequence.map { it.digitToInt() }
  }

  fun daysUntilExpiry(): Int {
    val weekEnd = AppPreferences.get().getLong(KEY_WEEK_END, 0L)

    // With no week started, the result is 6.
    if (weekEnd == 0L) { return 6 }

    val remaining: Long = weekEnd - System.currentTimeMillis()
    // The result is in whole days, rounded down, so 36 hours left gives 1 and anything under a day
    // gives 0.
    return if (remaining > 0 && remaining >= MILLIS_PER_DAY) { (remaining / MILLIS_PER_DAY).toInt() } else 0
  }

  fun daysSinceWeekStart(): Int {
    val now: Long = System.currentTimeMillis()
    val weekStart: Long = AppPreferences.get().getLong(KEY_WEEK_START, 0L)

    // A start that is unset or later than now gives 0.
    if (weekStart == 0L || weekStart > now) { return 0 }

    val now_truncated_to_hour = now.truncateToHour()

    val weekStart_truncated_to_hour = weekStart.truncateToHour()

    val elapsed = now_truncated_to_hour - weekStart_truncated_to_hour

    // Integer division rounds down, so 47 hours elapsed counts as day 1.
    val elapsed_in_days = elapsed / MILLIS_PER_DAY

    val slotIndex = elapsed_in_days.toInt()

    return slotIndex
  }

  fun consumeCount() {
    val count: Int = AppPreferences.get().getInt(KEY_COUNTER, 9)
    // The value never drops below 0, so calling this again at 0 stores 0.
    val nextValue: Int = if (count - 1 < 0) 0 else count - 1
    AppPreferences.get().putInt(KEY_COUNTER, nextValue)
  }

  fun resetCount() {
    AppPreferences.get().putInt(KEY_COUNTER, 9)
  }

  // The stored count only holds for the day it was last shown; a new day starts again at 9.
  fun currentCount(): Int {
    val pre: Long = AppPreferences.get().getLong(KEY_LAST_SHOWN, 0L)

    val counter: Int = AppPreferences.get().getInt(KEY_COUNTER, 9)

    // A last-shown value of 0 falls in an earlier year, so the count starts again at 9.
    if (isDifferentDay(pre)) { return 9 }

    return counter
  }

  fun isDifferentDay(pre: Long): Boolean {
    val pre_cal = Calendar.getInstance().apply { timeInMillis = pre }
    val now_cal: Calendar = Calendar.getInstance()

    return when {
      now_cal.get(Calendar.YEAR) > pre_cal.get(Calendar.YEAR) -> true
      // Within the same year, a later day-of-year means a new day. A clock set back to an earlier
      // date counts as the same day.
      now_cal.get(Calendar.YEAR) == pre_cal.get(Calendar.YEAR) && now_cal.get(Calendar.DAY_OF_YEAR) > pre_cal.get(Calendar.DAY_OF_YEAR) -> true
      else -> false
    }
  }

  fun hasCount(): Boolean = currentCount() > 0

  fun extendStamp(add: Long): Long =
    AppPreferences.get().getLong(KEY_STAMP, 0L).let { (it + add).also { wished -> AppPreferences.get().putLong(KEY_STAMP, wished) } }

  /**
   * The amount is treated as hundredths, so 1234 is passed to the format as 12.34.
   */
  fun formatCurrency(money: Long): String = Formatter().format(StringDecoder.decode("", ""), money * 0.01f).toString()

  fun highlightText(
    context: Context,
    colorRes: Int,
    srcContent: String,
    targetText: String
  ): SpannableString =
    context.let { ctx ->
      ForegroundColorSpan(
        ResourcesCompat.getColor(
          ctx.resources,
          colorRes,
          ctx.theme
        )
      ) }.let { span ->
        SpannableString(srcContent).also { spannable ->
          val startIndex: Int = srcContent.indexOf(targetText)
          // This needs targetText to occur in srcContent. Only its first occurrence is colored.
          spannable.setSpan(span, startIndex, startIndex+targetText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
    }

  /**
   * Levels 0 to 5 divide by 5, levels 6 to 10 by 10, and higher levels by 15.
   */
  private fun Int.thresholdStep(): Int =
    when { this <= 5 -> 5 ; this <= 10 -> 10 ; else -> 15 }

}
