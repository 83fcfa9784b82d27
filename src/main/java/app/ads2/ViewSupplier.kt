package app.ads2

import app.base.BaseBindingDialogFragment
import com.app.mobile.ui.core.createDefaultDialog

internal object ViewSupplier : () -> BaseBindingDialogFragment<*> {

        override fun invoke(): BaseBindingDialogFragment<*> = createDefaultDialog()
    }
