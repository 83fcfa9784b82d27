/*
 * A list adapter of CashSettings rows where at most one row is marked selected, tracked by
 * position. setSelectedIndex notifies the old and new rows with a payload, which routes them to
 * bindPayloads so only the icon is swapped. A full bind also writes the amount text and the enable
 * indicator. Amounts are treated as hundredths and shown as whole numbers when they divide evenly.
 */
package app.wallet.withdraw

import app.wallet.withdraw.ValueItemBinding
import app.log.AppLogger
import app.util2.StringDecoder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.device.hideView
import app.device.showView
import com.app.mobile.ui.core.R

class ValueSelectAdapter(context: Context) :
    ListBindingAdapter<CashSettings, ValueItemBinding>(context) {
    /**
     * -1 means nothing is selected. Direct writes to this public field skip the row notifications
     * that setSelectedIndex sends.
     */
    @JvmField
    var selectedIndex = -1
    fun setSelectedIndex(selectIndex: Int) {
        AppLogger.log(StringDecoder.decode("", "") + selectIndex)

        // Re-selecting the same index does nothing. Moving from 2 to 5 refreshes rows 2 and 5, and
        // passing -1 refreshes only the old row.
        if (selectedIndex != selectIndex) {
            val index = selectedIndex
            selectedIndex = selectIndex

            if (index >= 0) {
                // The non-empty payload routes this refresh to bindPayloads instead of bindItem.
                notifyItemChanged(index, 1)
            }
            if (selectIndex >= 0) {
                notifyItemChanged(selectIndex, 1)
            }
        }
    }

    override fun bindItem(viewBinding: ValueItemBinding, data: CashSettings) {
        if(data.cashNum == 0) {
            viewBinding.valueText.text = StringDecoder.decode("", "")
        } else {
            // For example, 500 shows as "5", while 250 becomes 2.5f and shows as "2.5".
            if(data.cashNum % 100 == 0) {
                viewBinding.valueText.text = (data.cashNum / 100).toString()
            } else {
                viewBinding.valueText.text = (data.cashNum / 100.0f).toString()
            }

        }
        if(data.enable) {
            viewBinding.indicator.showView()
        } else {
            viewBinding.indicator.hideView()
        }
        // indexOf scans the list by equality, so two equal items both resolve to the first one's
        // position.
        if (selectedIndex == items.indexOf(data)) {
            viewBinding.icon.setImageResource(R.drawable.ic_value_selected)
        } else {
            viewBinding.icon.setImageResource(R.drawable.ic_value_unselected)
        }
    }

    override fun bindPayloads(
        viewBinding: ValueItemBinding,
        data: CashSettings,
        payloads: MutableList<Any>
    ) {
        // Only the icon is updated here; the text and indicator keep the values from the last full
        // bind.
        if (selectedIndex == items.indexOf(data)) {
            viewBinding.icon.setImageResource(R.drawable.ic_value_selected)
        } else {
            viewBinding.icon.setImageResource(R.drawable.ic_value_unselected)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ValueItemBinding {
        return ValueItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
