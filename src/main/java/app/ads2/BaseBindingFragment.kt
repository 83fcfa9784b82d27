/*
 * Gives binding-based fragments a launch marker and a required initialization hook.
 */
package app.ads2

import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment

abstract class BaseBindingFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    /**
     * Sets the shared FirstTaskStore flag to true.
     */
    fun markLaunched() {
        FirstTaskStore.statusFlag = true
    }

    abstract fun onInitialize()
}
