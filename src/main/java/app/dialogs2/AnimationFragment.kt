/*
 * Shows a loading dialog whose loadingView starts its animation as soon as the views are set up;
 * only the height is overridden, to -1 (MATCH_PARENT).
 */
package app.dialogs2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.ui.binding2.LoadingBinding
import app.util2.StringDecoder

class AnimationFragment : BaseBindingDialogFragment<LoadingBinding>() {

    override fun getHeight(): Int = -1

    override fun initViews() {
        binding.loadingView.playAnimation()
    }

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = LoadingBinding
        .inflate(inflater, container, false)
}
