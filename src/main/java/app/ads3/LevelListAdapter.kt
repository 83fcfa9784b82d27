/*
 * Binds LevelRate rows, showing each level with its count and its rate as a percentage. It
 * highlights the one row that UserManager.totalCount currently falls in. A row qualifies when
 * totalCount has reached its count but is below the next row's count, or, for the last row, once
 * its count is reached. With counts 10, 50 and 100 and a totalCount of 60, only the 50 row
 * qualifies.
 */
package app.ads3

import ad.feed.api.BuilderAppender
import app.base.ListBindingAdapter
import app.databinding.LevelItemBinding
import app.device.hideView
import app.util2.StringDecoder
import ads.UserManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

class LevelListAdapter(context: Context) :
    ListBindingAdapter<LevelRate, LevelItemBinding>(context) {

    override fun bindItem(viewBinding: LevelItemBinding, item: LevelRate) {
        val builder = StringBuilder()
        BuilderAppender.append(builder, item.level, "", "")
        viewBinding.levelText.text = builder.append(item.count).append(StringDecoder.of("", "")).toString()
        // Uses the rate's toString followed by a percent sign.
        viewBinding.rateText.text = item.rate.toString() + "%"

        if (UserManager.totalCount >= item.count) {
            // Looks up the row's position with indexOf and compares against the following row's
            // count, converted to Int.
            if (items.indexOf(item) != items.size - 1 && UserManager.totalCount
                    .toInt() < items.get(items.indexOf(item) + 1).count.toInt()
            ) {
                viewBinding.levelText.setTextColor(Color.parseColor(StringDecoder.of("", "")))
                viewBinding.rateText.setTextColor(Color.parseColor(StringDecoder.of("", "")))
            } else if (items.indexOf(item) == items.size - 1) {
                viewBinding.levelText.setTextColor(Color.parseColor(StringDecoder.of("", "")))
                viewBinding.rateText.setTextColor(Color.parseColor(StringDecoder.of("", "")))
            }
        }


        // Repeats the same row conditions as the block above, so the colour set by applyHighlight
        // is the one that finally remains.
        if (items.indexOf(item) == items.size - 1) {
            // The badge is hidden on the last row whatever totalCount is.
            viewBinding.badge.hideView()
            if (UserManager.totalCount >= item.count) {
                applyHighlight(viewBinding.levelText)
                applyHighlight(viewBinding.rateText)
            }
        } else if (UserManager.totalCount >= item.count && UserManager.totalCount
                .toInt() < items.get(items.indexOf(item) + 1).count.toInt()
        ) {
            applyHighlight(viewBinding.levelText)
            applyHighlight(viewBinding.rateText)
        }
    }

    fun applyHighlight(goldTextView: TextView) {
        goldTextView.setTextColor(Color.parseColor(StringDecoder.of("", "")))
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): LevelItemBinding {
        // Inflated against the parent for layout parameters but not attached, as the adapter adds
        // the view itself.
        return LevelItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
