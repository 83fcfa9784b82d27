/*
 * Binds font-scale options into list rows, each showing sample text sized by the option's scale,
 * the scale as a number, and a selected or unselected indicator. createBinding inflates the row
 * and bindItem fills it. A row tap passes its option to the inherited itemClickListener.
 */
package app.fontsize

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.binding.ItemLayoutBinding
import app.fontsize.FontScaleOptions.FontScaleOption
import ad.feed.cache.ScreenUtils as DimensionUtils
import com.velladex.ui_measure.R

class TextItemAdapter(context: Context) :
    ListBindingAdapter<FontScaleOption, ItemLayoutBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemLayoutBinding {
        // attachToParent is false because the list adapter attaches the row view itself.
        return ItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemLayoutBinding, data: FontScaleOption) {
        // The 13 dp base is converted to pixels, so sizes below use COMPLEX_UNIT_PX; for example,
        // at density 2 it is 26 px, and scale 1.4 gives 36.4 px.
        val baseTextSize = DimensionUtils.dpToPx(context, 13.0F)

        // Sample text is shown at the base size scaled by the option's factor
        when (data.scale) {
            0.9F -> viewBinding.sampleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * 0.90f)
            1.0F -> viewBinding.sampleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * 1f)
            1.2F -> viewBinding.sampleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * 1.2f)
            1.4F -> viewBinding.sampleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * 1.4f)
            1.6F -> viewBinding.sampleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * 1.6f)
        }


        // Shows the float as Kotlin prints it, e.g. "1.2" or "1.0".
        viewBinding.scaleText.text = "${data.scale}"


        // The background drawable alone marks selection; both branches clear the indicator text.
        if (data.selected) {
            viewBinding.indicator.background = context.resources.getDrawable(R.drawable.Aa473aaaA0a)
             viewBinding.indicator.text = ""
        } else {
            viewBinding.indicator.background = context.resources.getDrawable(R.drawable.Aa459aaaAa4)
            viewBinding.indicator.text = ""
        }
        viewBinding.root.setOnClickListener {
            this.handleClick(data, it)
        }
    }

    private fun handleClick(data: FontScaleOption, view: View) {
        // The safe call makes a tap do nothing when no listener is set.
        this.itemClickListener?.consume(data)
    }

    /**
     * Inverse of dpToPx: 26 px at density 2 gives 13 dp.
     */
    fun pxToDp(context: Context, px: Float): Float {
        return px / context.resources.displayMetrics.density
    }
}
