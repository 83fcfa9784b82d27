/*
 * Runs the sender's side of one transfer. It opens a server socket on a free port, shows the
 * connection payload as text and as a QR code, and waits on IO for a single connection. All
 * entries are measured first, so the stream's total length and the per-type progress rows are
 * known before any byte goes out. The files are then written one after another; each is saved as a
 * sent record and counted into its row on the main thread. Any failure clears the view, and the
 * socket is closed when sending ends or the screen is destroyed.
 */
package app.progress2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.util.Base64
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapter.VideoStatsAdapter
import app.application.FileApplication
import app.base.BaseDialogActivity
import app.codec.BitmapDecoder
import app.device.hideView
import app.device.showView
import app.files.FilePickerViewModel
import app.files.FileViewModel
import app.media.group.FileSizes
import app.media.group.SelectionStore
import app.model4.DocumentEntry
import app.model4.DocumentType
import app.model4.DownloadItem
import app.model4.SelectableItem2
import app.model4.SentFile
import app.model4.parseDownloadItems
import app.model4.toJson
import app.model4.toJsonString
import app.ui.binding2.QrConnectBinding
import app.util2.StringDecoder
import app.viewmodel.FileViewModelFactory
import app.window.WindowHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import neo.android.ctscroge.tjb.R
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.jvm.internal.Ref

/**
 * The sending phone (reached from the wait-connect steps, AdPromptActivity): it listens on a port of this phone and
 * shows `host|port|file count|device name` as a QR code for the receiving phone (ScanActivity, TransferActivity2).
 * When that phone connects it writes what TransferActivity2 reads: the total size of the stream, the file count, the
 * progress list as JSON, then for each file its type, name, date added, mime type, a thumbnail block for videos and
 * apps, its size and its bytes. Each file sent is recorded in sent_file.
 */
class TransferActivity : BaseDialogActivity() {
    private val binding by lazy { QrConnectBinding.inflate(layoutInflater) }
    private val viewModel: FilePickerViewModel by viewModels()
    private val sentViewModel: FileViewModel by viewModels {
        FileViewModelFactory((application as FileApplication).fileRepository())
    }
    val adapter by lazy { VideoStatsAdapter(this) }
    /**
     * These are the per-type progress rows. showItems replaces them before the first file, and the
     * send loop finds each file's row here by type.
     */
    var items: List<DownloadItem> = emptyList()
    private var server: ServerSocket? = null

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun getViewBinding() = binding

    override fun getScreenConfig() = viewModel

    override fun initViews() {
        WindowHelper.setKeepScreenOn(this, true)
        binding.toolBar.titleView.text = getString(R.string.transfer_sending)
        binding.toolBar.backButton.setOnClickListener { finish() }
        binding.dialogDisconnect.toolbarView.backButton.setOnClickListener { finish() }
        binding.dialogDisconnect.finishImage.setOnClickListener { finish() }
        binding.dialog.openNext.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
        binding.dialog.itemList.adapter = adapter
        lifecycleScope.launch { viewModel.statusFlow.collect(ProgressTextCollector(this@TransferActivity)) }
        // SelectionStore.recentItems is read once, when this coroutine starts.
        lifecycleScope.launch { sendFiles(SelectionStore.recentItems) }
    }

    /** Shows a progress list handed over as JSON (SaveProgressListAction). */
    fun loadJson(json: String) {
        items = parseDownloadItems(json)
        adapter.setItems(items, true)
    }

    private suspend fun sendFiles(entries: List<DocumentEntry>) = withContext(Dispatchers.IO) {
        try {
            // Port 0 lets the system pick a free port. The socket is kept in server so that the
            // finally block and onDestroy can close it; closing it also ends an accept that is
            // still waiting.
            val serverSocket = ServerSocket(0).also { server = it }
            val payload = listOf(localHost(), serverSocket.localPort, entries.size, Build.MODEL).joinToString(SEPARATOR)
            withContext(Dispatchers.Main) { showCode(payload) }
            // Each entry is read through once here only to count its bytes, then read again when
            // it is sent.
            val files = entries.map { it to sizeOf(it) }
            // Makes one row per type, in first-seen order. For example, two images of 1 MB and 3
            // MB plus one video make two rows: progress 2 with 4 MB formatted, and progress 1 with
            // the video's size.
            val list = files.groupBy { it.first.type }.map { (type, group) ->
                DownloadItem(type, progress = group.size, size = FileSizes.formatSize(group.sumOf { it.second }))
            }
            val meta = list.toJsonString().toByteArray(Charsets.UTF_8)
            // 8, 4 and 4 are the bytes of the long total, the int file count and the int meta
            // length that open the stream. With 200 bytes of meta and one block of 1,038 bytes,
            // the total is 8 + 4 + 4 + 200 + 1038 = 1254.
            val totalSize = 8 + 4 + 4 + meta.size + files.sumOf { (entry, size) -> blockSize(entry, size) }
            // Only the first connection is served, and use closes that socket after the last file
            // or on failure.
            serverSocket.accept().use { socket ->
                withContext(Dispatchers.Main) { showItems(list) }
                val out = DataOutputStream(socket.getOutputStream().buffered())
                out.writeLong(totalSize)
                out.writeInt(files.size)
                out.writeInt(meta.size)
                out.write(meta)
                // The sent count starts past the header, so progress counts the header as already
                // sent and reaches totalSize with the last block.
                val sent = Ref.LongRef().apply { element = (8 + 4 + 4 + meta.size).toLong() }
                for ((entry, size) in files) {
                    out.writeUTF(entry.type.displayName)
                    out.writeUTF(entry.fileName)
                    out.writeLong(entry.dateAdded)
                    out.writeUTF(entry.docType)
                    // Only videos and apps carry a thumbnail block: its length, then its bytes.
                    // The length is 0 when the entry has no logo, and blockSize counts the same 4
                    // + length.
                    if (entry.type == DocumentType.VIDEO || entry.type == DocumentType.APP) {
                        val thumbnail = thumbnailOf(entry)
                        out.writeInt(thumbnail.size)
                        out.write(thumbnail)
                    }
                    // The size written is sizeOf's count, not what writeData copies. The receiver
                    // reads exactly this many bytes, so the content must not change between the
                    // two reads.
                    out.writeInt(size.toInt())
                    writeData(entry, out)
                    // Flushing after each file pushes its buffered bytes out before the record is
                    // saved and the progress moves.
                    out.flush()
                    sent.element += blockSize(entry, size)
                    sentViewModel.saveFile(
                        SentFile(0L, entry.fileName, size, entry.type.displayName, entry.uris,
                            entry.dateAdded, entry.docType, entry.logo ?: "")
                    )
                    // The row comes from items, which showItems set from this same list of
                    // entries, matched by the entry's type.
                    val bean = items.first { it.type == entry.type }
                    withContext(Dispatchers.Main) {
                        // The count and the progress are changed on the main thread, one step per
                        // finished file.
                        bean.count = bean.count + 1
                        UpdateProgressAction(this@TransferActivity, sent, totalSize, bean).run()
                    }
                }
                withContext(Dispatchers.Main) { showView(binding.dialog.openNext) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including one from a closed socket or a missing input stream, ends
            // the transfer, and the view is cleared on the main thread.
            withContext(Dispatchers.Main) { ClearViewAction(this@TransferActivity).run() }
        } finally {
            // Closing after success too frees the port. A second close from onDestroy does
            // nothing.
            server?.close()
        }
    }

    private fun showCode(payload: String) {
        binding.tvStep1.text = getString(R.string.transfer_step_one, payload)
        // The QR code is 200 dp square in pixels: at density 2.75 that is 550 px.
        binding.ivQr.setImageBitmap(BitmapDecoder.createBitmap(payload, (200 * resources.displayMetrics.density).toInt(), null))
    }

    private fun showItems(list: List<DownloadItem>) {
        binding.llStep1.hideView()
        binding.llStep2.hideView()
        binding.dialog.titleText.text = getString(R.string.transfer_sending)
        binding.dialog.progressLayout.showView()
        items = list
        adapter.setItems(list, true)
        viewModel.startTimer()
    }

    // The bytes TransferActivity2 counts for a file: its type, name, date, mime type, thumbnail block, size and data.
    private fun blockSize(entry: DocumentEntry, size: Long): Long {
        // Counts the block exactly as the loop writes it. Each writeUTF string takes 2 length
        // bytes plus its bytes; then come 8 for the date, the thumbnail block, 4 for the size, and
        // the data. For example, a 1,000-byte file named a.jpg, with type and mime strings of 5
        // and 10 bytes and no thumbnail, gives 7 + 7 + 8 + 12 + 0 + 4 + 1000 = 1038.
        val thumbnail = if (entry.type == DocumentType.VIDEO || entry.type == DocumentType.APP) 4 + thumbnailOf(entry).size else 0
        return (utfSize(entry.type.displayName) + utfSize(entry.fileName) + 8 + utfSize(entry.docType) + thumbnail + 4).toLong() + size
    }

    private fun utfSize(text: String) = text.toByteArray(Charsets.UTF_8).size + 2

    /**
     * A missing or empty logo gives an empty array, so that block is then just a zero length.
     */
    private fun thumbnailOf(entry: DocumentEntry): ByteArray =
        entry.logo?.takeIf { it.isNotEmpty() }?.let { Base64.decode(it, Base64.NO_WRAP) } ?: ByteArray(0)

    // A contact goes as the JSON of its SelectableItem2 with its numbers.
    private fun contactBytes(entry: DocumentEntry): ByteArray {
        val uri = Uri.parse(entry.uris)
        // The contact id is the last segment of the entry's Uri. All of that contact's phone
        // numbers are collected, and a null number is kept as an empty string.
        val id = uri.lastPathSegment ?: ""
        val numbers = mutableListOf<String>()
        contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.NUMBER), Phone.CONTACT_ID + " = ?", arrayOf(id), null)?.use { c ->
            while (c.moveToNext()) numbers.add(c.getString(0) ?: "")
        }
        return SelectableItem2(uri, entry.fileName, id, numbers).toJson().toByteArray(Charsets.UTF_8)
    }

    // A file's byte count as sent: a contact's JSON, any other file counted without holding the whole file.
    private fun sizeOf(entry: DocumentEntry): Long {
        // A contact's size is its JSON length; the JSON is built again when written, so the two
        // must match. Other files are read through an 8 KB buffer and only the bytes are counted.
        if (entry.type == DocumentType.CONTACT) return contactBytes(entry).size.toLong()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var size = 0L
        // A null stream becomes an exception here, and that exception ends the whole transfer.
        contentResolver.openInputStream(Uri.parse(entry.uris))!!.use { input ->
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                size += n
            }
        }
        return size
    }

    // Writes a file's bytes: a contact's JSON, any other file copied through a buffer.
    private fun writeData(entry: DocumentEntry, out: DataOutputStream) {
        // copyTo streams the file through a buffer into out; the flush happens in the loop after
        // this call.
        if (entry.type == DocumentType.CONTACT) out.write(contactBytes(entry))
        else contentResolver.openInputStream(Uri.parse(entry.uris))!!.use { it.copyTo(out) }
    }

    // This phone's Wi-Fi address; without one (one machine) the loopback address.
    private fun localHost(): String {
        // ipAddress holds the address lowest byte first, so 0x0501A8C0 gives 192.168.1.5. A value
        // of 0 means there is no Wi-Fi address.
        val ip = (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.ipAddress
        return if (ip != 0) "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
        else InetAddress.getLoopbackAddress().hostAddress
    }

    override fun onDestroy() {
        super.onDestroy()
        server?.close()
    }

    companion object {
        /**
         * This joins the four fields of the QR payload.
         */
        const val SEPARATOR = "|"
    }
}
