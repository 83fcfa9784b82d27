package app.progress2

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AppListUpdater
import app.adapter.VideoAdapter
import app.bitmap.ImageUtils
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

class VideoPickerActivity : SelectActivity() {
    override val binding: ImagePickBinding by lazy {
        ImagePickBinding.inflate(layoutInflater)
    }


    override val viewModel: FilePickerViewModel by viewModels()

    // Adapter for displaying videos
    val adapter: VideoAdapter by lazy {
        VideoAdapter(this, mutableListOf(), ::toggleSelection)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getRecyclerView(): RecyclerView = binding.imageList
    override fun getAdapter(): AppListUpdater<SelectedMedia> = adapter

    override fun getTitleView(): TextView = binding.toolbar.title

    override fun getActionTextView(): TextView = binding.toolbar.actionText
    override fun getConfirmButton(): View = binding.toolbar.confirmButton
    override fun getSelectAllButton(): View = binding.confirmText
    override fun getSelectAllLabel(): String = StringDecoder.decode("", "")
    override fun getItems(): List<SelectedMedia> = adapter.videos
    override fun getItemFilter(): DocumentType = DocumentType.VIDEO
    override fun getInitialEntries(): List<DocumentEntry> = emptyList()
    override suspend fun fetchGroups(): List<FileGroup> = viewModel.loadDocuments(this)
    override fun flattenGroups(groups: List<*>): List<SelectedMedia> {
        val group = groups.filterIsInstance<FileGroup>()
            .firstOrNull { it.type == DocumentType.VIDEO.displayName }
        return group?.files?.map {
            val file = it as ReceivedFile
            SelectedMedia(
                uri = Uri.parse(file.url),
                bitmap = ImageUtils.decodeBase64Bitmap(file.logo),
                fileName = file.fileName
            )
        } ?: emptyList()
    }

    override fun flattenGroupsFiltered(groups: List<*>): List<SelectedMedia> {
        val group = groups.filterIsInstance<FileGroup>()
            .firstOrNull { it.type == DocumentType.VIDEO.displayName }
        return group?.files?.map {
            val file = it as SentFile
            SelectedMedia(
                uri = Uri.parse(file.url),
                bitmap = ImageUtils.decodeBase64Bitmap(file.logo),
                fileName = file.fileName
            )
        } ?: emptyList()
    }

    override fun setSelected(item: SelectedMedia, selected: Boolean) {
        item.selected = selected
    }

    override fun getTitlePrefix(): String = DocumentType.VIDEO.displayName


    private fun toggleSelection(position: Int) {
        val old = getItems()
        if (position !in old.indices) return

        old[position].selected = !old[position].selected
        adapter.notifyItemChanged(position)
        updateSelectedCountLabel()
    }

    override fun getPrimaryActionTarget(): String {
        return MediaGroupHelper.CATEGORY_LABELS[DocumentType.VIDEO.displayName] ?: ""
    }

    override fun getTotalCount(): Int {
        return getItems().count { it.selected }
    }

    override suspend fun loadItems(): List<DocumentEntry> = withContext(Dispatchers.IO) {
        val selectedItems = getItems().filter { it.selected }

        val entries = mutableListOf<DocumentEntry>()

        val bitmaps = selectedItems.map { it.bitmap }
        val logoList = ImageUtils.encodeBitmapListAsync(bitmaps)

        selectedItems.forEachIndexed { index, media ->
            try {
                val logo = logoList.getOrNull(index)
                entries.add(
                    DocumentEntry(
                        id = media.uri.toString(),
                        type = DocumentType.VIDEO,
                        fileName = media.fileName,
                        logo = logo,
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Debug2.withTag(StringDecoder.decode("", ""))
                    .e(StringDecoder.decode("", "") + media.fileName + StringDecoder.decode("", "") + e.message)
                // Still include entry with null logo
                entries.add(
                    DocumentEntry(
                        id = media.uri.toString(),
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
