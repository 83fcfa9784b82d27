/*
 * View model of the transfer screens. buildCategories fills categoryItems with one SelectOption
 * per DocumentType. handleResult copies a picker's confirmed selection into SelectionStore2 and
 * into the matching option. The load functions query MediaStore on Dispatchers.IO. The save
 * functions pick a MIME type and pass the received bytes to the matching saver. startTimer feeds
 * statusFlow with elapsed-time text.
 */
package app.files

import android.app.Activity
import android.app.Application
import android.content.ContentProviderOperation
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.media.group.SelectionStore
import app.media.group.SelectionStore2
import app.model4.DocumentType
import app.model4.MediaFile
import app.model4.MediaTrack
import app.model4.SelectOption
import app.model4.SelectedFile
import app.model4.SelectedMedia
import app.model4.fromJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import neo.android.ctscroge.tjb.R
import java.net.URLConnection

/**
 * The transfer screens' model: the category list with what was picked in each, the pickers' MediaStore queries, the
 * receiving side's saving of each kind of file (app/files) and its elapsed-time text.
 */
class FilePickerViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Filled by buildCategories in DocumentType declaration order; handleResult finds entries by
     * display name, so buildCategories must run first.
     */
    val categoryItems = mutableListOf<SelectOption>()

    /**
     * replay = 1 lets a collector that subscribes late still get the latest time text at once.
     */
    private val status = MutableSharedFlow<String>(replay = 1)
    val statusFlow: SharedFlow<String> = status

    fun buildCategories() {
        categoryItems.clear()
        // getValue throws if a DocumentType has no entry in ICONS.
        DocumentType.values().forEach { categoryItems.add(SelectOption(it.displayName, icon = ICONS.getValue(it))) }
    }

    /** A picker came back: its confirmed files ([SelectionStore.selectedItems]) become the category's choice. */
    fun handleResult(result: ActivityResult, category: DocumentType, onUpdated: (List<SelectOption>) -> Unit) {
        // A cancelled or failed picker changes nothing and does not call onUpdated.
        if (result.resultCode != Activity.RESULT_OK) return
        val picked = SelectionStore.selectedItems
        // The picked list is stored per category before the option is updated.
        SelectionStore2.setItems(category, picked)
        val index = categoryItems.indexOfFirst { it.name == category.displayName }
        // If buildCategories has not run, the index is -1 and only the callback runs, with the
        // unchanged list.
        if (index >= 0) categoryItems[index] = categoryItems[index].copy(selectAccount = picked.size, selectList = picked)
        // toList hands the callback a copy, so later edits to categoryItems do not reach it.
        onUpdated(categoryItems.toList())
    }

    fun startTimer() {
        // Each call starts another loop; the loop runs until viewModelScope is cancelled when the
        // model is cleared.
        viewModelScope.launch {
            var seconds = 0
            while (true) {
                // Minutes and seconds, zero-padded; for example, 75 seconds gives "01:15".
                status.emit(String.format("%02d:%02d", seconds / 60, seconds % 60))
                delay(1000)
                seconds++
            }
        }
    }

    /**
     * Worked example: current 30 and total 120 give 3000 / 120 = 25. A current larger than total
     * is clamped to 100, and a total of 0 or less gives 0.
     */
    fun calculatePercent(current: Long, total: Long): Int =
        if (total > 0) (current * 100 / total).toInt().coerceIn(0, 100) else 0

    /** The phone's images, newest first. */
    suspend fun loadImageItems(): List<SelectedFile> = withContext(Dispatchers.IO) {
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val list = mutableListOf<SelectedFile>()
        getApplication<Application>().contentResolver.query(
            collection, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME),
            null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
        )?.use { c ->
            while (c.moveToNext()) {
                // Each item's Uri is the collection Uri with the row's _ID appended; a null name
                // becomes an empty string.
                list.add(SelectedFile(Uri.withAppendedPath(collection, c.getLong(0).toString()), c.getString(1) ?: ""))
            }
        }
        list
    }

    /** The phone's videos with a frame of each. */
    suspend fun loadDocuments(context: Context): List<SelectedMedia> = withContext(Dispatchers.IO) {
        // Delegates to loadVideoThumbnails; the result is the videos list described above.
        loadVideoThumbnails(context)
    }

    /** The phone's documents (application and text files), newest first. */
    suspend fun loadPhotos(context: Context): List<MediaFile> = withContext(Dispatchers.IO) {
        // The "external" volume of the Files table covers all file types, and the selection below
        // narrows them.
        val collection = MediaStore.Files.getContentUri("external")
        val list = mutableListOf<MediaFile>()
        context.contentResolver.query(
            collection,
            arrayOf(
                MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.MIME_TYPE
            ),
            MediaStore.MediaColumns.MIME_TYPE + " LIKE ? OR " + MediaStore.MediaColumns.MIME_TYPE + " LIKE ?",
            arrayOf("application/%", "text/%"), MediaStore.MediaColumns.DATE_ADDED + " DESC"
        )?.use { c ->
            while (c.moveToNext()) {
                list.add(
                    MediaFile(
                        Uri.withAppendedPath(collection, c.getLong(0).toString()), c.getString(1) ?: "",
                        c.getLong(2), c.getLong(3), c.getString(4) ?: ""
                    )
                )
            }
        }
        list
    }

    /** The phone's music. */
    suspend fun loadVideos(context: Context): List<MediaTrack> = withContext(Dispatchers.IO) { loadAudioList(context) }

    /**
     * The MIME type is guessed from the file name's extension.
     */
    suspend fun saveImage(context: Context, data: ByteArray, name: String) =
        saveToPictures(context, name, mimeOf(name), data)

    suspend fun saveVideo(context: Context, data: ByteArray, name: String) =
        SaveVideoToMediaStore(context, name, mimeOf(name), data)()

    suspend fun saveDocument(context: Context, data: ByteArray, name: String) =
        saveToDocuments(context, name, mimeOf(name), data)

    suspend fun saveMusic(context: Context, data: ByteArray, name: String) =
        SaveAudioToMediaStore(context, name, mimeOf(name), data)()

    /**
     * Always stored with APK_MIME, whatever the name's extension.
     */
    suspend fun saveApp(context: Context, data: ByteArray, name: String) =
        saveToDocuments(context, name, APK_MIME, data)

    /** A contact arrives as the JSON of its [app.model4.SelectableItem2]; it is added to the phone's contacts. */
    suspend fun parseAndSaveContact(context: Context, data: ByteArray): Pair<Boolean, String?> = withContext(Dispatchers.IO) {
        try {
            // The bytes are read as UTF-8 JSON.
            val contact = fromJson(String(data, Charsets.UTF_8))
            // The first operation inserts a raw contact with null account type and name; the later
            // operations point at its new id through a back reference to result 0.
            val ops = arrayListOf(
                ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build(),
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.name).build()
            )
            // One phone row is added per number; an empty list gives a contact with only a name.
            contact.numbers.forEach { number ->
                ops.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number).build()
                )
            }
            // Runs the operations as one batch; any exception, from bad JSON or from the provider,
            // is caught below and reported as (false, null).
            val results = context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
            // The first result is the raw-contact insert, so the returned string is its Uri.
            Pair(true, results.firstOrNull()?.uri?.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, null)
        }
    }

    /**
     * Names whose extension the JDK's file-name map does not know fall back to
     * application/octet-stream.
     */
    private fun mimeOf(name: String) = URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"

    companion object {
        const val APK_MIME = "application/vnd.android.package-archive"
        /**
         * Maps each DocumentType to its drawable; buildCategories reads it with getValue.
         */
        private val ICONS = mapOf(
            DocumentType.IMAGE to R.drawable.ic_transfer_image, DocumentType.VIDEO to R.drawable.ic_transfer_video,
            DocumentType.DOCUMENT to R.drawable.ic_transfer_document, DocumentType.APP to R.drawable.ic_transfer_app,
            DocumentType.MUSIC to R.drawable.ic_transfer_music, DocumentType.CONTACT to R.drawable.ic_transfer_contact
        )
    }
}
