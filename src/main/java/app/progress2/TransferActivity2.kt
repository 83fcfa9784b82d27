/*
 * Receives a batch of files over a TCP socket and saves each one according to its declared type.
 * Tapping the receive text splits the intent payload, asks for a runtime permission through
 * requestPermission, and then runs receiveFiles on the IO dispatcher with the host and port taken
 * from the payload. receiveFiles reads a header, shows the metadata rows, and then loops over item
 * records, updating the progress bar, saving each file through FilePickerViewModel and recording
 * saved files through FileGroupViewModel. The connected and confirmExit flags, set while a
 * transfer runs, decide what back press does, and the socket is closed both in the transfer's
 * finally block and in onDestroy.
 */
package app.progress2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.AppComponent
import app.animation2.HintDialogFragment2
import app.adapter.VideoStatsAdapter
import app.base.BaseDialogActivity
import app.log.Logger
import app.device.PermissionHelper2
import app.device.ToastUtils
import app.window.WindowHelper
import app.device.showView
import app.dialogs2.ActionDialogFragment
import app.files.FileGroupViewModel
import app.media.group.FileSizes
import app.files.FilePickerViewModel
import app.model4.DocumentType
import app.model4.DownloadItem
import app.model4.ReceivedFile
import app.model4.parseDownloadItems
import app.brivelin.ToastHelper
import app.ui.binding2.ReceiveDialogBinding
import app.util2.StringDecoder
import app.viewmodel.FileListViewModelFactory
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.net.Socket
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class TransferActivity2 : BaseDialogActivity() {

    private val binding by lazy { ReceiveDialogBinding.inflate(layoutInflater) }
    /**
     * Holds the resume function of a pending permission request; the launcher callback invokes it
     * once and then clears it, so a later result cannot reach the same continuation.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null
    /**
     * Filled in initViews, or empty if the extra is missing; the click handler reads part 0 as
     * host, part 1 as port and part 3 as device name.
     */
    private lateinit var payload: String
    private var socket: Socket? = null
    private lateinit var inputStream: DataInputStream
    /**
     * Set to true once a socket is opened and never reset here; together with confirmExit it
     * selects the back-press branch.
     */
    private var connected = false
    /**
     * False from the moment the socket connects until the finally block of receiveFiles, which is
     * the only window in which back press asks for confirmation.
     */
    private var confirmExit = true
    /**
     * Assigned in the click handler before receiveFiles starts, so showItems, which reads it, must
     * only run after that click.
     */
    private lateinit var deviceName: String
    private val viewModel: FilePickerViewModel by viewModels()

    private val transferViewModel: FileGroupViewModel by viewModels {
        FileListViewModelFactory((application as AppComponent).repository())
    }

    private val adapter by lazy { VideoStatsAdapter(this) }

    private val permissionDialog by lazy {
        HintDialogFragment2()
    }

    private var exitPending = false

    override fun getScreenName() = TAG

    override fun getViewBinding() = binding

    override fun getScreenConfig() = viewModel

    override fun initViews() {
        WindowHelper.setKeepScreenOn(this, true)
        payload = intent.getStringExtra(EXTRA_PAYLOAD) ?: ""
        Logger.AppLogger.forTag(TAG).write(StringDecoder.decode("", "") + payload)
        bindClicks()

        // Each emission of the status flow replaces the receive text and reveals the transport
        // button, for as long as lifecycleScope is active.
        lifecycleScope.launch {
            viewModel.statusFlow.collect { text ->
                binding.receiveText.text = text
                binding.dialog.transportButton.showView()
            }
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            permissionDialog.dismiss()
            resultCallback?.invoke(granted)
            resultCallback = null
            // Setting this flag makes later requestPermission calls resolve to false right away,
            // without showing the hint or asking again.
            if (!granted) {
                ToastHelper.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ToastUtils)
                PermissionHelper2.setCameraFlag()
            }
        }

    /**
     * Resolves in one of three ways: true at once if the permission is already granted, false at
     * once with a toast if the flag from an earlier denial is set, or otherwise later with the
     * user's answer from permissionLauncher.
     */
    private suspend fun requestPermission(activity: Activity): Boolean =
        suspendCancellableCoroutine { cont ->
            // đã có quyền
            if (PermissionHelper2.isRequestedPermissionGranted(activity)) {
                cont.resume(true)
                return@suspendCancellableCoroutine
            }

            // đã hỏi trước đó & không cấp, vẫn Toast rồi quay lui
            if (PermissionHelper2.isCameraFlagSet()) {
                ToastHelper.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ToastUtils)
                cont.resume(false)
                return@suspendCancellableCoroutine
            }

            // lần đầu: hiện hint → request
            resultCallback = { granted -> cont.resume(granted) }
            permissionDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
            permissionLauncher.launch(StringDecoder.decode("", ""))
        }


    private fun bindClicks() {
        binding.toolbar.backButton.setOnClickListener { finish() }
        binding.dialog.navBar.backButton.setOnClickListener { onBackPressed() }
        binding.dialogDisconnect.toolbarView.backButton.setOnClickListener { onBackPressed() }
        binding.dialogDisconnect.finishImage.setOnClickListener { finish() }

        binding.receiveText.setOnClickListener {
            if (payload.isNotEmpty()) {
                val parts = payload.split(StringDecoder.decode("", ""))
                // Only a payload that splits into exactly four parts starts a transfer, and
                // parts[1] must parse as a decimal integer because toInt throws otherwise.
                if (parts.isNotEmpty() && parts.size == 4) {
                    deviceName = parts[3]
                    lifecycleScope.launch {
                        val activity = this@TransferActivity2
                        if (requestPermission(activity)) {
                            receiveFiles(activity, parts[0], parts[1].toInt())
                        }
                    }
                }
            }
        }

        binding.dialog.openNext.setOnClickListener {
            startActivity(Intent(this, StorageOverviewActivity::class.java))
            finish()
        }
    }

    /**
     * The stream is read in this order: a long total size, an int item count, an int metadata
     * length with that many UTF-8 bytes, and then one record per item. Each record holds type,
     * name, long size, mime, an optional thumbnail block and an int-length data block.
     */
    private suspend fun receiveFiles(context: Context, host: String, port: Int) {
        withContext(Dispatchers.IO) {
            try {
                val s = Socket(host, port)
                socket = s
                inputStream = DataInputStream(s.getInputStream())
                confirmExit = false
                connected = true
                val stream = inputStream

                val totalSize = stream.readLong()
                val itemCount = stream.readInt()
                val metaLen = stream.readInt()
                val metaBytes = readBlock(stream, metaLen)
                // The byte count starts with the header, 8 for the long plus 4 and 4 for the ints
                // plus the metadata; with metaLen 100 it starts at 116.
                var transferred = (8 + 4 + 4 + metaLen).toLong()
                val items = parseDownloadItems(String(metaBytes, Charsets.UTF_8))

                withContext(Dispatchers.Main) { showItems(items) }

                for (i in 0 until itemCount) {
                    val type = stream.readUTF()
                    // readUTF consumes a 2-byte length prefix before the string bytes, so each
                    // string adds its encoded length plus 2.
                    transferred += type.toByteArray(Charsets.UTF_8).size + 2
                    val name = stream.readUTF()
                    transferred += name.toByteArray(Charsets.UTF_8).size + 2
                    val size = stream.readLong()
                    transferred += 8
                    val mime = stream.readUTF()
                    transferred += mime.toByteArray(Charsets.UTF_8).size + 2
                    // videos and apps carry an extra thumbnail block
                    var thumbnail: ByteArray? = null
                    if (type == DocumentType.VIDEO.displayName || type == DocumentType.APP.displayName) {
                        val thumbLen = stream.readInt()
                        thumbnail = readBlock(stream, thumbLen)
                        transferred += 4 + thumbLen
                    }
                    val dataSize = stream.readInt()
                    val data = readBlock(stream, dataSize)
                    transferred += 4 + dataSize
                    // For example, 5,000 bytes counted out of a total of 20,000 gives 25; the
                    // result is clamped to 0 to 100, and a total of zero or less yields 0.
                    val progress =
                        if (totalSize > 0) ((transferred * 100) / totalSize).toInt().coerceIn(0, 100)
                        else 0
                    Logger.AppLogger.forTag(StringDecoder.decode("", ""))
                        .info(
                            StringDecoder.decode("", "") + dataSize +
                                StringDecoder.decode("", "") + name +
                                StringDecoder.decode("", "") + type +
                                StringDecoder.decode("", "") + progress
                        )
                    withContext(Dispatchers.Main) { binding.dialog.progressBar.progress = progress }
                    // Each save returns a success flag and a path. An unknown type gives false,
                    // but its bytes were already read, so the next record still starts at the
                    // right offset.
                    val (success, path) = when (type) {
                        DocumentType.IMAGE.displayName -> viewModel.saveImage(
                            context,
                            data,
                            name
                        )

                        DocumentType.VIDEO.displayName -> viewModel.saveVideo(
                            context,
                            data,
                            name
                        )

                        DocumentType.DOCUMENT.displayName -> viewModel.saveDocument(
                            context,
                            data,
                            name
                        )

                        DocumentType.MUSIC.displayName -> viewModel.saveMusic(
                            context,
                            data,
                            name
                        )

                        DocumentType.APP.displayName -> viewModel.saveApp(context, data, name)
                        DocumentType.CONTACT.displayName -> {
                            withContext(Dispatchers.Main) {
                                permissionDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                                permissionLauncher.launch(StringDecoder.decode("", ""))
                            }
                            viewModel.parseAndSaveContact(
                                context,
                                data
                            )
                        }

                        else -> Pair(false, null)
                    }
                    if (success) {
                        // Updates the first metadata row whose type matches. The size shown
                        // becomes this file's formatted size rather than a running total, while
                        // count grows by one for each saved file.
                        val item = items.firstOrNull { it.type.displayName == type }
                        if (item != null) {
                            item.size = FileSizes.formatSize(dataSize.toLong())
                            item.count = item.count + 1
                            withContext(Dispatchers.Main) {
                                adapter.notifyItemChanged(items.indexOf(item))
                            }
                        }
                        // The thumbnail is stored as Base64 without line breaks, or as an empty
                        // string when the type carries none.
                        transferViewModel.saveFile(
                            ReceivedFile(
                                0L,
                                name,
                                dataSize.toLong(),
                                type,
                                path ?: "",
                                size,
                                mime,
                                thumbnail?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: ""
                            )
                        )
                    }
                    Logger.AppLogger.forTag(StringDecoder.decode("", "")).info(
                        if (success) StringDecoder.decode("", "") + name
                        else StringDecoder.decode("", "") + name
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.AppLogger.forTag(StringDecoder.decode("", "")).error(e.toString())
                withContext(Dispatchers.Main) { binding.dialogDisconnect.root.showView() }
            } finally {
                // The check is needed because the Socket constructor can throw before inputStream
                // is ever assigned.
                if (::inputStream.isInitialized) inputStream.close()
                socket?.close()
                confirmExit = true
                withContext(Dispatchers.Main) { binding.dialog.progressLayout.visibility = View.GONE }
            }
        }
    }

    /**
     * Loops because read can return fewer bytes than asked. A length of 20,000 is read in chunks
     * of at most 8192, for example 8192, 8192 and 3616. Zero returns an empty array and a negative
     * length throws IOException.
     */
    private fun readBlock(stream: DataInputStream, length: Int): ByteArray {
        if (length < 0) throw IOException("Invalid block length: $length")
        // Initial capacity is capped at 8192 so a large declared length is not allocated up front.
        val out = ByteArrayOutputStream(minOf(length, 8192))
        val buffer = ByteArray(8192)
        var remaining = length
        while (remaining > 0) {
            val n = stream.read(buffer, 0, minOf(buffer.size, remaining))
            if (n < 0) throw EOFException()
            out.write(buffer, 0, n)
            remaining -= n
        }
        return out.toByteArray()
    }

    /**
     * Touches views, so receiveFiles calls it inside withContext(Dispatchers.Main) after the
     * metadata is parsed.
     */
    private fun showItems(list: List<DownloadItem>) {
        binding.dialog.progressLayout.visibility = View.VISIBLE
        binding.dialog.titleText.text = deviceName
        binding.dialog.itemList.adapter = adapter
        viewModel.startTimer()
        adapter.addItems(list)
    }

    /**
     * Closes the screen before any connection or after a transfer has finished; while a transfer
     * is running it asks for confirmation, and confirming only shows the disconnect view.
     */
    override fun onBackPressed() {
        if (!connected) {
            finish()
        } else if (!confirmExit) {
            val dlg = ActionDialogFragment()
            dlg.confirmAction = {
                binding.dialogDisconnect.root.showView()
            }
            dlg.show(supportFragmentManager, StringDecoder.decode("", ""))
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the socket from here makes a read blocked in receiveFiles throw, so the loop
        // leaves through its catch and finally blocks.
        socket?.close()
    }

    private suspend fun showParsedResult(parseResult: List<String>) {
        // Needs at least two elements and uses the second as host, with a fixed port of 8860.
        receiveFiles(this, parseResult[1], 8860)
    }

    /**
     * Casts each emitted value to String, so any other type throws ClassCastException; since it
     * writes to a view, it must be collected on the main thread.
     */
    class TextFlowCollector<T>(private val activity: TransferActivity2) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            activity.binding.dialog.progressText.text = value as String
        }
    }

    /**
     * Gives the same result as requestPermission for this activity, including the immediate false
     * once the denial flag is set.
     */
    private suspend fun booleanTask(): Boolean {
       return requestPermission(this)
    }

    private suspend fun showProgressList(progressList: List<DownloadItem>) {
        // Replaces the adapter's rows with the given list, passing true as the second argument.
        adapter.setItems(progressList, true)
    }

    private suspend fun showPercent(percent: Int) {
        // Writes the percentage straight to the bar, so the caller must already be on the main
        // thread.
        binding.dialog.progressBar.progress = percent
    }

    // Redraws only the row of the item whose progress changed.
    private suspend fun showItemChanged(progressList: List<DownloadItem>, progressBean: DownloadItem) {
        adapter.notifyItemChanged(progressList.indexOf(progressBean))
    }

    private suspend fun showResult() {
        // Shows the open-next button, whose click opens StorageOverviewActivity and closes this
        // screen.
        showView(binding.dialog.openNext)
    }

    private suspend fun refreshViewModel() {
        // Asks the file group view model to reload its list of received files.
        transferViewModel.refreshFiles()
    }

    // Resumes the waiting coroutine with the callback's result.
    internal class Pro1(private val cont: CancellableContinuation<Boolean>) : Function1<Boolean, Unit> {
        override fun invoke(p1: Boolean) {
            val b = p1
            // A continuation can be resumed only once, so invoking this a second time on the same
            // instance throws IllegalStateException.
            cont.resume(b)
        }
    }

    companion object TransferActivity {
        @JvmField
        val TAG = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_PAYLOAD = StringDecoder.decode("", "")
        /**
         * Each call builds a new HintDialogFragment2 from the two decoded arguments.
         */
        val paramsFactory = {
            HintDialogFragment2.newInstance(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        /**
         * Launches this activity with result added as a string extra; initViews reads the payload
         * from the EXTRA_PAYLOAD key.
         */
        fun start(context: Context, result: String) {
            val intent = Intent(context, TransferActivity2::class.java)
            intent.putExtra(StringDecoder.decode("", ""), result)
            context.startActivity(intent)
        }
    }
}
