package app.ads2

import app.loading.SpinnerDialog

private object LoadingDialogFactory : () -> SpinnerDialog {
    override fun invoke(): SpinnerDialog = SpinnerDialog()
}
