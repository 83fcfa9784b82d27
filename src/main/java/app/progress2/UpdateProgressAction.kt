package app.progress2

import app.model4.DownloadItem
import kotlin.jvm.internal.Ref

class UpdateProgressAction(
    private val transferActivity: TransferActivity,
    private val currentBytes: Ref.LongRef,
    private val totalBytes: Long,
    private val progressBean: DownloadItem,
) {
    fun run() {
        transferActivity.viewBinding.progressInfo.progressBar.progress =
            transferActivity.screenConfig.calculatePercent(
                currentBytes.element,
                totalBytes
            )
        transferActivity.adapter.notifyItemChanged(transferActivity.items.indexOf(progressBean))
    }
}
