/*
 * Shows a bottom-anchored dialog with cancel and confirm buttons. Each click first reports an
 * analytics event keyed by the screen name, then forwards to the single listener registered
 * through setEmpowerListener.
 */
package app.ads3

import ad.listener.EventTracker
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.BaseBindingDialogFragment
import app.base.BaseViewModel
import app.databinding.EmpowerDialogBinding
import app.util2.StringDecoder

class EmpowerDialogFragment : BaseBindingDialogFragment<EmpowerDialogBinding>() {

    // 다이얼로그 버튼 클릭을 전달받는 리스너
    interface EmpowerListener {
        fun onConfirm() // 확인 버튼 클릭
        fun cancel() // 취소 버튼 클릭
    }

    /**
     * Stays null until setEmpowerListener runs, so clicks before then are still reported but
     * notify no one.
     */
    private var empowerListener: EmpowerListener? = null

    private val viewModel: BaseViewModel by viewModels()

    override fun getScreenName(): String {
        return StringDecoder.decode("", "") // 분석용 화면 이름
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EmpowerDialogBinding {
        return EmpowerDialogBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding.cancelButton.setOnClickListener { // 팝업 닫기(cancel) 버튼
            // Reporting runs before the callback, so the event is logged even when no listener is
            // set.
            EventTracker.instance.reportStart(getScreenName() + StringDecoder.decode("", ""))
            empowerListener?.cancel()
        }
        binding.confirmButton.setOnClickListener { // 확인(confirm) 버튼
            EventTracker.instance.reportStart(getScreenName() + StringDecoder.decode("", ""))
            empowerListener?.onConfirm()
        }
    }

    // --- Public API for Outside Control ---

    fun setEmpowerListener(listener: EmpowerListener) {
        // Overwrites any earlier listener; only the latest one receives clicks.
        this.empowerListener = listener
    }
}
