/*
 * Builds AppEntry rows from the phone's user-installed apps (fetchGroups), from received records
 * (flattenGroups) or from sent records (flattenGroupsFiltered). Selection lives on each entry's
 * isSelected flag: a tap flips it in toggleItem, and fetchItems turns the ticked rows into
 * APP-typed DocumentEntry values.
 */
package app.progress2

import android.content.pm.ApplicationInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AppListAdapter
import app.bitmap.MediaUtils
import app.files.FilePickerViewModel
import app.media.group.MediaGroupHelper
import app.model4.AppEntry
import app.model4.DocumentEntry
import app.model4.DocumentType
import app.model4.FileGroup
import app.model4.ReceivedFile
import app.model4.SentFile
import app.ui.binding2.ImageSelectBinding
import app.util2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** The app picker (an Activity despite the name, like its siblings): the phone's own apps, whose APKs are sent. */
class AppSelectionFragment : SelectActivity<AppEntry, ImageSelectBinding>() {
    private val binding by lazy { ImageSelectBinding.inflate(layoutInflater) }
    private val viewModel: FilePickerViewModel by viewModels()
    /**
     * toggleItem is the adapter's click callback, so a tapped row arrives there as its position.
     */
    override val adapter: AppListAdapter by lazy { AppListAdapter(this, mutableListOf(), ::toggleItem) }

    override fun getViewBinding() = binding
    override fun getScreenConfig() = viewModel
    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getTitleView(): TextView = binding.toolbar.titleView
    override fun getTitlePrefix(): String = DocumentType.APP.displayName
    override val actionTextView: TextView get() = binding.toolbar.actionTextView
    override val selectAllButton: View get() = binding.tvConfirm
    override val recyclerView: RecyclerView get() = binding.rvImg
    override val confirmButton: View get() = binding.toolbar.backButton
    override val items: List<AppEntry> get() = adapter.appInfos
    override fun getFilter(): DocumentType = DocumentType.APP
    override fun getSelectAllText(): String = DocumentType.APP.displayName
    override fun getPrimaryActionText(): String = MediaGroupHelper.CATEGORY_LABELS[DocumentType.APP.displayName].orEmpty()
    /**
     * Counts the ticked rows anew on each call: with 5 apps of which 2 are ticked, it answers 2.
     */
    override fun getTotalCount(): Int = items.count { it.isSelected }

    override fun setItemSelected(item: AppEntry, selected: Boolean) {
        item.isSelected = selected
    }

    /** The installed apps that are not part of the system. */
    override suspend fun fetchGroups(): List<AppEntry> = withContext(Dispatchers.IO) {
        // Flag 0 asks for no extra data. The filter keeps apps whose FLAG_SYSTEM bit is clear and
        // that have an APK path. The APK's File then gives the path, Uri and byte length the entry
        // carries. The loop runs on the IO dispatcher because labels and icons are loaded from the
        // package manager for each app.
        packageManager.getInstalledApplications(0)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.sourceDir != null }
            .map { info ->
                val apk = File(info.sourceDir)
                AppEntry(
                    info.loadLabel(packageManager).toString(), info.packageName,
                    MediaUtils.drawableToBitmap(info.loadIcon(packageManager)), apk.path, Uri.fromFile(apk), size = apk.length()
                )
            }
    }

    override fun flattenGroups(groups: List<Any>): List<AppEntry> = records(groups) {
        val file = it as ReceivedFile
        AppEntry(file.fileName, "", MediaUtils.base64ToBitmap(file.logo), path = Uri.parse(file.url), size = file.size)
    }

    override fun flattenGroupsFiltered(groups: List<Any>): List<AppEntry> = records(groups) {
        val file = it as SentFile
        AppEntry(file.fileName, "", MediaUtils.base64ToBitmap(file.logo), path = Uri.parse(file.url), size = file.size)
    }

    /**
     * Takes the first group whose type equals the APP display name. No such group, or a group with
     * null files, gives an empty list. Each file goes to the caller's mapper, which casts it to
     * the record type it expects and throws on any other type.
     */
    private fun records(groups: List<Any>, toEntry: (Any?) -> AppEntry): List<AppEntry> =
        (groups.firstOrNull { (it as? FileGroup<*>)?.type == DocumentType.APP.displayName } as? FileGroup<*>)
            ?.files?.map(toEntry) ?: emptyList()

    /**
     * The sent name is the app label plus .apk, and the icon travels as Base64 text.
     */
    override fun fetchItems(): List<DocumentEntry> = items.filter { it.isSelected }.map {
        DocumentEntry(
            it.path.toString(), DocumentType.APP, it.appName + ".apk", 0, it.size, FilePickerViewModel.APK_MIME,
            MediaUtils.bitmapToBase64(it.icon)
        )
    }

    private fun toggleItem(position: Int) {
        // An out-of-range position is ignored rather than throwing.
        val item = items.getOrNull(position) ?: return
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(position)
        updateSelectedCountLabel()
    }
}
