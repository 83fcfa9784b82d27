/*
 * Describes a popup row at position 5 with gravity 32 and no offsets, whose view is the inflated
 * ConstraintRowBinding root, left unchanged.
 */
package app.ads3

import app.guide.PopupSpec
import databinding.ConstraintRowBinding
import android.view.LayoutInflater
import android.view.View

class ConstraintRowItem : PopupSpec {
    override fun getPosition() = 5
    override fun getGravity() = 32
    override fun getXOffset() = 0
    override fun getYOffset() = 0

    override fun createView(inflater: LayoutInflater): View {
        return ConstraintRowBinding.inflate(inflater).root
    }
}
