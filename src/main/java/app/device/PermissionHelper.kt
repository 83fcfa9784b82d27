/*
 * Tracks runtime permission state by combining three sources: live grant checks through
 * ContextCompat, rationale queries through ActivityCompat, and boolean flags kept in the shared
 * AppPreferences instance that record whether a request was already made. The mark functions set
 * those flags to true, and nothing here clears them, so callers set a flag right after issuing the
 * matching request. The isBlocked checks combine all three sources to spot a permission the system
 * will no longer prompt for. In that case shouldOpenSettings and showPermissionDialog send the
 * user to the app's settings screen.
 */
package app.device

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.prefs.AppPreferences as PreferenceKt
import app.device.AppUtils
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

object PermissionHelper {
    @JvmField val firstRequestKey: String = StringDecoder.decode("", "")
    @JvmField val secondRequestKey: String = StringDecoder.decode("", "")
    @JvmField val thirdRequestKey: String = StringDecoder.decode("", "")
    @JvmField val fourthRequestKey: String = StringDecoder.decode("", "")
    @JvmField val fifthRequestKey: String = StringDecoder.decode("", "")

    /**
     * Short-circuits, so isBlockedSecond runs only when isBlockedFirst returned false.
     */
    fun shouldOpenSettings(activity: Activity): Boolean =
        isBlockedFirst(activity) || isBlockedSecond(activity)

    fun hasFirstPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Defaults to false, so a flag that was never written reads as not yet requested.
     */
    fun hasSecondRequestFlag(): Boolean =
        PreferenceKt.getInstance().getBoolean(secondRequestKey, false)

    // Treated as granted from API 29 on.
    fun hasStorageAccess(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) true
        else ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) ==
            PackageManager.PERMISSION_GRANTED

    fun hasFirstRequestFlag(): Boolean =
        PreferenceKt.getInstance().getBoolean(firstRequestKey, false)

    fun hasFourthPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) ==
            PackageManager.PERMISSION_GRANTED

    fun hasThirdRequestFlag(): Boolean =
        PreferenceKt.getInstance().getBoolean(thirdRequestKey, false)

    /**
     * Either grant alone is enough for true.
     */
    fun hasPermissionPair(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) ==
            PackageManager.PERMISSION_GRANTED

    fun hasPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) ==
            PackageManager.PERMISSION_GRANTED

    fun hasFourthRequestFlag(): Boolean =
        PreferenceKt.getInstance().getBoolean(fourthRequestKey, false)

    fun hasFifthRequestFlag(): Boolean =
        PreferenceKt.getInstance().getBoolean(fifthRequestKey, false)

    fun showsRationaleA(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode("", ""))

    fun showsRationaleB(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode("", ""))

    fun showsRationaleC(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode("", ""))

    fun showsRationaleD(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode("", ""))

    // Blocked: not granted, no rationale shown and already requested once.
    fun isBlockedFirst(activity: Activity): Boolean {
        // The rationale query is false both before any request and after a denial the system no
        // longer prompts for, and the stored flag tells the two apart: not granted, no rationale
        // and flag true gives true, while the same state with flag false (never asked) gives
        // false.
        val shouldShow = showsRationaleB(activity)
        return !hasFirstPermission(activity) && !shouldShow && hasFirstRequestFlag()
    }

    fun isBlockedSecond(activity: Activity): Boolean {
        // Because hasStorageAccess is true from API 29 on, this returns false on those versions
        // whatever the flag or rationale says.
        val shouldShow = showsRationaleB(activity)
        return !hasStorageAccess(activity) && !shouldShow && hasSecondRequestFlag()
    }

    fun isBlockedThird(activity: Activity): Boolean {
        // Same three-part rule as isBlockedFirst, applied to the fourth permission and the third
        // request flag.
        val shouldShow = showsRationaleA(activity)
        return !hasFourthPermission(activity) && !shouldShow && hasThirdRequestFlag()
    }

    fun showPermissionDialog(context: Context, perm: String) {
        // The perm text fills the format argument of the settings message and is also used as the
        // dialog title.
        val message = context.resources.getString(R.string.permission_settings_message, perm)

        // The positive button hands off to AppUtils to open this app's settings page, while the
        // negative button only dismisses.
        val alert = AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog)
            .setTitle(perm)
            .setMessage(message)
            .setPositiveButton(StringDecoder.decode("", "")) { _, _ ->
                AppUtils.openOwnAppSettings(context)
            }
            .setNegativeButton(StringDecoder.decode("", "")) { dialog, _ ->
                dialog?.dismiss()
            }
            .create()
        alert.show()
    }

    /** Whether the camera may be used (the scan screens' check). */
    fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    fun requestPermission(fragment: Fragment, permission: String, requestCode: Int) {
        // The result comes back to this fragment with requestCode, and no request flag is set
        // here, so the caller pairs this with the matching mark function.
        fragment.requestPermissions(arrayOf(permission), requestCode)
    }

    fun markFirstRequested() {
        PreferenceKt.getInstance().putBoolean(firstRequestKey, true)
    }

    fun markSecondRequested() {
        PreferenceKt.getInstance().putBoolean(secondRequestKey, true)
    }

    /**
     * Sets both flags, so isBlockedFirst and isBlockedSecond can each report true afterwards.
     */
    fun markFirstAndSecondRequested() {
        markFirstRequested()
        markSecondRequested()
    }

    fun markThirdRequested() {
        PreferenceKt.getInstance().putBoolean(thirdRequestKey, true)
    }

    fun markFourthRequested() {
        PreferenceKt.getInstance().putBoolean(fourthRequestKey, true)
    }

    fun markFifthRequested() {
        PreferenceKt.getInstance().putBoolean(fifthRequestKey, true)
    }
}
