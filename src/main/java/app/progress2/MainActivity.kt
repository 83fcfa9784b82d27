/*
 * Shows a record screen whose back button closes the activity and whose two image buttons open
 * HomeActivity or StorageOverviewActivity. The base class receives the view binding through
 * getViewBinding and the view model through getScreenConfig, and click listeners are wired in
 * initViews.
 */
package app.progress2

import app.window.WindowHelper
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.util2.StringDecoder
import app.ui.binding2.TransferRecordBinding

class MainActivity : BaseDialogActivity() {
    /**
     * Lazy inflation defers using layoutInflater until first access, and initViews and
     * getViewBinding share this one instance.
     */
    private val binding by lazy { TransferRecordBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<BaseViewModel>()
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getScreenConfig(): BaseViewModel = viewModel

    override fun initViews() {
        WindowHelper.configureWindow(this@MainActivity, true)
        binding.toolBar.backButton.setOnClickListener { view -> onCancelClick(view) }
        binding.ivSentRecord.setOnClickListener { view -> onFirstScreenClick(view) }
        binding.ivReceiveRecord.setOnClickListener { view -> onSecondScreenClick(view) }
    }

    override fun getViewBinding(): TransferRecordBinding = binding
    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onFirstScreenClick(view: View) {
        // The new activity starts on top of this one without finishing it, so going back returns
        // here.
        startActivity(Intent(this, HomeActivity::class.java))
    }

    private fun onSecondScreenClick(view: View) {
        startActivity(Intent(this, StorageOverviewActivity::class.java))
    }
}
