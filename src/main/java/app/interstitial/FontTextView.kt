/*
 * A text view whose typeface comes from the FontWidget styleable attributes when it is created.
 * The one- and two-argument constructors pass null attributes and a zero default style to the
 * three-argument one, so the attribute reading runs once for every construction path. An explicit
 * fontAsset path takes priority. Otherwise the integer fontStyle picks a branch, and each branch
 * loads an asset whose name comes from StringDecoder.decode.
 */
package app.interstitial

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

class FontTextView : androidx.appcompat.widget.AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontWidget)

        val fontAsset = typedArray.getString(R.styleable.fontAsset)
        // getString returns null when the attribute is absent, and that is the only case that
        // falls back to fontStyle.
        if (fontAsset != null) {
            typeface = Typeface.createFromAsset(context.assets, fontAsset)
        } else {
            // An absent fontStyle reads as 0. Values 0 to 3 have their own branch, and any other
            // value, such as 7, takes the else branch.
            val fontStyle = typedArray.getInt(R.styleable.fontStyle, 0)
            when (fontStyle) {
                0 -> typeface = Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                1 -> typeface = Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                2 -> typeface = Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                3 -> typeface = Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                else -> typeface = Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
            }
        }

        // Recycling happens after every read, because the TypedArray must not be used once it is
        // recycled.
        typedArray.recycle()
    }
}
