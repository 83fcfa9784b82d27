/*
 * Exposes the settings switches and the app's version name as state flows for a settings screen,
 * seeding each switch flow from SettingsStore.
 */
package app.settings

import android.app.Application
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class SettingsViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Read lazily on first access; the setters below only persist, so these flows keep their
     * initial value unless a caller updates them.
     */
    val notificationFlow by lazy { MutableStateFlow(SettingsStore.isNotificationOn()) }

    val bulletScreenFlow by lazy { MutableStateFlow(SettingsStore.isBulletScreenOn()) }

    val vibrateFlow by lazy { MutableStateFlow(SettingsStore.isVibrateOn()) }

    val versionName = MutableStateFlow(
        application.packageManager
            .getPackageInfo(application.packageName, 0).versionName
    )

    fun setBulletScreenOn(bulletScreenSwitch: Boolean) {
        SettingsStore.setBulletScreenOn(bulletScreenSwitch)
    }

    fun setNotificationOn(notificationSwitch: Boolean) {
        SettingsStore.setNotificationOn(notificationSwitch)
    }

    fun setVibrateOn(vibrateSwitch: Boolean) {
        SettingsStore.setVibrateOn(vibrateSwitch)
    }

}
