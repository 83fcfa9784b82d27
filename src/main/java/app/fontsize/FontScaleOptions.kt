package app.fontsize

import androidx.lifecycle.ViewModel

/** The font sizes the font-size screens offer (the sizes TextItemAdapter draws), the current one marked. */
class FontScaleOptions : ViewModel() {
    data class FontScaleOption(val scale: Float, val selected: Boolean)

    fun buildOptions(current: Float): List<FontScaleOption> = SCALES.map { FontScaleOption(it, it == current) }

    companion object {
        val SCALES = listOf(0.9F, 1.0F, 1.2F, 1.4F, 1.6F)
    }
}
