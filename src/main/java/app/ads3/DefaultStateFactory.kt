/*
 * Stateless producer that builds a fresh SpinnerDialog on every invoke.
 */
package app.ads3

import app.loading.SpinnerDialog

object DefaultStateFactory : () -> SpinnerDialog {
    override fun invoke() = SpinnerDialog()
}
