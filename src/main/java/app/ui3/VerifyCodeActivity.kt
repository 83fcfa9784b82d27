/*
 * Runs a dialog-styled screen where the user enters a four-digit code into four one-character
 * fields that move focus forward and back on their own. The flow type read from the launching
 * intent sets the title and subtitle and decides what a completed code does. One branch stores the
 * code and shows it in MessageDialogFragment. Another compares it with the stored value and, on a
 * match, switches flowType and clears the fields. The third compares it and, on a match, blanks
 * the stored value and finishes. The text watchers read flowType on every edit, so changing it
 * changes what the next completed code does.
 */
package app.ui3

import databinding.CloseDialogBinding
import app.prefs.AppPreferences
import app.log.DebugLogger
import app.window.WindowHelper
import app.base.ActivityCallback
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.device.ToastUtils
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerifyCodeActivity : BaseDialogActivity() {

    /**
     * Inflated once on first use, and the same instance is used by initViews, the watchers and
     * getViewBinding.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CloseDialogBinding.inflate(layoutInflater) }
    private val viewModel: BaseViewModel by viewModels()


    /**
     * Resolved on first use in initViews or a watcher; the cast throws if the decoded service name
     * does not yield an InputMethodManager.
     */
    val inputMethodManager by lazy {
        getSystemService(StringDecoder.decode("", "")) as InputMethodManager
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getScreenConfig(): BaseViewModel = viewModel

    override fun initViews() {
        WindowHelper.applyWindowFlags(this, isDialog = true)


        // Chains each field to its neighbours; code1 has no previous and code4 no next, so focus
        // stops at both ends.
        linkEditTexts(binding.code1, null, binding.code2)
        linkEditTexts(binding.code2, binding.code1, binding.code3)
        linkEditTexts(binding.code3, binding.code2, binding.code4)
        linkEditTexts(binding.code4, binding.code3, null)


        // A missing extra leaves flowType null, so no title is set and a completed code triggers
        // no branch.
        flowType = intent.getStringExtra(StringDecoder.decode("", ""))
        flowType?.let { clearFieldsForType(it) }

        binding.code1.requestFocus()


        // The keyboard request waits 500 ms after the focus request above; being in
        // lifecycleScope, it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(500)
            inputMethodManager.showSoftInput(binding.code1, InputMethodManager.SHOW_FORCED)
        }
    }



    /** Clears all code digit EditTexts and refocuses the first digit */
    fun clearAllCodes() {
        // Each setText fires that field's watcher with length 0, which can pull focus backward, so
        // the final request decides where focus lands; with every field empty, allFilled stays
        // false and no flow branch reruns.
        binding.code1.setText("")
        binding.code2.setText("")
        binding.code3.setText("")
        binding.code4.setText("")
        binding.code1.requestFocus()
    }

    /**
     * Null until initViews reads the intent extra; the second flow branch also reassigns it on a
     * match.
     */
    var flowType: String? = null


    /** Updates UI (title/subtitle) according to the current flow */
    fun clearFieldsForType(type: String) {
        // A type matching none of the three branches leaves the current title and subtitle
        // unchanged.
        when (type) {
            StringDecoder.decode("", "") -> {
                binding.titleText.text = StringDecoder.decode("", "");
                binding.subtitleText.text = StringDecoder.decode(
                    "",
                    ""
                )
            }

            StringDecoder.decode("", "") -> {
                binding.titleText.text = StringDecoder.decode("", "");
                binding.subtitleText.text = StringDecoder.decode(
                    "",
                    ""
                )
            }

            StringDecoder.decode("", "") -> {
                binding.titleText.text = StringDecoder.decode("", "");
                binding.subtitleText.text = StringDecoder.decode(
                    "",
                    ""
                )
            }
        }
    }


    /** Binds EditText with auto-next/back and triggers logic when 4 digits entered */
    fun linkEditTexts(current: EditText, previous: EditText?, next: EditText?) {
        // Capping each field at one character lets afterTextChanged treat length 1 as filled and
        // length 0 as cleared.
        current.filters = arrayOf(InputFilter.LengthFilter(1))
        current.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Typing a digit into code2 gives length 1 and focuses code3; deleting it gives
                // length 0 and focuses code1.
                if (s?.length == 1) next?.requestFocus()
                else if (s?.length == 0) previous?.requestFocus()


                // Checked after every edit of any field, so the code is handled as soon as the
                // last empty field fills, whichever one that is.
                val allFilled = binding.code1.text.length == 1 &&
                        binding.code2.text.length == 1 &&
                        binding.code3.text.length == 1 &&
                        binding.code4.text.length == 1

                if (allFilled) {
                    // Appends in field order, so entering 1, 2, 3, 4 yields "1234".
                    val codeBuilder = StringBuffer()
                    codeBuilder.append(binding.code1.text)
                    codeBuilder.append(binding.code2.text)
                    codeBuilder.append(binding.code3.text)
                    codeBuilder.append(binding.code4.text)

                    flowType?.let { type ->
                        when (type) {

                            // The activity finishes only when the dialog reports dismissal through
                            // its listener; the keyboard is hidden after the dialog is shown.
                            StringDecoder.decode("", "") -> {
                                AppPreferences.getInstance()
                                    .putString(StringDecoder.decode("", ""), codeBuilder.toString())
                                val dialog = MessageDialogFragment.newInstance(codeBuilder.toString())
                                dialog.dismissListener = ActivityCallback {
                                    finish()
                                }
                                dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                                inputMethodManager.hideSoftInputFromWindow(binding.code1.windowToken, 0)
                            }

                            StringDecoder.decode("", "") -> {
                                // A match retitles the screen for a new flow and clears the fields
                                // for the next entry; a mismatch clears them and shows a toast.
                                if (AppPreferences.getInstance().getString(StringDecoder.decode("", ""), "") == codeBuilder.toString()) {

                                    // Set before clearFieldsForType and clearAllCodes, so the next
                                    // completed code reaches the branch for this new value.
                                    flowType = StringDecoder.decode("", "")

                                    clearFieldsForType(StringDecoder.decode("", ""))
                                    DebugLogger.log(
                                        StringDecoder.decode(
                                            "",
                                            ""
                                        )
                                    )
                                    clearAllCodes()
                                } else {
                                    clearAllCodes()
                                    ToastHelper.show(
                                        "",
                                        "",
                                        ToastUtils
                                    )
                                }
                            }

                            StringDecoder.decode("", "") -> {
                                // On a match the stored entry is overwritten with an empty string,
                                // then the keyboard is hidden and the activity finishes; a
                                // mismatch clears the fields and keeps the screen open.
                                if (AppPreferences.getInstance().getString(StringDecoder.decode("", ""), "") == codeBuilder.toString()) {

                                    AppPreferences.getInstance().putString(StringDecoder.decode("", ""), "");
                                    DebugLogger.log(
                                        StringDecoder.decode(
                                            "",
                                            ""
                                        )
                                    )
                                    inputMethodManager.hideSoftInputFromWindow(binding.code1.windowToken, 0)
                                    finish()
                                } else {
                                    clearAllCodes()
                                    ToastHelper.show(
                                        "",
                                        "",
                                        ToastUtils
                                    )
                                }
                            }
                        }
                    }
                }
            }
        })


        // Sends focus back to the earliest empty field. Focusing code3 while code2 is empty moves
        // focus to code2, and code2's own listener then moves it to code1 if code1 is empty too.
        current.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && previous != null && previous.text.isEmpty()) {
                previous.requestFocus()
            }
        }
    }




    /**
     * Returns the lazy binding, inflating it here if nothing has used it yet.
     */
    override fun getViewBinding(): CloseDialogBinding = binding
}
