/*
 * Two lists share one RecyclerView by swapping its adapter. One adapter shows received-file groups
 * fed by receivedViewModel.events, and the other shows sent-file groups fed by
 * sentViewModel.groupUpdatesFlow. refreshFiles and emitGroups are called after both collectors are
 * launched, and the received list is shown first. Tapping a group opens the picker for that
 * group's type.
 */
package app.progress2

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.AppComponent
import app.adapter.GroupedFileAdapter
import app.adapter.SimpleGroupAdapter
import app.application.FileApplication
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.base.ItemConsumer
import app.files.FileGroupViewModel
import app.files.FileViewModel
import app.model4.DocumentType
import app.ui.binding2.RecordListBinding
import app.util2.StringDecoder
import app.viewmodel.FileListViewModelFactory
import app.viewmodel.FileViewModelFactory
import kotlinx.coroutines.launch

/**
 * The transfer records by kind of file: what this phone received (reached from the records screen and after
 * receiving) and what it sent; a kind opens its picker on those records.
 */
class StorageOverviewActivity : BaseDialogActivity() {
    private val binding by lazy { RecordListBinding.inflate(layoutInflater) }
    private val viewModel: BaseViewModel by viewModels()
    private val receivedViewModel: FileGroupViewModel by viewModels {
        FileListViewModelFactory((application as AppComponent).repository())
    }
    private val sentViewModel: FileViewModel by viewModels {
        FileViewModelFactory((application as FileApplication).fileRepository())
    }
    private val receivedAdapter by lazy { SimpleGroupAdapter(this) }
    private val sentAdapter by lazy { GroupedFileAdapter(this) }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getScreenConfig(): BaseViewModel = viewModel

    override fun getViewBinding(): RecordListBinding = binding

    override fun initViews() {
        // Both adapters send a tap to openRecords with the tapped group's type string.
        receivedAdapter.itemClickListener = ItemConsumer { openRecords(it.type) }
        sentAdapter.itemClickListener = ItemConsumer { openRecords(it.type) }
        binding.tvReceiveRecord.setOnClickListener { showList(true) }
        binding.tvSentRecord.setOnClickListener { showList(false) }
        lifecycleScope.launch { receivedViewModel.events.collect { receivedAdapter.setItems(it, true) } }
        lifecycleScope.launch { sentViewModel.groupUpdatesFlow.collect { sentAdapter.setItems(it, true) } }
        receivedViewModel.refreshFiles()
        sentViewModel.emitGroups()
        showList(true)
    }

    /**
     * Swapping adapters keeps each list's items while the other list is shown. The indicators use
     * INVISIBLE rather than GONE, so the tab row keeps its layout.
     */
    private fun showList(received: Boolean) {
        binding.recycler.adapter = if (received) receivedAdapter else sentAdapter
        binding.indicatorFirst.visibility = if (received) View.VISIBLE else View.INVISIBLE
        binding.indicatorSecond.visibility = if (received) View.INVISIBLE else View.VISIBLE
    }

    private fun openRecords(type: String) {
        // The record's type string is compared with each DocumentType's displayName. Any string
        // not listed here, the CONTACT name among them, opens ContactPickerActivity.
        val target = when (type) {
            DocumentType.IMAGE.displayName -> ImagePickerFragment::class.java
            DocumentType.VIDEO.displayName -> VideoPickerActivity::class.java
            DocumentType.DOCUMENT.displayName -> DocumentPickerActivity::class.java
            DocumentType.APP.displayName -> AppSelectionFragment::class.java
            DocumentType.MUSIC.displayName -> MusicPickerFragment::class.java
            else -> ContactPickerActivity::class.java
        }
        // Every picker is started with the same extra, whatever type was tapped.
        startActivity(Intent(this, target).putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", "")))
    }
}
