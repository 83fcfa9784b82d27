package app.files

import android.app.Application
import app.base.BaseViewModel

/** The "install this app" share: the app-store link of a package, which the share screen shows as a QR code. */
class PackageInfoViewModel(application: Application) : BaseViewModel(application) {
    fun fetchInfo(packageName: String, onInfo: (String) -> Unit) {
        onInfo("market://details?id=$packageName")
    }
}
