/*
 * Gives ViewBindingFragment the web tab layout binding, inflated without attaching so that the
 * fragment system owns adding it to the container.
 */
package app.fragment2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ViewBindingFragment
import app.ui.binding2.WebTabBinding

abstract class BaseBindingFragment : ViewBindingFragment<WebTabBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WebTabBinding =
        WebTabBinding.inflate(inflater, container, false)
}
