package app.interstitial

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The launcher's horizontal progress bar. */
class StripeProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal)
