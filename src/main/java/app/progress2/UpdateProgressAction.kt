/*
 * Sets the transfer dialog's progress bar from a byte count, then redraws one download item's list
 * row.
 */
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
        // currentBytes is read from the shared ref at run time, so the latest value is used.
        transferActivity.getViewBinding().dialog.progressBar.progress =
            transferActivity.getScreenConfig().calculatePercent(
                currentBytes.element,
                totalBytes
            )
        // indexOf finds the row by equals and returns the first match.
        transferActivity.adapter.notifyItemChanged(transferActivity.items.indexOf(progressBean))
    }
}
