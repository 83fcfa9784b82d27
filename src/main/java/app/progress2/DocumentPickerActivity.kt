/*
 * Shows document files as a selectable list and returns the chosen ones as DocumentEntry objects.
 * fetchGroups loads data through the view model's loadPhotos. flattenGroups and
 * flattenGroupsFiltered pick the document FileGroup and turn its received or sent files into
 * MediaFile rows. Selection state lives on each MediaFile's isSelected flag, read alike by the
 * count, the adapter and fetchItems. A tap on a row goes to toggleSelection, which flips the flag,
 * redraws that row and refreshes the count label.
 */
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

class DocumentPickerActivity : SelectActivity<MediaFile, ImageSelectBinding2>() {

    /**
     * Inflated on first use; every later call returns that same binding.
     */
    private val bindingLazy = lazy { ImageSelectBinding2.inflate(layoutInflater) }
    override fun getViewBinding(): ImageSelectBinding2 = bindingLazy.value

    private val viewModelLazy = viewModels<FilePickerViewModel>()
    override fun getScreenConfig(): FilePickerViewModel = viewModelLazy.value

    override fun getScreenName(): String = StringDecoder.decode("", "")

    private val adapterLazy = lazy {
        // Built lazily with an empty list and toggleSelection as the row-click callback.
        DocumentListAdapter(this, mutableListOf(), ::toggleSelection)
    }
    private val fileAdapter: DocumentListAdapter get() = adapterLazy.value

    /**
     * Every access goes through the adapter's documentInfos, so the activity keeps no list of its
     * own.
     */
    override val items: MutableList<MediaFile>
        get() = fileAdapter.documentInfos

    override val adapter: AppListUpdater<MediaFile>
        get() = fileAdapter

    override val confirmButton: View
        get() = getViewBinding().toolbar.backButton

    override val selectAllButton: View
        get() = getViewBinding().confirmText

    override val actionTextView: TextView
        get() = getViewBinding().toolbar.actionTextView

    override fun getTitleView(): TextView = getViewBinding().toolbar.titleView

    override val recyclerView: RecyclerView
        get() = getViewBinding().imageList

    override fun getFilter(): DocumentType = DocumentType.DOCUMENT

    override fun getTitlePrefix(): String = DocumentType.DOCUMENT.displayName

    // Label registered for the document category, empty when none is known
    override fun getPrimaryActionText(): String =
        MediaGroupHelper.CATEGORY_LABELS[DocumentType.DOCUMENT.displayName] ?: ""

    override fun getSelectAllText(): String = StringDecoder.decode("", "")

    /**
     * Recounted on each call from the flags, e.g. 2 of 7 rows flagged gives 2.
     */
    override fun getTotalCount(): Int = items.count { it.isSelected }

    override suspend fun fetchGroups(): List<MediaFile> {
        return getScreenConfig().loadPhotos(this)
    }

    /**
     * Only the first FileGroup whose type matches the document display name is used, and no match
     * yields an empty list. Each file is cast to ReceivedFile, so any other type in that group
     * throws ClassCastException.
     */
    override fun flattenGroups(groups: List<Any>): List<MediaFile> {
        return groups.filterIsInstance<FileGroup<*>>()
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

    /**
     * Same lookup as flattenGroups, but each file is cast to SentFile, so received files in the
     * group would throw here.
     */
    override fun flattenGroupsFiltered(groups: List<Any>): List<MediaFile> {
        return groups.filterIsInstance<FileGroup<*>>()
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
        item.isSelected = selected
    }

    /**
     * Exports only selected rows, in list order, turning each Uri back into a string and tagging
     * it as DOCUMENT.
     */
    override fun fetchItems(): List<DocumentEntry> {
        return items.filter { it.isSelected }.map {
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
        // Positions out of range, such as -1 or 5 in a 5-item list, are ignored with no redraw.
        if (position < 0 || position >= list.size) return
        val item = list[position]
        item.isSelected = !item.isSelected
        // Only the tapped row is redrawn; the label is then refreshed from the new flags.
        fileAdapter.notifyItemChanged(position)
        updateSelectedCountLabel()
    }
}
