package app.ads3

import popup.PopupSpec
import databinding.TextRowBinding
import android.view.LayoutInflater
import android.view.View
import app.util2.StringDecoder

class TextRowItem : PopupSpec {
    override val priority = 4
    override fun createView(inflater: LayoutInflater): View {
        val vb = TextRowBinding.inflate(inflater)
        vb.textView.text = StringDecoder.decode("", "")
        return vb.root
    }

    override val height = 48
    override val yOffset = 10
    override val xOffset = 0
}
