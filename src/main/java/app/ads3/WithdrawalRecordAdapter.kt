/*
 * Binds each WithdrawalRecord to one row. The stored amount is scaled down before display, the
 * time is treated as seconds and formatted by ServerClock, and the numeric status is mapped to one
 * of three labels, each with its own colour.
 */
package app.ads3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import app.base.ListBindingAdapter
import app.device.roundFloat
import app.time.ServerClock
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import databinding.WithdrawalRecordItemBinding

class WithdrawalRecordAdapter(context: Context) :
    ListBindingAdapter<WithdrawalRecord, WithdrawalRecordItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): WithdrawalRecordItemBinding =
        WithdrawalRecordItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: WithdrawalRecordItemBinding, data: WithdrawalRecord) {
        // The amount is divided by 10000f, so a stored 123456 becomes 12.3456 before roundFloat(2)
        // and formatting into the localized amount string.
        viewBinding.amount.text = context.getString(R.string.withdrawal_amount, (data.amount / 10000f).roundFloat(2).toString())
        // data.time is multiplied by 1000 before formatting, so 1700 becomes 1700000, and a
        // decoded prefix is placed before the formatted time.
        viewBinding.time.text = StringDecoder.decode("", "") + ServerClock.formatTime(data.time * 1000, StringDecoder.decode("", ""))
        // Both -1 and 0 show as pending and 1 as success. Every other value, including codes this
        // mapping does not list, falls through to failed.
        when (data.status) {
            -1, 0 -> {
                viewBinding.status.text = context.getString(R.string.withdrawal_status_pending)
                viewBinding.status.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
            1 -> {
                viewBinding.status.text = context.getString(R.string.withdrawal_status_success)
                viewBinding.status.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
            else -> {
                viewBinding.status.text = context.getString(R.string.withdrawal_status_failed)
                viewBinding.status.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
        }
    }
}
