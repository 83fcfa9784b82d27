/*
 * Declares a dialog inflated from DialogPageBinding, with a screen name from StringDecoder and a
 * string callback that defaults to a no-op; initViews attaches no listeners.
 */
package app.dialogs

import app.base.BaseBindingDialogFragment
import app.databinding.DialogPageBinding
import app.util2.StringDecoder
import android.view.LayoutInflater
import android.view.ViewGroup

class TextInputSheet : BaseBindingDialogFragment<DialogPageBinding>() {
    var callback: ((String) -> Unit) = {}
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = DialogPageBinding.inflate(inflater, container, false)
    override fun getScreenName() = StringDecoder.decode("", "")
    override fun initViews() {}
}
