package util

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {
    /** [value] rounded half up to [decimals] places (1.25f, 1 -> 1.3f). */
    fun round(value: Float, decimals: Int): Float =
        BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toFloat()
}
