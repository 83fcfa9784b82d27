/*
 * Supplies the image-category pieces to SelectActivity: a lazily inflated binding, a view model,
 * toolbar and list views, labels, and an ImageAdapter whose list backs items. Images are loaded
 * through the view model, or built from the image FileGroup found among groups of received or sent
 * files. Selection lives in each SelectedFile's isSelected flag; toggleItem and setItemSelected
 * write it, while getTotalCount and fetchItems read it to count the chosen images and turn them
 * into image DocumentEntry values.
 */
package app.progress2

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AppListUpdater
import app.adapter.ImageAdapter
import app.files.FilePickerViewModel
import app.media.group.MediaGroupHelper
import app.model4.DocumentEntry
import app.model4.DocumentType
import app.model4.FileGroup
import app.model4.ReceivedFile
import app.model4.SelectedFile
import app.model4.SentFile
import app.ui.binding2.ImagePickBinding
import app.util2.StringDecoder

/** Picker for the image category: supplies the category, labels, views and
 *  adapter that [SelectActivity] works with. */
class ImagePickerFragment : SelectActivity<SelectedFile, ImagePickBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")
    private val binding by lazy { ImagePickBinding.inflate(layoutInflater) }
    private val viewModel: FilePickerViewModel by viewModels()

    override fun getScreenConfig(): FilePickerViewModel = viewModel
    override fun getViewBinding(): ImagePickBinding = binding

    /**
     * The adapter starts empty, and items reads its images on each access, so items always
     * reflects the list the adapter currently holds.
     */
    private val groupAdapter: ImageAdapter by lazy {
        ImageAdapter(this, images = emptyList(), onItemClick = ::toggleItem)
    }

    override val items: List<SelectedFile>
        get() = groupAdapter.images

    override fun getFilter(): DocumentType = DocumentType.IMAGE
    override fun getTitlePrefix(): String = DocumentType.IMAGE.displayName
    override fun getSelectAllText(): String = StringDecoder.decode("", "")
    override fun getPrimaryActionText(): String = MediaGroupHelper.CATEGORY_LABELS[DocumentType.IMAGE.displayName].orEmpty()
    override val actionTextView: TextView get() = binding.toolbar.actionTextView
    override val recyclerView: RecyclerView get() = binding.imageList
    override val selectAllButton: View get() = binding.confirmText
    override val confirmButton: View get() = binding.toolbar.backButton
    override fun getTitleView(): TextView = binding.toolbar.titleView
    override val adapter: AppListUpdater<SelectedFile> get() = groupAdapter

    override suspend fun fetchGroups(): List<SelectedFile> = getScreenConfig().loadImageItems()

    /**
     * Takes the first FileGroup whose type matches the image display name and casts each of its
     * files to ReceivedFile. Each becomes a SelectedFile with an empty fileName, and the result is
     * an empty list when no such group exists.
     */
    override fun flattenGroups(groups: List<Any>): List<SelectedFile> =
        (groups.firstOrNull {
            (it as? FileGroup<*>)?.type == DocumentType.IMAGE.displayName
        } as? FileGroup<*>)?.files?.map {
            SelectedFile(path = Uri.parse((it as ReceivedFile).url), fileName = "")
        } ?: emptyList()

    /**
     * Same lookup as flattenGroups, but here each file is cast to SentFile.
     */
    override fun flattenGroupsFiltered(groups: List<Any>): List<SelectedFile> =
        (groups.firstOrNull {
            (it as? FileGroup<*>)?.type == DocumentType.IMAGE.displayName
        } as? FileGroup<*>)?.files?.map {
            SelectedFile(path = Uri.parse((it as SentFile).url), fileName = "")
        } ?: emptyList()

    /**
     * Only selected items are kept, each passing its Uri as a string.
     */
    override fun fetchItems(): List<DocumentEntry> =
        items.filter { it.isSelected }.map {
            DocumentEntry(
                uris = it.path.toString(), type = DocumentType.IMAGE,
                fileName = it.fileName
            )
        }

    override fun getTotalCount(): Int = items.count { it.isSelected }

    override fun setItemSelected(item: SelectedFile, selected: Boolean) {
        item.isSelected = selected
    }

    /**
     * A position outside the list is ignored; for example, position 3 in a two-item list changes
     * nothing. Otherwise the flag flips, that row is redrawn, and the count label is updated.
     */
    private fun toggleItem(position: Int) {
        val list = items
        if (position in list.indices) {
            list[position].isSelected = !list[position].isSelected
            groupAdapter.notifyItemChanged(position)
            updateSelectedCountLabel()
        }
    }
}
