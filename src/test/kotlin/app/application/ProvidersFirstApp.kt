package app.application

import android.content.ContentProvider
import android.content.pm.PackageManager

/**
 * The app's Application as the tests and the start run it: on a device the manifest's content providers
 * (AppContentProvider, androidx.startup's) are created before Application.onCreate; Robolectric creates none, so
 * this does it first, then runs the app's own onCreate. Named in robolectric.properties.
 * The crash reporter the app's start sets up (Bugly) ends the process on any uncaught exception, as on a device; all
 * tests share one JVM, so its handler is taken back out and an uncaught exception is printed as before.
 */
class ProvidersFirstApp : App() {
    override fun onCreate() {
        @Suppress("DEPRECATION")
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }
}
