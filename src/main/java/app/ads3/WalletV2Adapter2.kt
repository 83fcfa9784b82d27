/*
 * Binds withdrawal options to list rows. The row whose list position matches selectedIndex gets
 * the selected background and tag styling, and every other row gets the normal styling. Each row
 * shows a tag whose text is chosen from the item's flags, and an amount computed by dividing cash
 * by 100. Tapping a row stores its position in selectedIndex and then passes the item to the
 * optional callback.
 */
package app.ads3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.databinding.WalletWithdrawItemBinding
import app.device.showView
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import java.text.DecimalFormat

class WalletV2Adapter2(
    ctx: Context,
    private val onClickListener: WithdrawItemCallback?
) : ListBindingAdapter<WithdrawItem, WalletWithdrawItemBinding>(ctx) {

    /**
     * Holds the position of the highlighted row, so starting at 0 highlights the first row until a
     * click changes it.
     */
    var selectedIndex = 0
    override fun bindItem(viewBinding: WalletWithdrawItemBinding, data: WithdrawItem) {
        val item = data
        val cash = item.cash

        // items.indexOf returns the first element equal to item, or -1 if there is none, so equal
        // items share the first match's position.
        if (selectedIndex == items.indexOf(item)) {
            viewBinding.itemLayout
                .setBackgroundResource(R.drawable.bg_withdraw_item_selected)
            viewBinding.tagText
                .setTextColor(
                    context.getResources()
                        .getColor(R.color.withdraw_tag_text_selected)
                )
            viewBinding.tagText
                .setBackground(
                    context.getResources()
                        .getDrawable(R.drawable.bg_withdraw_tag_selected)
                )
        } else {
            viewBinding.itemLayout
                .setBackgroundResource(R.drawable.bg_withdraw_item_normal)
            viewBinding.tagText
                .setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            viewBinding.tagText
                .setBackground(
                    context.getResources()
                        .getDrawable(R.drawable.bg_withdraw_tag_normal)
                )
        }

        // The flags are checked in the order huge, mirage, then novice or fakeNovice, so the first
        // true one picks the text, and every branch shows the tag.
        if (data.huge) {
            viewBinding.tagText.showView()
            viewBinding.tagText.text = StringDecoder.decode("", "")
        } else if (data.mirage) {
            viewBinding.tagText.showView()
            viewBinding.tagText.text = StringDecoder.decode("", "")
        } else if (data.novice || data.fakeNovice) {
            viewBinding.tagText.showView()
            // Novice items take one of two texts, depending on whether cash is above 30.
            if (cash > 30)
                viewBinding.tagText.text = StringDecoder.decode("", "")
            else
                viewBinding.tagText.text = StringDecoder.decode("", "")
        } else {
            viewBinding.tagText.showView()
            viewBinding.tagText.text = StringDecoder.decode("", "")
        }

        // Above 30 the amount goes through a DecimalFormat pattern; at 30 or below, for example
        // cash 25, it prints 25 / 100.0f as "0.25" via Float.toString.
        if (cash > 30) {
            val format = DecimalFormat(StringDecoder.decode("", ""))
            val str: String = format.format(cash / 100.0f)
            viewBinding.amountText.text = str
        } else {
            viewBinding.amountText.text = (cash / 100.0f).toString()
        }

        // Stores this row's list position first, then hands the item to the callback if one was
        // given.
        viewBinding.itemLayout.setOnClickListener {
            selectedIndex = items.indexOf(item)
            onClickListener?.onWithdrawItem(item)
        }
    }

    /**
     * Inflates with the parent so its layout parameters resolve, but does not attach the row to
     * that parent.
     */
    override fun createBinding(viewGroup: ViewGroup, viewType: Int): WalletWithdrawItemBinding {
        return WalletWithdrawItemBinding.inflate(
            LayoutInflater.from(context),
            viewGroup,
            false
        )
    }
}
