package app.device

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Small app-wide helpers: the app's settings page, clipboard, process and activity checks, screen width. */
object AppUtils {

    val instance: AppUtils get() = this

    /** Opens this app's page in the system settings (to grant a permission that was refused for good). */
    fun openOwnAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** True in the app's main process (not in a `:name` process of the SDKs). */
    fun isMainProcess(context: Context): Boolean = Application.getProcessName() == context.packageName

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    fun isActivityDestroyed(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed
}

/** The name of the process this code runs in. */
fun currentProcessName(): String = Application.getProcessName()
