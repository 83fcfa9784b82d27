/*
 * Offers a button that opens a system screen for this app, then dismisses the dialog. The intent
 * action and the URI scheme are decoded strings, and the app's package name is the URI part.
 * Cancel only dismisses.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.binding.PermissionBinding
import app.device.AppContext
import app.util2.StringDecoder

class PermissionDialogFragment : BaseBindingDialogFragment<PermissionBinding>() {

    override fun initViews() {
        binding.settingsButton.setOnClickListener {
            val intent = Intent(StringDecoder.decode("", ""))
            // AppContext.appContext must already be set when the button is tapped, or the non-null
            // assertion throws.
            val uri = Uri.fromParts(StringDecoder.decode("", ""), AppContext.appContext!!.packageName, null)
            intent.setData(uri)
            startActivity(intent)
            dismissAllowingStateLoss()
        }
        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PermissionBinding {
        return PermissionBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")
}
