package app.base

import androidx.viewbinding.ViewBinding
import app.ads3.WalletItemCallback

abstract class ControllerFragment<VB: ViewBinding> : BaseBindingDialogFragment<VB>() {

    var controller: WalletItemCallback? = null

    /** The dialogs read the callback as walletCallback too; their openers hand it in with setWalletItemCallback. */
    val walletCallback get() = controller

    fun setWalletItemCallback(callback: WalletItemCallback?) {
        controller = callback
    }
}
