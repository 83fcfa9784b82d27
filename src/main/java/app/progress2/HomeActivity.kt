/*
 * Shows a list of file categories with a file count on each and opens a matching picker screen
 * when one is tapped. During setup the category items are built in FilePickerViewModel and loaded
 * into the adapter. The activity then collects grouped files from FileViewModel while started and
 * asks for a refresh. Each emission rewrites the per-category counts and reloads the adapter. The
 * activity is the adapter's click consumer, and an intent flag read during setup decides what back
 * navigation does.
 */
package app.progress2

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapter.FileAdapter
import app.application.FileApplication
import app.base.BaseDialogActivity
import app.base.ItemConsumer
import app.files.FilePickerViewModel
import app.files.FileViewModel
import app.fragment2.MainActivity
import app.model4.DocumentType
import app.model4.FileGroup
import app.model4.SelectOption
import app.model4.SentFile
import app.media.group.MediaGroupHelper
import app.ui.binding2.SelectFileBinding
import app.util2.StringDecoder
import app.viewmodel.FileViewModelFactory
import android.content.Intent
import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.window.WindowHelper

class HomeActivity : BaseDialogActivity(), ItemConsumer<SelectOption> {
    private val mainViewModel: FilePickerViewModel by viewModels()
    /**
     * The factory receives the repository from the application, so the application object must be
     * a FileApplication or this cast throws.
     */
    private val groupViewModel: FileViewModel by viewModels {
        FileViewModelFactory((application as FileApplication).fileRepository())
    }

    private val adapter by lazy {
        FileAdapter(this, 1)
    }
    /**
     * Set once in initViews from the launching intent, defaulting to false when the extra is
     * absent.
     */
    private var isFromPicker: Boolean = false

    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SelectFileBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getViewBinding(): SelectFileBinding {
        return binding
    }

    override fun getScreenConfig(): FilePickerViewModel {
        return mainViewModel
    }

    override fun initViews() {
        WindowHelper.setFullScreen(this, true)
        isFromPicker = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        binding.toolbar.backButton.setOnClickListener(::onBackClicked)
        binding.toolbar.titleView.text = StringDecoder.decode("", "")
        binding.toolbar.subtitle.text = ""
        // Must run before categoryItems is read below, since both the adapter's first items and
        // later count updates use that list.
        getScreenConfig().buildCategories()
        binding.rvSelectFile.adapter = adapter
        adapter.addItems(getScreenConfig().categoryItems)
        // launchWhenStarted suspends collection while the activity is below STARTED, so bindGroups
        // only touches the adapter while it is visible.
        lifecycleScope.launchWhenStarted {
            groupViewModel.groupedFlow.collect(GroupCollector())
        }
        // Results of the refresh reach the screen only through the collector launched above.
        groupViewModel.refreshGroups()
        adapter.itemClickListener = this
    }

    override fun consume(item: SelectOption) {
        // Routing compares the tapped item's name with each type's display name; a name matching
        // none of these five branches is ignored.
        when (item.name) {
            DocumentType.IMAGE.displayName -> {
                val intent = Intent(this, ImagePickerFragment::class.java)
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                startActivity(intent)
            }

            DocumentType.MUSIC.displayName -> {
                val intent = Intent(this, MusicPickerFragment::class.java)
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                startActivity(intent)
            }

            DocumentType.DOCUMENT.displayName -> {
                val intent = Intent(this, DocumentPickerActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                startActivity(intent)
            }

            DocumentType.VIDEO.displayName -> {
                val intent = Intent(this, VideoPickerActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                startActivity(intent)
            }

            DocumentType.APP.displayName -> {
                val intent = Intent(this, AppSelectionFragment::class.java)
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                startActivity(intent)
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    // Writes the file count of each document type into the matching category item
    private fun bindGroups(groups: List<FileGroup<SentFile>>) {
        val helper = MediaGroupHelper
        // associateBy keeps the last group when two share a type. For example, with only an IMAGE
        // group of 3 files, the IMAGE item gets 3 and MUSIC gets 0.
        val byType = groups.associateBy { it.type }
        for (type in DocumentType.values()) {
            val count = byType[type.displayName]?.files?.size ?: 0
            // Types with no matching category item are skipped.
            getScreenConfig().categoryItems.find { it.name == type.displayName }?.selectAccount = count
        }
        adapter.setItems(mainViewModel.categoryItems, true)
    }

    override fun onBackPressed() {
        // When opened from the picker, this starts MainActivity without finishing this screen;
        // otherwise it just closes.
        if (isFromPicker) startActivity(Intent(this, MainActivity::class.java))
        else finish()
    }

    /**
     * Adapts each emitted list of groups into a bindGroups call.
     */
    private inner class GroupCollector : FlowCollector<List<FileGroup<SentFile>>> {
        override suspend fun emit(value: List<FileGroup<SentFile>>) {
            bindGroups(value)
        }
    }
}
