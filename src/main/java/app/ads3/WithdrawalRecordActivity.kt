/*
 * Shows a dialog-style list of withdrawal records. initViews makes the back button close the
 * screen, attaches the adapter, starts collecting the view model's records flow and then asks the
 * view model for the first page. The list is filled only from that flow, so a page load shows up
 * once the view model emits a non-null list.
 */
package app.ads3

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseDialogActivity
import app.util2.StringDecoder
import databinding.ActivityWithdrawalRecordBinding
import app.window.WindowHelper

class WithdrawalRecordActivity : BaseDialogActivity() {

    private val viewModel: WithdrawalRecordViewModel by viewModels()
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWithdrawalRecordBinding.inflate(layoutInflater)
    }

    private val adapter by lazy {
        WithdrawalRecordAdapter(this)
    }

    // Page requested when the screen opens
    private var startPage = 1

    override fun initViews() {
        WindowHelper.setStatusBar(this, -1, true)

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.recyclerView.adapter = adapter
        // Collection runs only while the activity is resumed. It stops when the activity leaves
        // that state and starts again on return, and null emissions leave the list unchanged.
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.records.collect {
                    it?.let {
                        adapter.setItems(it, true)
                    }
                }
            }
        }
        // startPage is 1, so each call to initViews requests page 1.
        viewModel.loadPage(startPage)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getViewBinding(): ActivityWithdrawalRecordBinding = binding

    override fun getScreenConfig(): WithdrawalRecordViewModel = viewModel
}
