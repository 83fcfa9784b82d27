/*
 * Looks up the app's own ApplicationInfo once at construction and exposes its icon, label and
 * version name as MutableStateFlows. AboutActivity reads these synchronously.
 */
package app.about

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.base.BaseViewModel
import app.base.getVersionName
import kotlinx.coroutines.flow.MutableStateFlow

class AppInfoViewModel(application: Application) : BaseViewModel(application) {
    val applicationInfo: ApplicationInfo = application.packageManager
        .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)

    /**
     * The icon and label are loaded eagerly when the view model is created.
     */
    val iconFlow = MutableStateFlow<Drawable>(applicationInfo.loadIcon(application.packageManager))

    val labelFlow = MutableStateFlow(applicationInfo.loadLabel(application.packageManager))

    val versionFlow = MutableStateFlow(application.getVersionName())
}
