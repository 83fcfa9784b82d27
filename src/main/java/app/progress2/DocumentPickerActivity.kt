package app.progress2

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AppListUpdater
import app.adapter.DocumentListAdapter
import app.files.FilePickerViewModel
import app.media.group.MediaGroupHelper
import app.model4.DocumentEntry
import app.model4.DocumentType
import app.model4.FileGroup
import app.model4.MediaFile
import app.model4.ReceivedFile
import app.model4.SentFile
import app.ui.binding2.ImageSelectBinding2
import app.util2.StringDecoder

class DocumentPickerActivity : SelectActivity() {

    private val bindingLazy = lazy { ImageSelectBinding2.inflate(layoutInflater) }
    override val viewBinding: ImageSelectBinding2 get() = bindingLazy.value

    private val viewModelLazy = viewModels<FilePickerViewModel>()
    override val screenConfig: FilePickerViewModel get() = viewModelLazy.value

    override fun getScreenName(): String = StringDecoder.decode("", "")

    private val adapterLazy = lazy {
        DocumentListAdapter(this, mutableListOf(), ::toggleSelection)
    }
    private val fileAdapter: DocumentListAdapter get() = adapterLazy.value

    override val items: MutableList<MediaFile>
        get() = fileAdapter.documentInfos

    override val adapter: AppListUpdater<MediaFile>
        get() = fileAdapter

    override val confirmButton: View
        get() = viewBinding.toolbar.confirmButton

    override val selectAllButton: View
        get() = viewBinding.confirmText

    override val actionTextView: TextView
        get() = viewBinding.toolbar.actionTextView

    override val titleView: TextView
        get() = viewBinding.toolbar.titleView

    override val recyclerView: RecyclerView
        get() = viewBinding.imageList

    override val itemFilter: DocumentType
        get() = DocumentType.DOCUMENT

    override val titlePrefix: String
        get() = DocumentType.DOCUMENT.displayName

    // Label registered for the document category, empty when none is known
    override val primaryActionTarget: String
        get() = MediaGroupHelper.categoryLabels[DocumentType.DOCUMENT.displayName] ?: ""

    override val selectAllLabel: String
        get() = StringDecoder.decode("", "")

    override val selectedCount: Int
        get() = items.count { it.selected }

    override suspend fun fetchGroups(): List<Any> {
        return screenConfig.loadPhotos(this)
    }

    override fun flattenGroups(groups: List<Any>): List<MediaFile> {
        return groups.filterIsInstance<FileGroup>()
            .find { it.type == DocumentType.DOCUMENT.displayName }
            ?.files
            ?.map { f ->
                val file = f as ReceivedFile
                MediaFile(
                    Uri.parse(file.url),
                    file.fileName,
                    file.size,
                    file.addTime,
                    file.docType
                )
            } ?: emptyList()
    }

    override fun flattenGroupsFiltered(groups: List<Any>): List<MediaFile> {
        return groups.filterIsInstance<FileGroup>()
            .find { it.type == DocumentType.DOCUMENT.displayName }
            ?.files
            ?.map { f ->
                val file = f as SentFile
                MediaFile(
                    Uri.parse(file.url),
                    file.fileName,
                    file.size,
                    file.addTime,
                    file.docType
                )
            } ?: emptyList()
    }

    override fun setItemSelected(item: MediaFile, selected: Boolean) {
        item.selected = selected
    }

    override fun fetchItems(): List<DocumentEntry> {
        return items.filter { it.selected }.map {
            DocumentEntry(
                it.path.toString(),
                DocumentType.DOCUMENT,
                it.fileName,
                it.dateAdded,
                it.sizeInBytes,
                it.mimeType
            )
        }
    }

    private fun toggleSelection(position: Int) {
        val list = items
        if (position < 0 || position >= list.size) return
        val item = list[position]
        item.selected = !item.selected
        fileAdapter.notifyItemChanged(position)
        updateSelectedCountLabel()
    }
}
