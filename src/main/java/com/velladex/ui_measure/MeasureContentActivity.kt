/*
 * Shows a font-size settings fragment inside a dialog-style activity with a close button. The base
 * class reads the view model and binding through the three getters, and initViews makes the status
 * bar transparent, moves the close button below the toolbar and status bar, wires it to finish,
 * and adds the fragment to the container.
 */
package com.velladex.ui_measure

import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import databinding.ActivityMeasureContentBinding
import app.fontsize.FontSizeSettingsFragment
import app.util2.StringDecoder
import app.window.WindowHelper

class MeasureContentActivity : BaseDialogActivity() {

    private val viewModel: BaseViewModel by viewModels()
    /**
     * Inflated on first access, so the binding getter and initViews work on one instance.
     */
    private val binding: ActivityMeasureContentBinding by lazy {
        ActivityMeasureContentBinding.inflate(
            layoutInflater
        )
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getScreenConfig(): BaseViewModel = viewModel
    override fun getViewBinding(): ActivityMeasureContentBinding = binding

    override fun initViews() {
        // Make status bar transparent to extend content behind it
        WindowHelper.setTransparentStatusBar(this, true)

        // Push only the close button down so it never overlaps the status bar
        val closeBtnLp: ViewGroup.MarginLayoutParams = binding.closeButton.layoutParams as ConstraintLayout.LayoutParams
        val statusBar = WindowHelper.getStatusBarHeight(this)
        // Toolbar height and status bar height are added in pixels and truncated by toInt; for
        // example, 112.5 plus 48 gives 160.
        val topGap = (resources.getDimension(com.app.mobile.ui.core.R.dimen.toolbar_height) + statusBar).toInt()
        // Sets only the top gap; the left, right and bottom margins from the layout are replaced
        // with zero.
        closeBtnLp.setMargins(0, topGap, 0, 0)

        binding.closeButton.setOnClickListener {
            // Closes this activity, which also drops the fragment added below.
            finish()
        }
        // إضافة Fragment إعدادات حجم الخط
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, FontSizeSettingsFragment(), StringDecoder.decode("", ""))
            .commitAllowingStateLoss()
    }
}
