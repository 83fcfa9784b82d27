/*
 * Collects flow values and writes each one into the transfer dialog's progress text view.
 */
package app.progress2

import kotlinx.coroutines.flow.FlowCollector

class ProgressTextCollector<T>(
    private val transferActivity: TransferActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a String; any other type fails at this cast.
        showText(value as String)
    }

    suspend fun showText(text: String) {
        transferActivity.getViewBinding().dialog.progressText.text = text
    }
}
