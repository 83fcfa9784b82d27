/*
 * Shows a dialog-style screen on a transparent window. Its close button finishes the activity with
 * no exit animation, and the base class gets the lazily inflated binding and the view model
 * through overrides.
 */
package app.fontsize

import android.graphics.drawable.ColorDrawable
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.binding.ActivityBinding
import app.window.WindowHelper as WindowUtils
import app.util2.StringDecoder

class FontSizeActivity : BaseDialogActivity() {

    override fun getScreenName(): String = StringDecoder.decode("", "")
    private val binding: ActivityBinding by lazy { ActivityBinding.inflate(layoutInflater) }

    @RequiresApi(29)
    override fun initViews() {
        WindowUtils.setTransparentStatusBar(this, true)
        // Color 0 is fully transparent, so only the layout's own views show.
        window.setBackgroundDrawable(ColorDrawable(0))
        binding.closeButton.setOnClickListener {
            finish()
            // Zero resource ids suppress the exit animation that would otherwise play.
            overridePendingTransition(0, 0)
        }
    }

    override fun isTransparentStatusBar(): Boolean = true

    override fun getViewBinding(): ActivityBinding = binding

    override fun getScreenConfig(): BaseViewModel {
        return viewModel
    }

    private val viewModel: BaseViewModel by viewModels()
}
