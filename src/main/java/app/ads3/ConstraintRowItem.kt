package app.ads3

import popup.PopupSpec
import databinding.ConstraintRowBinding
import android.view.LayoutInflater
import android.view.View

class ConstraintRowItem : PopupSpec {
    override val priority = 5
    override val height = 32
    override val xOffset = 0
    override val yOffset = 0

    override fun createView(inflater: LayoutInflater): View {
        return ConstraintRowBinding.inflate(inflater).root
    }
}
