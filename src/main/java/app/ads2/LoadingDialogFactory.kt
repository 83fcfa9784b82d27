/*
 * Supplies dialogs as a plain function value, building a new SpinnerDialog on every call.
 */
package app.ads2

import app.loading.SpinnerDialog

internal object LoadingDialogFactory : () -> SpinnerDialog {
    override fun invoke(): SpinnerDialog = SpinnerDialog()
}
