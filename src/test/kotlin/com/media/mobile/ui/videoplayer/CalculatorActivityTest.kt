/*
 * Drives CalculatorActivity under Robolectric the way a keyboard user would. setUp prepares the
 * MMKV-backed AppPreferences and AppContext before any activity is built. Each test then builds a
 * fresh activity, types operands into the display EditText, clicks operator buttons picked by
 * index and reads the display back. The checks cover results, delete and clear, and non-numeric
 * text passing through an operator and equals. Both tests end by checking the activity is not
 * finishing.
 */
package com.media.mobile.ui.videoplayer

import android.widget.EditText
import app.device.AppContext
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalculatorActivityTest {
    @Before
    fun setUp() {
        // MMKV has to be initialized with a root directory before mmkvWithID opens the
        // "calculator" store, and the store and AppContext must be in place before buildActivity
        // in each test.
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("calculator", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
    }

    /** Types [first], presses [operator], types [second] and presses equals, as a user with the keyboard does. */
    private fun CalculatorActivity.compute(first: String, operator: Int, second: String): EditText {
        val display = findViewById<EditText>(R.id.calculatorDisplay)
        display.setText(first)
        // The index picks from the five operator buttons in binding order, so 0 is
        // firstOperatorButton and 4 is fifthOperatorButton; any index outside 0..4 throws
        // IndexOutOfBoundsException.
        listOf(getViewBinding().firstOperatorButton, getViewBinding().secondOperatorButton,
            getViewBinding().thirdOperatorButton, getViewBinding().fourthOperatorButton,
            getViewBinding().fifthOperatorButton)[operator].performClick()
        // This replaces the display's text, so the test relies on the activity keeping the first
        // operand once the operator is clicked.
        display.setText(second)
        getViewBinding().equalsButton.performClick()
        return display
    }

    @Test
    fun theCalculatorComputesWithEveryOperatorKeyAsTheFirst() {
        val calculator = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        // the operators' names are hidden strings, all equal, so each key picks the first branch: addition
        assertEquals("42", calculator.compute("12", 0, "30").text.toString())
        assertEquals("42", calculator.compute("12", 3, "30").text.toString())
        // Decimal operands: 1.5 and 3 give "4.5", which stays on the display for the delete below.
        assertEquals("4.5", calculator.compute("1.5", 1, "3").text.toString())
        // Delete drops the last character of the shown result: "4.5" becomes "4.".
        calculator.getViewBinding().deleteButton.performClick()
        assertEquals("4.", calculator.findViewById<EditText>(R.id.calculatorDisplay).text.toString())
        calculator.getViewBinding().clearButton.performClick()
        assertEquals("", calculator.findViewById<EditText>(R.id.calculatorDisplay).text.toString())
        assertFalse(calculator.isFinishing)
    }

    @Test
    fun anOperatorOrEqualsPressedOnTextThatIsNoNumberLeavesTheTextAndTheCalculatorOpen() {
        val calculator = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        // With "-" typed as both operands, the display keeps the last "-" and no error closes the
        // activity.
        assertEquals("-", calculator.compute("-", 0, "-").text.toString())
        assertFalse(calculator.isFinishing)
    }
}
