/*
 * Runs a dialog-style calculator screen whose buttons all feed one EditText. Digit buttons append
 * text. An operator button stores the shown number as the first operand and arms resetOnInput, so
 * the next digit starts a fresh number. Equals parses the shown text as the second operand and
 * applies the stored operator. A value read from AppPreferences at start-up is shown in an
 * optional hint and compared with the display on equals, and a match ends the screen with result
 * code 1001.
 */
package com.media.mobile.ui.videoplayer

import android.graphics.Color
import android.widget.EditText
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.device.KeywordHighlighter
import app.device.hideView
import app.device.showView
import app.prefs.AppPreferences
import app.util2.StringDecoder
import app.window.WindowHelper
import databinding.ActivityCalculatorBinding

class CalculatorActivity : BaseDialogActivity() {

    /**
     * Must be assigned before any button handler runs, because it is lateinit and every handler
     * reads it.
     */
    lateinit var display: EditText
    private var firstOperand: Double = 0.0
    private var secondOperand: Double = 0.0
    /**
     * Empty means no operator has been chosen; calculate then falls to its else branch and yields
     * 0.0.
     */
    private var pendingOperator: String = ""
    /**
     * Makes the next appendDigit clear the operand already shown instead of extending it, so 12,
     * an operator, then 3 shows 3, not 123.
     */
    private var resetOnInput: Boolean = false
    /**
     * Read once in initViews; equals compares the display text with it to decide whether to close
     * the screen.
     */
    private var targetValue: String? = null

    /**
     * Lazy, so inflation happens on first access and every later getViewBinding call returns the
     * same instance.
     */
    private val binding: ActivityCalculatorBinding by lazy { ActivityCalculatorBinding.inflate(layoutInflater) }
    override fun getViewBinding(): ActivityCalculatorBinding = binding

    private val viewModel by viewModels<BaseViewModel>()
    override fun getScreenConfig(): BaseViewModel = viewModel

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        WindowHelper.applyWindowFlag(this, true)
        // Falls back to an empty string when the key is absent.
        targetValue = AppPreferences.instance().getString(StringDecoder.decode("", ""), "")
        display = findViewById(R.id.calculatorDisplay)

        // Thiết lập sự kiện cho các nút
        getViewBinding().firstDigitButton.setOnClickListener { appendDigit(StringDecoder.decode("", "")) }
        getViewBinding().secondDigitButton.setOnClickListener { appendDigit(StringDecoder.decode("", "")) }
        getViewBinding().thirdDigitButton.setOnClickListener { appendDigit(StringDecoder.decode("", "")) }
        getViewBinding().fourthDigitButton.setOnClickListener { appendDigit(StringDecoder.decode("", "")) }
        getViewBinding().fifthDigitButton.setOnClickListener { appendDigit(StringDecoder.decode("", "")) }
        getViewBinding().sixthDigitButton.setOnClickListener { appendDigit(StringDecoder.decode("", "")) }
        getViewBinding().seventhDigitButton.setOnClickListener { appendDigit(StringDecoder.decode("", "")) }
        getViewBinding().eighthDigitButton.setOnClickListener { appendDigit(StringDecoder.decode("", "")) }
        getViewBinding().ninthDigitButton.setOnClickListener { appendDigit(StringDecoder.decode("", "")) }
        getViewBinding().tenthDigitButton.setOnClickListener { appendDigit(StringDecoder.decode("", "")) }
        getViewBinding().eleventhDigitButton.setOnClickListener { appendDigit(StringDecoder.decode("", "")) }
        getViewBinding().firstOperatorButton.setOnClickListener { setOperator(StringDecoder.decode("", "")) }
        getViewBinding().secondOperatorButton.setOnClickListener { setOperator(StringDecoder.decode("", "")) }
        getViewBinding().thirdOperatorButton.setOnClickListener { setOperator(StringDecoder.decode("", "")) }
        getViewBinding().fourthOperatorButton.setOnClickListener { setOperator(StringDecoder.decode("", "")) }
        getViewBinding().fifthOperatorButton.setOnClickListener { setOperator(StringDecoder.decode("", "")) }
        getViewBinding().clearButton.setOnClickListener { clearAll() } // Nút xóa tất cả
        getViewBinding().deleteButton.setOnClickListener { delete() } // Nút xóa
        getViewBinding().equalsButton.setOnClickListener { calculate() } // Nút tính kết quả
        getViewBinding().closeHintButton.setOnClickListener { 
            // Storing false keeps the hint hidden on later launches, because initViews checks the
            // same flag with a default of true.
            AppPreferences.instance().putBoolean(StringDecoder.decode("", ""), false)
            hideView(getViewBinding().hintLayout)
        }
        // The hint is shown only while the target is non-empty and the stored flag is still true,
        // which stays so until the close button stores false.
        if (targetValue.toString().isNotEmpty() && AppPreferences.instance().getBoolean(StringDecoder.decode("", ""), true)) {
            showView(getViewBinding().hintLayout)
            getViewBinding().hintText.text = KeywordHighlighter.instance.highlightKeyword(StringDecoder.decode("", "")+targetValue+StringDecoder.decode("", ""), targetValue.toString(), Color.parseColor(StringDecoder.decode("", "")))
            getViewBinding().hintText.setText(StringDecoder.decode("", "")+targetValue+ StringDecoder.decode("", ""))
        } else {
            hideView(getViewBinding().hintLayout)
        }
    }

    // Hàm thêm số vào trường hiển thị
    fun appendDigit(digit: String) {
        if (resetOnInput) {
            display.text.clear()
            resetOnInput = false
        }
        display.append(digit)
    }

    // Xóa ký tự cuối cùng khi nhấn nút xóa
    private fun delete() {
        val currentText = display.text.toString()
        if (currentText.isNotEmpty()) {
            // Drops only the last character, so 125 becomes 12; empty text is left alone.
            val newText = currentText.substring(0, currentText.length - 1)
            display.setText(newText)
        }
    }

    // Hàm xóa tất cả
    fun clearAll() {
        // Resets all shared state, so the next calculation starts from zero with no operator.
        display.text.clear()
        firstOperand = 0.0
        secondOperand = 0.0
        pendingOperator = ""
        resetOnInput = false
    }

    // Xử lý phép tính
    fun setOperator(operator: String) {
        if (display.text.isNotEmpty()) {
            // Text that does not parse as a Double returns early and leaves the previous operand
            // and operator unchanged.
            firstOperand = display.text.toString().toDoubleOrNull() ?: return
            pendingOperator = operator
            resetOnInput = true
        }
    }

    // Hàm tính toán
    fun calculate() {
        if (display.text.isNotEmpty()) {
            // Same early return on unparsable text; with no operator chosen, the else branch
            // yields 0.0.
            secondOperand = display.text.toString().toDoubleOrNull() ?: return
            val result = when (pendingOperator) {
                StringDecoder.decode("", "") -> firstOperand + secondOperand
                StringDecoder.decode("", "") -> firstOperand - secondOperand
                StringDecoder.decode("", "") -> firstOperand * secondOperand
                // In the division and remainder branches, a zero divisor writes a fixed message to
                // the display and returns before the target check, leaving firstOperand and
                // pendingOperator as they were.
                StringDecoder.decode("", "") -> if (secondOperand == 0.0) {
                    display.setText(StringDecoder.decode("", "")) // Xử lý lỗi chia cho 0
                    return
                } else {
                    firstOperand / secondOperand
                }
                StringDecoder.decode("", "") -> if (secondOperand == 0.0) {
                    display.setText(StringDecoder.decode("", "")) // Xử lý lỗi chia cho 0
                    return
                } else {
                    firstOperand % secondOperand
                }
                else -> 0.0
            }
            // Đóng màn hình khi nhập đúng giá trị đã lưu
            if (targetValue.toString().isNotEmpty() && display.text.toString() == targetValue) {
                setResult(1001)
                finish()
            }
            // A whole result prints without a decimal part, so 6.0 shows as 6 while 2.5 stays 2.5.
            display.setText(if (result % 1 == 0.0) result.toInt().toString() else result.toString()) // Hiển thị kết quả
            // With the operator cleared, pressing equals again parses the shown result and then
            // gives 0.0 through the else branch.
            pendingOperator = "" // Reset phép toán
        }
    }
}
