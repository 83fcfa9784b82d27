package app.dialogs2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.ui.binding2.LoadingBinding
import app.util2.StringDecoder

class AnimationFragment : BaseBindingDialogFragment<LoadingBinding>() {

    override val height: Int
        get() = -1

    override fun initViews() {
        binding.loadingView.startLoading()
    }

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = LoadingBinding
        .inflateWithParent(inflater, container, false)
}
