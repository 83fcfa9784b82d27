/*
 * Turns a description into a SpannableString with keywords shown in one foreground colour.
 */
package app.device

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

object KeywordHighlighter {
    /** The highlighter itself, as CalculatorActivity reaches it. */
    @JvmStatic
    val instance get() = this


    /**
     * Colours only the first occurrence of key; for desc "abcab" and key "ab" the span covers 0 to
     * 2. An empty key yields the text unstyled.
     */
    fun highlightKeyword(desc: String, key: String, textColor: Int): SpannableString {
        return if (!TextUtils.isEmpty(key)) {
            val ss = SpannableString(desc)
            val foregroundColorSpan = ForegroundColorSpan(textColor)
            // indexOf gives -1 when the key is absent, leaving the text unstyled.
            if (ss.indexOf(key) >= 0) {
                ss.setSpan(foregroundColorSpan, ss.indexOf(key), ss.indexOf(key) + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            ss
        } else {
            SpannableString(desc)
        }
    }

    /**
     * Colours the first occurrence of each key in list order; a null list yields the text
     * unstyled.
     */
    fun highlightKeywords(desc: String, keys: List<String>?, textColor: Int): SpannableString {
        return if (keys != null) {
            val ss = SpannableString(desc)
            for (key in keys) {
                // A fresh span per key is needed, since setting the same span object again would
                // move it rather than add a second range.
                val foregroundColorSpan = ForegroundColorSpan(textColor)
                if (ss.indexOf(key) >= 0) {
                    ss.setSpan(foregroundColorSpan, ss.indexOf(key), ss.indexOf(key) + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            ss
        } else {
            SpannableString(desc)
        }
    }

}
