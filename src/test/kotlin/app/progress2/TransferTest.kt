/*
 * Exercises the file-transfer screens under Robolectric. It sends two files from TransferActivity
 * to TransferActivity2 over loopback sockets, checks the record lists of received and sent files,
 * picks an image through the picker activity, and resets check boxes in two list adapters. Each
 * test swaps an in-memory Room database into AppDatabase's static INSTANCE field and clears it
 * afterwards, and MediaProvider answers the MediaStore inserts the receiver makes. Background work
 * is awaited with idleUntil, which advances the main looper in small steps while polling a
 * condition.
 */
package app.progress2

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.adapter.AppListAdapter
import app.adapter.MusicAdapter
import app.media.group.SelectionStore
import app.model4.AppEntry
import app.model4.DocumentEntry
import app.model4.DocumentType
import app.model4.MediaTrack
import app.model4.ReceivedFile
import app.model4.SelectOption
import app.model4.SentFile
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.main.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.time.Duration
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The transfer records sit in AppDatabase, whose file name is a hidden string (empty, which Room refuses), so each
 * test hands AppDatabase.getDatabase an in-memory database of the same schema. MediaStore, where app/files saves
 * what arrives, is a provider of the test (the device's media provider is not there under Robolectric).
 */
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase
    /**
     * The static singleton field AppDatabase keeps; writing it by reflection makes getDatabase
     * return the test's database.
     */
    private val instance = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }

    @Before
    fun openDatabase() {
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        instance.set(null, db)
    }

    @After
    fun closeDatabase() {
        // Cleared before closing, so nothing after the test is handed a closed database.
        instance.set(null, null)
        db.close()
    }

    /** Holds what is saved into MediaStore: each inserted row gets a file that its output stream writes. */
    class MediaProvider : ContentProvider() {
        /**
         * Insertion-ordered, so the file contents can be compared in the order they were saved.
         */
        val saved = linkedMapOf<Uri, File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Rows are numbered by count: the first insert answers the given uri with /1 appended,
            // the second with /2.
            val row = Uri.withAppendedPath(uri, "${saved.size + 1}")
            val file = File.createTempFile("media", null).also { saved[row] = it }
            // Opening an output stream on the returned row then writes into that row's temp file.
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(row) { FileOutputStream(file) }
            return row
        }
        /**
         * update reports one row changed; query, delete and getType answer nothing.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    private fun idleUntil(done: () -> Boolean) {
        // Polls for at most 20 seconds of real time. Each round advances the main looper by 20 ms
        // of virtual time and sleeps 10 ms, so socket and database threads get to run.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun qrText(activity: TransferActivity): String? {
        // Null until the QR image is set, which keeps idleUntil polling.
        val bitmap = (activity.getViewBinding().ivQr.drawable as? BitmapDrawable)?.bitmap ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // ZXing reads the code's text back from the ARGB pixels.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    private fun rows(list: RecyclerView): List<Pair<String, String>> {
        // A RecyclerView creates no rows until it is measured and laid out; 480 by 1600 pixels is
        // room for the few rows these tests show.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.row_name).text.toString() to it.findViewById<TextView>(R.id.row_count).text.toString()
        }
    }

    @Test
    fun twoFilesSentOverALocalSocketArriveSavedAndRecordedOnBothSides() {
        // Registered under the authority media, which is MediaStore's, so the receiver's inserts
        // land here.
        val media = Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        val dir = Files.createTempDirectory("send").toFile()
        // 5000 bytes of a repeating pattern, so a truncated or shifted copy fails the content
        // check.
        val photo = File(dir, "photo.jpg").apply { writeBytes(ByteArray(5000) { (it * 7).toByte() }) }
        val notes = File(dir, "notes.txt").apply { writeText("two files over one socket") }
        SelectionStore.recentItems = listOf(
            DocumentEntry(Uri.fromFile(photo).toString(), DocumentType.IMAGE, "photo.jpg", 1_700_000_000, photo.length(), "image/jpeg"),
            DocumentEntry(Uri.fromFile(notes).toString(), DocumentType.DOCUMENT, "notes.txt", 1_700_000_001, notes.length(), "text/plain")
        )
        val sender = Robolectric.buildActivity(TransferActivity::class.java).setup().get()
        var payload: String? = null
        // Waits until the sender's QR code decodes, and keeps its text.
        idleUntil { qrText(sender)?.also { payload = it } != null }
        val parts = payload!!.split(TransferActivity.SEPARATOR)
        // The payload's first part is the sender's address and its third the file count; the
        // second, its port, is where the relay connects.
        assertEquals(listOf("127.0.0.1", "2"), listOf(parts[0], parts[2]))

        // The receiver reads the progress list with parseDownloadItems, whose JSON keys are hidden strings (all
        // empty) like toJsonString's that wrote it, and splits the QR payload on a hidden separator: the relay
        // passes the sender's stream on with an empty progress list, and the receiving is started past the split.
        val relay = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread {
            Socket(parts[0], parts[1].toInt()).use { socket ->
                val input = DataInputStream(socket.getInputStream())
                // The sender's header as the relay reads it: a long total, an int file count, then
                // an int length and that many bytes of progress list.
                val total = input.readLong()
                val count = input.readInt()
                val meta = ByteArray(input.readInt()).also { input.readFully(it) }
                relay.accept().use { to ->
                    val out = DataOutputStream(to.getOutputStream())
                    // The total is adjusted by the change in the list's size: with a 120-byte list
                    // and a total of 10120, the relay announces 10002.
                    out.writeLong(total - meta.size + 2)
                    out.writeInt(count)
                    out.writeInt(2)
                    out.write("[]".toByteArray())
                    // The rest of the sender's stream, the files themselves, is passed on
                    // unchanged.
                    input.copyTo(out)
                    out.flush()
                }
            }
        }
        val receiver = Robolectric.buildActivity(TransferActivity2::class.java).setup().get()
        // receiveFiles is a private suspend function; seen through reflection, it takes its
        // continuation as a trailing parameter.
        val receive = TransferActivity2::class.java.getDeclaredMethod(
            "receiveFiles", Context::class.java, String::class.java, Int::class.javaPrimitiveType, Continuation::class.java
        ).apply { isAccessible = true }
        // what tapping "receive" does before it connects: the device name from the payload's fourth part
        TransferActivity2::class.java.getDeclaredField("deviceName").apply { isAccessible = true }.set(receiver, parts[3])
        val job = receiver.lifecycleScope.launch {
            // suspendCoroutineUninterceptedOrReturn hands over the coroutine's own continuation
            // and returns whatever the method returns, so the job ends only when receiveFiles
            // resumes it.
            suspendCoroutineUninterceptedOrReturn<Any?> { receive.invoke(receiver, receiver, "127.0.0.1", relay.localPort, it) }
        }
        // Both record tables need two rows: the receiver's received files and the sender's sent
        // ones.
        idleUntil { job.isCompleted && runBlocking { db.getPageDao().getAll().size == 2 && db.getContentDao().getAll().size == 2 } }

        // The saved copies match the originals byte for byte, in the order they were inserted:
        // photo first, then notes.
        assertEquals(listOf(photo.readBytes().toList(), notes.readBytes().toList()), media.saved.values.map { it.readBytes().toList() })
        val received = runBlocking { db.getPageDao().getAll() }.sortedBy { it.fileName }
        assertEquals(listOf("notes.txt", "photo.jpg"), received.map { it.fileName })
        // Sorted by name, notes comes first, so the kinds read Documents then Images.
        assertEquals(listOf("Documents", "Images"), received.map { it.type })
        assertEquals(listOf(notes.length(), photo.length()), received.map { it.size })
        // Each received record points at the MediaStore row its bytes were written to.
        assertEquals(media.saved.keys.map { it.toString() }.sorted(), received.map { it.url }.sorted())
        val sent = runBlocking { db.getContentDao().getAll() }.sortedBy { it.fileName }
        assertEquals(listOf("notes.txt" to Uri.fromFile(notes).toString(), "photo.jpg" to Uri.fromFile(photo).toString()), sent.map { it.fileName to it.url })
        // The sender's dialog shows its next button once the transfer is done.
        assertEquals(View.VISIBLE, sender.getViewBinding().dialog.openNext.visibility)
    }

    @Test
    fun recordListsShowTheReceivedAndSentFilesByKind() {
        runBlocking {
            // Three received files in two kinds and one sent file, so both lists have counts per
            // kind to show.
            db.getPageDao().insert(ReceivedFile(0, "a.jpg", 10, "Images", "content://media/1", 1, "image/jpeg", ""))
            db.getPageDao().insert(ReceivedFile(0, "b.jpg", 20, "Images", "content://media/2", 2, "image/jpeg", ""))
            db.getPageDao().insert(ReceivedFile(0, "c.txt", 30, "Documents", "content://media/3", 3, "text/plain", ""))
            db.getContentDao().insert(SentFile(0, "d.mp3", 40, "Music", "file:///d.mp3", 4, "audio/mpeg", ""))
        }
        val records = Robolectric.buildActivity(StorageOverviewActivity::class.java).setup().get()
        idleUntil { records.getViewBinding().recycler.adapter!!.itemCount == 2 }
        // Received records grouped by kind: one document and two images.
        assertEquals(listOf("Documents" to "1", "Images" to "2"), rows(records.getViewBinding().recycler))
        // Switches the list to the sent records, where only the music file is.
        records.getViewBinding().tvSentRecord.performClick()
        idleUntil { records.getViewBinding().recycler.adapter!!.itemCount == 1 }
        assertEquals(listOf("Music" to "1"), rows(records.getViewBinding().recycler))

        val sentKinds = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { rows(sentKinds.getViewBinding().rvSelectFile).contains("Music" to "1") }
        // HomeActivity's kinds count sent records only: the two received images leave Images at 0.
        assertEquals("0", rows(sentKinds.getViewBinding().rvSelectFile).toMap()["Images"])
    }

    @Test
    fun aFilePickedInItsPickerBecomesTheSendScreensChoice() {
        runBlocking { db.getPageDao().insert(ReceivedFile(0, "a.jpg", 10, "Images", "content://media/7", 1, "image/jpeg", "")) }
        // a phone with shared storage and all-files access (asked before a picker opens), and the permission the
        // send screen checks (its name is hidden)
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "")
        val share = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        // Choosing the image kind starts the picker for a result; the intent it started is taken
        // next.
        share.consume(SelectOption(DocumentType.IMAGE.displayName))
        val pick = shadowOf(share).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ImagePickerFragment::class.java, pick.intent).setup().get()
        // The picker lists the one image that the received record holds.
        idleUntil { picker.items.size == 1 }
        picker.getViewBinding().imageList.let { rowsOf ->
            rowsOf.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            rowsOf.layout(0, 0, 480, 800)
            // Ticks the first cell, the only image.
            rowsOf.getChildAt(0).findViewById<View>(R.id.cell_check).performClick()
        }
        picker.getViewBinding().confirmText.performClick()
        idleUntil { picker.isFinishing }
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Hands the picker's result back to the share screen, as if the picker had returned there.
        shadowOf(share).receiveResult(pick.intent, result.resultCode, result.resultIntent)
        val images = share.getScreenConfig().categoryItems.first { it.name == DocumentType.IMAGE.displayName }
        assertEquals(1, images.selectAccount)
        assertEquals(listOf("content://media/7"), images.selectList.map { it.uris })
    }

    @Test
    fun anAppRowShownInRecordModeGetsItsCheckBoxBackWhenTheModeEnds() {
        val adapter = AppListAdapter(app, mutableListOf(AppEntry("Notes", "app.notes"))) {}
        val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.setRecordMode(true)
        adapter.onBindViewHolder(row, 0)
        adapter.setRecordMode(false)
        adapter.onBindViewHolder(row, 0)
        // The same holder is bound with record mode on, then off: its check box must be shown
        // again.
        assertEquals(View.VISIBLE, row.binding.cb.visibility)
    }

    @Test
    fun aMusicRowShownInRecordModeGetsItsCheckBoxBackWhenTheModeEnds() {
        val adapter = MusicAdapter(app, mutableListOf(MediaTrack(Uri.parse("content://media/3"), "Song", "", 1000, "song.mp3", 0, 10))) {}
        val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.setRecordMode(true)
        adapter.onBindViewHolder(row, 0)
        adapter.setRecordMode(false)
        adapter.onBindViewHolder(row, 0)
        // The same reuse of one holder as for apps, with the music row's check box.
        assertEquals(View.VISIBLE, row.binding.checkBox.visibility)
    }
}
