/*
 * Extension helpers that format and round numbers, scale byte counts into units and test strings
 * against a pattern, with every pattern and label taken from StringDecoder.
 */
package app.device

import app.util2.StringDecoder
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Formatter
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

// 毫秒值
const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L

/// Double
fun Double.formatDouble(): String {
    return Formatter().format(StringDecoder.decode("", ""), this).toString()
}
fun Double.roundDouble(digit: Int, rounding: RoundingMode = RoundingMode.FLOOR): Double {
    var format = StringDecoder.decode("", "")
    // Appends one '#' per digit; zero or a negative digit leaves the range empty and adds none.
    for (i in 1..digit) {
        format += "#"
    }
    val decimalFormat = DecimalFormat(format, DecimalFormatSymbols(Locale.US))
    decimalFormat.roundingMode = rounding
    return decimalFormat.format(this).toDouble()
}

/// Float
fun Float.hasFraction(): Boolean {
    // % 1 keeps the sign, so -2.5 gives -0.5 and counts as a fraction; NaN and infinity also give
    // true.
    return when (this % 1) {
        0F -> false
        else -> true
    }
}
fun Float.formatFloat(): String {
    return String.format(StringDecoder.decode("", ""), this)
}
fun Float.roundFloat(digit: Int, rounding: RoundingMode = RoundingMode.FLOOR): Float {
    var format = StringDecoder.decode("", "")
    for (i in 1..digit) {
        format += "#"
    }
    val decimalFormat = DecimalFormat(format, DecimalFormatSymbols(Locale.US))
    decimalFormat.roundingMode = rounding
    return decimalFormat.format(this).toFloat()
}

/// Int
fun Int.formatPercentInt(): String {
    // Scales by a hundredth in Float, so 1234 becomes about 12.34.
    val percent = this * 0.01f
    return Formatter().format(StringDecoder.decode("", ""), percent).toString()
}

/// Long
fun Long.formatPercentLong(): String {
    val percent = this * 0.01f
    return Formatter().format(StringDecoder.decode("", ""), percent).toString()
}
fun Long.formatFileSize(): String {
    // Zero and negative sizes return early, before log10 could give negative infinity or NaN.
    if (this <= 0) return StringDecoder.decode("", "")

    val units = arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    )
    val doubleValue = this.toDouble()
    // Counts powers of 1024: for 1536, log ratio is about 1.06, so digitGroups is 1 and the value
    // printed is 1.5 with units[1].
    val digitGroups = (log10(doubleValue) / log10(1024.0)).toInt()

    return String.format(StringDecoder.decode("", ""), doubleValue / 1024.0.pow(digitGroups.toDouble()), units[digitGroups])
}

/// String
fun String.matchesPattern(): Boolean {
    // The whole string must match, and the Regex is rebuilt on each call.
    return StringDecoder.decode("", "").toRegex().matches(this)
}
