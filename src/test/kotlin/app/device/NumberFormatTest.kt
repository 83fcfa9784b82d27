/*
 * Checks that roundFloat and roundDouble give the same values whatever the default Locale is.
 */
package app.device

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class NumberFormatTest {
    @Test
    fun roundingGivesTheSameNumberWhateverTheDevicesLocale() {
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale.US)
            // The expected values come from the same calls under Locale.US, so the test fixes no
            // rounding result of its own.
            val expectedFloat = (12345 / 10000f).roundFloat(1)
            val expectedDouble = (12345 / 10000.0).roundDouble(2)
            // a locale whose numbers are written in its own digits and decimal separator
            Locale.setDefault(Locale.forLanguageTag("ar-EG"))
            assertEquals(expectedFloat, (12345 / 10000f).roundFloat(1))
            // A delta of 0.0 requires the doubles to be exactly equal.
            assertEquals(expectedDouble, (12345 / 10000.0).roundDouble(2), 0.0)
        } finally {
            Locale.setDefault(saved)
        }
    }
}
