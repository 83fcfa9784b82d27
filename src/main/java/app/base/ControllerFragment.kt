package app.base

import androidx.viewbinding.ViewBinding
import app.ads3.WalletCallback

abstract class ControllerFragment<VB: ViewBinding> : BaseBindingDialogFragment<VB>() {

    var controller: WalletCallback? = null
}
