/*
 * Supplies a new SpinnerDialog on every invocation, as a factory function.
 */
package app.ads3

import app.loading.SpinnerDialog

object DialogFactory : () -> SpinnerDialog {
    override fun invoke(): SpinnerDialog {
        return SpinnerDialog()
    }
}
