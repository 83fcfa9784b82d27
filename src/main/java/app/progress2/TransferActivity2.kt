package app.progress2

import app.animation2.HintDialogFragment2
import app.device.showView
import app.model4.DownloadItem
import app.util2.StringDecoder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.resume

private class TransferActivity2 {
    private suspend fun showParsedResult(parseResult: List<String>) {
        receiveFilesSuspend(this, parseResult[1], 8860)
    }

    class TextFlowCollector<T>(private val activity: TransferActivity2) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            activity.viewBinding.progressLayout.progressText.text = value as String
        }
    }

    private suspend fun booleanTask(): Boolean {
       return checkPermission(this)
    }

    private suspend fun showProgressList(progressList: List<DownloadItem>) {
        updateProgressList(progressList)
    }

    private suspend fun showPercent(percent: Int) {
        viewBinding.progressLayout.progressBar.progress = percent
    }

    // Redraws only the row of the item whose progress changed.
    private suspend fun showItemChanged(progressList: List<DownloadItem>, progressBean: DownloadItem) {
        progressAdapter.notifyItemChanged(progressList.indexOf(progressBean))
    }

    private suspend fun showResult() {
        showView(viewBinding.resultLayout.resultView)
    }

    private suspend fun refreshViewModel() {
        viewModel.refresh()
    }

    companion object {
        val paramsFactory = {
            HintDialogFragment2.newInstance(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    // Resumes the waiting coroutine with the callback's result.
    internal class Pro1(private val cont: CancellableContinuation<Boolean>) : Function1<Boolean, Unit> {
        override fun invoke(p1: Boolean) {
            val b = p1
            cont.resume(b)
        }
    }
}
