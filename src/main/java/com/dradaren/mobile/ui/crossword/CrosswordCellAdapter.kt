/*
 * Binds each LevelItem to a crossword level cell inflated from CrosswordCellBinding, with the
 * ListBindingAdapter base calling createBinding for new cells and bindItem for each item. A reward
 * item hides the number and label and shows the done mark instead, and the status chooses the icon
 * and the text colors.
 */
package com.dradaren.mobile.ui.crossword

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.crossword.LevelItem
import app.crossword.LevelStatus
import app.util2.StringDecoder
import com.dradaren.mobile.ui.crossword.databinding.CrosswordCellBinding

class CrosswordCellAdapter(context: Context) :
    ListBindingAdapter<LevelItem, CrosswordCellBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): CrosswordCellBinding {
        return CrosswordCellBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * Every property is set on each call, in both branches of each choice, so the result never
     * depends on what the binding showed before.
     */
    override fun bindItem(viewBinding: CrosswordCellBinding, data: LevelItem) {
        viewBinding.label.visibility = if (data.reward) View.GONE else View.VISIBLE
        viewBinding.number.visibility = if (data.reward) View.GONE else View.VISIBLE
        viewBinding.doneMark.visibility = if (data.reward) View.VISIBLE else View.GONE
        viewBinding.number.text = data.level.toString()
        // Levels of three or more digits get textSizeLarge: level 100 gets the large size and
        // level 99 the small one. getDimension returns pixels, which is why COMPLEX_UNIT_PX is
        // passed.
        if (data.level >= 100) {
            viewBinding.number.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(com.app.mobile.ui.core.R.dimen.textSizeLarge)
            )
        } else {
            viewBinding.number.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(com.app.mobile.ui.core.R.dimen.textSizeSmall)
            )
        }
        // Each status sets its own icon and parses its number and label colors from decoded
        // strings; Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        when (data.status) {
            LevelStatus.UNANSWERED -> {
                viewBinding.icon.setImageResource(R.drawable.levelUnanswered)
                viewBinding.number.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                viewBinding.label.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
            LevelStatus.CURRENT -> {
                viewBinding.icon.setImageResource(R.drawable.levelCurrent)
                viewBinding.number.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                viewBinding.label.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
            LevelStatus.ANSWERED -> {
                viewBinding.icon.setImageResource(R.drawable.levelAnswered)
                viewBinding.number.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                viewBinding.label.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
        }
    }
}
