/*
 * Shows a toolbar page whose title and screen name come from StringDecoder and whose back button
 * closes the hosting activity.
 */
package app.fragment2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ViewBindingFragment
import app.ui.binding2.ToolBarPageBinding
import app.util2.StringDecoder

class CloseFragment : ViewBindingFragment<ToolBarPageBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ToolBarPageBinding {
        return ToolBarPageBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun setupViews() {
        binding.toolBar.backButton.setOnClickListener{
            // This finishes the whole activity rather than popping just this fragment off the back
            // stack.
            requireActivity().finish()
        }
        binding.toolBar.titleView.setText(StringDecoder.decode("", ""))
    }

}
