package app.progress2

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AppListUpdater
import app.adapter.MusicAdapter
import app.files.FilePickerViewModel
import app.media.group.MediaGroupHelper
import app.model4.DocumentEntry
import app.model4.DocumentType
import app.model4.FileGroup
import app.model4.MediaTrack
import app.model4.ReceivedFile
import app.model4.SentFile
import app.ui.binding2.ImageGridBinding
import app.util2.StringDecoder

class MusicPickerFragment : SelectActivity<MediaTrack, ImageGridBinding>() {

    companion object {
        // helper for adapter to call
        fun onItemClicked(frag: MusicPickerFragment, position: Int) {
            frag.toggleSelection(position)
        }
    }

    // ── ViewBinding ────────────────────────────────────────────────────────────────
    override val binding by lazy { ImageGridBinding.inflate(layoutInflater) }
    override val viewModel: app.files.FilePickerViewModel by viewModels()
    val itemAdapter: MusicAdapter by lazy {
        MusicAdapter(this@MusicPickerFragment, ArrayList()) { position ->
            onItemClicked(this@MusicPickerFragment, position)
        }
    }

    override fun getAdapter(): AppListUpdater<MediaTrack> = itemAdapter
    override fun getRecyclerView(): RecyclerView = binding.imageList
    override fun getConfirmButton(): View = binding.toolbar.confirmButton
    override fun getActionTextView(): TextView = binding.toolbar.actionTextView
    override fun getSelectAllButton(): View = binding.confirmText
    override fun getTitleView(): TextView = binding.toolbar.titleView
    override fun getItems(): MutableList<MediaTrack> = itemAdapter.musicInfos
    override fun setItemSelected(item: MediaTrack, selected: Boolean) {
        item.selected = selected
    }

    override fun getSelectedCount(): Int = getItems().count { it.selected }

    override fun getTitlePrefix(): String = DocumentType.MUSIC.displayName
    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getItemFilter(): DocumentType = DocumentType.MUSIC
    override fun getSelectAllLabel(): String = StringDecoder.decode("", "")
    override fun getPrimaryActionTarget(): String =
        app.media.group.MediaGroupHelper.CATEGORY_LABELS[DocumentType.MUSIC.displayName] ?: ""

    override suspend fun fetchGroups() = viewModel.loadVideos(this)
    override fun flattenGroups(groups: List<Any>) = groups.firstOrNull {
        (it as? FileGroup)?.type == DocumentType.MUSIC.displayName
    }?.let { g ->
        (g as FileGroup).files.map { f ->
            val es = f as ReceivedFile
            MediaTrack(es.url.toUri(), es.fileName, "", 0L, es.fileName, es.addTime, es.size)
        }
    } ?: emptyList()
    override fun flattenGroupsFiltered(groups: List<Any>) = groups.firstOrNull {
        (it as? FileGroup)?.type == DocumentType.MUSIC.displayName
    }?.let { g ->
        (g as FileGroup).files.map { f ->
            val es = f as SentFile
            MediaTrack(es.url.toUri(), es.fileName, "", 0L, es.fileName, es.addTime, es.size)
        }
    } ?: emptyList()

    /** Toggle selection of the item at [position] */
    fun toggleSelection(position: Int) {
        val items = getItems()
        if (position in 0..<items.size) {
            val item = items[position]
            item.selected = !item.selected
            itemAdapter.notifyItemChanged(position)
            updateSelectedCountLabel()
        }
    }

    /** Return selected tracks as [DocumentEntry] */
    override fun fetchItems(): List<DocumentEntry> =
        getItems()
            .filter { it.selected }
            .map {
                DocumentEntry(
                    it.path.toString(),
                    DocumentType.MUSIC,
                    it.fileName,
                    it.dateAdded,
                    it.sizeInBytes,
                )
            }
}
