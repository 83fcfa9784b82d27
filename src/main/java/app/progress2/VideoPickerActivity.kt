/*
 * Screen for picking videos, built on the SelectActivity hooks by supplying its binding, view
 * model, adapter and callbacks. Groups come from the view model; the flatten methods take the
 * first video group and turn each file into a SelectedMedia with a decoded thumbnail. Selection is
 * a flag on each SelectedMedia in the adapter's list, flipped by row taps. The selected items are
 * then turned into DocumentEntry objects on the IO dispatcher, with each thumbnail re-encoded to
 * base64.
 */
package app.progress2

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AppListUpdater
import app.adapter.VideoAdapter
import app.bitmap.MediaUtils
import app.files.FilePickerViewModel
import app.media.group.MediaGroupHelper
import app.model4.DocumentEntry
import app.model4.DocumentType
import app.model4.FileGroup
import app.model4.ReceivedFile
import app.model4.SelectedMedia
import app.model4.SentFile
import app.log.Debug2
import app.ui.binding2.ImagePickBinding
import app.util2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoPickerActivity : SelectActivity<SelectedMedia, ImagePickBinding>() {
    /**
     * Inflated once on first access, so getViewBinding and every view getter below share the same
     * view tree.
     */
    private val binding: ImagePickBinding by lazy {
        ImagePickBinding.inflate(layoutInflater)
    }


    private val viewModel: FilePickerViewModel by viewModels()
    override fun getViewBinding() = binding
    override fun getScreenConfig() = viewModel

    // Adapter for displaying videos
    override val adapter: VideoAdapter by lazy {
        // Starts with an empty list; a tap on a row passes that row's position to toggleSelection.
        VideoAdapter(this, mutableListOf(), ::toggleSelection)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override val recyclerView: RecyclerView get() = binding.imageList

    override fun getTitleView(): TextView = binding.toolbar.titleView

    override val actionTextView: TextView get() = binding.toolbar.actionTextView
    override val confirmButton: View get() = binding.toolbar.backButton
    override val selectAllButton: View get() = binding.confirmText
    override fun getSelectAllText(): String = StringDecoder.decode("", "")
    /**
     * Reads the adapter's list on each access, so flags changed here are the ones the adapter
     * draws.
     */
    override val items: List<SelectedMedia> get() = adapter.videos
    override fun getFilter(): DocumentType = DocumentType.VIDEO
    override fun fetchItems(): List<DocumentEntry> = emptyList()
    override suspend fun fetchGroups(): List<SelectedMedia> = viewModel.loadDocuments(this)
    override fun flattenGroups(groups: List<Any>): List<SelectedMedia> {
        // Only the first group whose type equals the video display name is used; if there is none,
        // the result is an empty list. Each file is cast to ReceivedFile, so a file of another
        // type throws ClassCastException.
        val group = groups.filterIsInstance<FileGroup<*>>()
            .firstOrNull { it.type == DocumentType.VIDEO.displayName }
        return group?.files?.map {
            val file = it as ReceivedFile
            SelectedMedia(
                path = Uri.parse(file.url),
                bmp = MediaUtils.base64ToBitmap(file.logo),
                fileName = file.fileName
            )
        } ?: emptyList()
    }

    override fun flattenGroupsFiltered(groups: List<Any>): List<SelectedMedia> {
        val group = groups.filterIsInstance<FileGroup<*>>()
            .firstOrNull { it.type == DocumentType.VIDEO.displayName }
        return group?.files?.map {
            // Same as flattenGroups, except each file is cast to SentFile.
            val file = it as SentFile
            SelectedMedia(
                path = Uri.parse(file.url),
                bmp = MediaUtils.base64ToBitmap(file.logo),
                fileName = file.fileName
            )
        } ?: emptyList()
    }

    override fun setItemSelected(item: SelectedMedia, selected: Boolean) {
        item.isSelected = selected
    }

    override fun getTitlePrefix(): String = DocumentType.VIDEO.displayName


    private fun toggleSelection(position: Int) {
        val old = items
        // Positions outside the list are ignored: with 3 items, position 5 returns with nothing
        // changed.
        if (position !in old.indices) return

        old[position].isSelected = !old[position].isSelected
        // Redraws just the tapped row, then refreshes the selected-count label.
        adapter.notifyItemChanged(position)
        updateSelectedCountLabel()
    }

    override fun getPrimaryActionText(): String {
        return MediaGroupHelper.CATEGORY_LABELS[DocumentType.VIDEO.displayName] ?: ""
    }

    override fun getTotalCount(): Int {
        // Counts the flags, so 2 selected videos out of 5 gives 2.
        return items.count { it.isSelected }
    }

    /**
     * Runs on Dispatchers.IO because every selected thumbnail is encoded to base64 here.
     */
    override suspend fun fetchAndFilterItems(): List<DocumentEntry> = withContext(Dispatchers.IO) {
        val selectedItems = items.filter { it.isSelected }

        val entries = mutableListOf<DocumentEntry>()

        val bitmaps = selectedItems.map { it.bmp }
        // The thumbnails are encoded before the loop, so logoList[i] belongs to selectedItems[i];
        // getOrNull yields null if no logo exists at that index.
        val logoList = bitmaps.map { MediaUtils.bitmapToBase64(it) }

        selectedItems.forEachIndexed { index, media ->
            try {
                val logo = logoList.getOrNull(index)
                entries.add(
                    DocumentEntry(
                        uris = media.path.toString(),
                        type = DocumentType.VIDEO,
                        fileName = media.fileName,
                        logo = logo,
                    )
                )
            } catch (e: Exception) {
                // The exception is printed and logged with the file's name and message, and the
                // loop goes on to the remaining videos.
                e.printStackTrace()
                Debug2.withTag(StringDecoder.decode("", ""))
                    .e(StringDecoder.decode("", "") + media.fileName + StringDecoder.decode("", "") + e.message)
                // Still include entry with null logo
                entries.add(
                    DocumentEntry(
                        uris = media.path.toString(),
                        type = DocumentType.VIDEO,
                        fileName = media.fileName,
                        logo = null
                    )
                )
            }
        }

        return@withContext entries
    }
}
