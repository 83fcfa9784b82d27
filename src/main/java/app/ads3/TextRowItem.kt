/*
 * Describes a popup row at position 4 with gravity 48 and y offset 10. Each createView call
 * inflates a new TextRowBinding and sets its text.
 */
package app.ads3

import app.guide.PopupSpec
import databinding.TextRowBinding
import android.view.LayoutInflater
import android.view.View
import app.util2.StringDecoder

class TextRowItem : PopupSpec {
    override fun getPosition() = 4
    override fun createView(inflater: LayoutInflater): View {
        val vb = TextRowBinding.inflate(inflater)
        vb.textView.text = StringDecoder.decode("", "")
        return vb.root
    }

    override fun getGravity() = 48
    override fun getYOffset() = 10
    override fun getXOffset() = 0
}
