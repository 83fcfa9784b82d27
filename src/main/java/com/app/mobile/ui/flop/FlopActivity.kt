/*
 * Shows a FlopFragment in a dialog-style activity drawn under a transparent status bar, with the
 * top bar pushed down by the status-bar height and the fragment added in initViews.
 */
package com.app.mobile.ui.flop

import app.window.WindowHelper
import databinding.FlopBinding
import android.widget.FrameLayout
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.flop.FlopFragment
import app.util2.StringDecoder
import kotlin.LazyThreadSafetyMode

class FlopActivity : BaseDialogActivity() {

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    private val viewModel: BaseViewModel by viewModels()

    /**
     * Inflated once on first access, so every getViewBinding call returns the same views.
     */
    private val binding: FlopBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FlopBinding.inflate(layoutInflater)
    }

    override fun getViewBinding() = binding

    override fun getScreenConfig() = viewModel

    override fun initViews() {
        WindowHelper.setTransparentStatusBar(this, false)

        val params = binding.topBar.layoutParams as FrameLayout.LayoutParams

        // Keep the top bar below the status bar
        params.setMargins(0, WindowHelper.getStatusBarHeight(this), 0, 0)

        binding.topBar.setUp()
        // Allowed even after state is saved, but the added fragment may then be lost on restore.
        supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, FlopFragment())
            .commitAllowingStateLoss()

    }


}
