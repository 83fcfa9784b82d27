package app.widget3

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The turning "in progress" mark of a transfer row. */
class SpinnerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)
