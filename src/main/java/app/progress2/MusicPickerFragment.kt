/*
 * A music-track picker that plugs into SelectActivity's generic selection screen by supplying its
 * binding, view model, adapter and views. Groups loaded by the view model are cut down to the
 * first group whose type equals the music display name, and each file in that group becomes a
 * MediaTrack. Selection state lives on each track's isSelected flag inside the adapter's own list,
 * so the adapter, the count and fetchItems all read the same objects. Taps come from the adapter
 * callback, flip the flag, redraw that row and refresh the count label.
 */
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
            // Forwards straight to the instance, so the adapter's click callback and direct calls
            // behave the same.
            frag.toggleSelection(position)
        }
    }

    // ── ViewBinding ────────────────────────────────────────────────────────────────
    private val binding by lazy { ImageGridBinding.inflate(layoutInflater) }
    private val viewModel: app.files.FilePickerViewModel by viewModels()
    override fun getViewBinding() = binding
    override fun getScreenConfig() = viewModel
    /**
     * Built on first access with an empty list; its click lambda passes the tapped position to the
     * companion helper.
     */
    val itemAdapter: MusicAdapter by lazy {
        MusicAdapter(this@MusicPickerFragment, ArrayList()) { position ->
            onItemClicked(this@MusicPickerFragment, position)
        }
    }

    override val adapter: AppListUpdater<MediaTrack> get() = itemAdapter
    override val recyclerView: RecyclerView get() = binding.imageList
    override val confirmButton: View get() = binding.toolbar.backButton
    override val actionTextView: TextView get() = binding.toolbar.actionTextView
    override val selectAllButton: View get() = binding.confirmText
    override fun getTitleView(): TextView = binding.toolbar.titleView
    /**
     * Reads the adapter's list itself, so flag changes made here are what the adapter draws.
     */
    override val items: MutableList<MediaTrack> get() = itemAdapter.musicInfos
    override fun setItemSelected(item: MediaTrack, selected: Boolean) {
        item.isSelected = selected
    }

    /**
     * Counts flagged tracks, e.g. 3 selected out of 10 gives 3.
     */
    override fun getTotalCount(): Int = items.count { it.isSelected }

    override fun getTitlePrefix(): String = DocumentType.MUSIC.displayName
    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getFilter(): DocumentType = DocumentType.MUSIC
    override fun getSelectAllText(): String = StringDecoder.decode("", "")
    override fun getPrimaryActionText(): String =
        app.media.group.MediaGroupHelper.CATEGORY_LABELS[DocumentType.MUSIC.displayName] ?: ""

    override suspend fun fetchGroups() = viewModel.loadVideos(this)
    /**
     * Entries that are not FileGroup are skipped, and with no matching group the result is an
     * empty list.
     */
    override fun flattenGroups(groups: List<Any>) = groups.firstOrNull {
        (it as? FileGroup<*>)?.type == DocumentType.MUSIC.displayName
    }?.let { g ->
        (g as FileGroup<*>).files.map { f ->
            val es = f as ReceivedFile
            // Each file must be a ReceivedFile or the cast throws; file name fills both name
            // slots, with an empty string and 0L in between.
            MediaTrack(es.url.toUri(), es.fileName, "", 0L, es.fileName, es.addTime, es.size)
        }
    } ?: emptyList()
    /**
     * Same reduction as flattenGroups, except each file is cast to SentFile.
     */
    override fun flattenGroupsFiltered(groups: List<Any>) = groups.firstOrNull {
        (it as? FileGroup<*>)?.type == DocumentType.MUSIC.displayName
    }?.let { g ->
        (g as FileGroup<*>).files.map { f ->
            val es = f as SentFile
            MediaTrack(es.url.toUri(), es.fileName, "", 0L, es.fileName, es.addTime, es.size)
        }
    } ?: emptyList()

    /** Toggle selection of the item at [position] */
    fun toggleSelection(position: Int) {
        val items = this.items
        // Positions outside the list, such as -1 or size, are ignored with no update.
        if (position in 0..<items.size) {
            val item = items[position]
            item.isSelected = !item.isSelected
            itemAdapter.notifyItemChanged(position)
            // Runs after the flag flips, so the label shows the new count.
            updateSelectedCountLabel()
        }
    }

    /** Return selected tracks as [DocumentEntry] */
    override fun fetchItems(): List<DocumentEntry> =
        items
            .filter { it.isSelected }
            .map {
                // Only selected tracks get here; the URI becomes a string and the type is always
                // MUSIC.
                DocumentEntry(
                    it.path.toString(),
                    DocumentType.MUSIC,
                    it.fileName,
                    it.dateAdded,
                    it.sizeInBytes,
                )
            }
}
