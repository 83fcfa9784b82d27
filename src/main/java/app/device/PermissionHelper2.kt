/*
 * Keeps runtime permission checks, request-time bookkeeping and one-way boolean preference flags
 * behind a single object so callers can decide whether to ask for a permission again. Permission
 * state comes from ContextCompat and ActivityCompat, while flags and per-permission timestamps are
 * stored through AppPreferences. The usual sequence is to check a grant, call requestPermission,
 * then call recordRequestTime and the matching flag setter. isRationaleExpired later reads that
 * timestamp back. No method here clears a flag, so once set, each flag stays true.
 */
package app.device

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.prefs.AppPreferences
import app.time.ServerClock
import app.util2.StringDecoder.StringDecoder

object PermissionHelper2 {

    /**
     * The result of requestPermission arrives in the activity's onRequestPermissionsResult tagged
     * with 17, so the handler there must compare against this value.
     */
    const val REQUEST_CODE = 17

    /**
     * Every key and permission name below is decoded once when the object is first used. Each flag
     * getter reads its key with a default of false.
     */
    @JvmField
    val deniedFlagKey = StringDecoder.decode(
        encoded = "",
        key = ""
    )
    @JvmField
    val storageFlagKey = StringDecoder.decode(
        encoded = "",
        key = ""
    )
    @JvmField
    val requestedPermission = StringDecoder.decode(
        encoded = "",
        key = ""
    )
    @JvmField
    val askedOnceFlagKey = StringDecoder.decode(
        encoded = "",
        key = ""
    )
    @JvmField
    val firstRunFlagKey = StringDecoder.decode(
        encoded = "",
        key = ""
    )
    @JvmField
    val storagePermission = StringDecoder.decode(
        encoded = "",
        key = ""
    )

    @JvmField
    val cameraFlagKey = StringDecoder.decode(
        encoded = "",
        key = ""
    )

    /**
     * Equals 86,400,000. It is an Int but is widened to Long when compared with the timestamp
     * difference in isRationaleExpired.
     */
    const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000

    // Format for the preference key holding the last request time of a permission
    @JvmField
    val timestampKeyFormat = StringDecoder.decode(
        encoded = "",
        key = ""
    )

    @JvmField
    val overlayFlagKey = StringDecoder.decode(
        encoded = "",
        key = ""
    )

    /**
     * Delegates to the platform rationale check for requestedPermission, the same permission that
     * requestPermission asks for.
     */
    fun needsRationale(activity: Activity): Boolean =
        shouldShowRationale(activity, requestedPermission)

    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    // True when at least a day has passed since the permission was last requested
    fun isRationaleExpired(permission: String): Boolean {
        // Uses the same ServerClock as recordRequestTime, so both ends of the difference come from
        // one time source.
        val now = ServerClock.serverTimeMillis()
        val last = AppPreferences
            .get()
            .getLong(String.format(timestampKeyFormat, permission), 0L)

        // A never-recorded permission reads 0L, so the result is true. If the time was recorded at
        // 1,000,000 and now is 87,400,000, the difference is exactly 86,400,000 and still counts,
        // because the comparison is inclusive. If the clock has moved behind the stored value, the
        // difference is negative and the result is false.
        return (now - last) >= ONE_DAY_MILLIS
    }

    fun needsStorageRationale(activity: Activity): Boolean =
        shouldShowRationale(activity, storagePermission)

    fun isFirstPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            StringDecoder.decode(
                encoded = "",
                key = ""
            )
        ) == PackageManager.PERMISSION_GRANTED

    fun isFirstRunFlagSet(): Boolean =
        AppPreferences.get().getBoolean(firstRunFlagKey, false)

    fun isAskedOnceFlagSet(): Boolean =
        AppPreferences.get().getBoolean(askedOnceFlagKey, false)

    fun isSecondPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            StringDecoder.decode(
                encoded = "",
                key = ""
            )
        ) == PackageManager.PERMISSION_GRANTED

    fun isDeniedFlagSet(): Boolean =
        AppPreferences
            .get()
            .getBoolean(deniedFlagKey, false)

    fun isThirdPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            StringDecoder.decode(
                encoded = "",
                key = ""
            )
        ) == PackageManager.PERMISSION_GRANTED

    fun isCameraFlagSet(): Boolean =
        AppPreferences
            .get()
            .getBoolean(cameraFlagKey, false)

    fun isStorageFlagSet(): Boolean =
        AppPreferences
            .get()
            .getBoolean(storageFlagKey, false)

    /**
     * Reports on the same permission that requestPermission and needsRationale use.
     */
    fun isRequestedPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, requestedPermission)  == PackageManager.PERMISSION_GRANTED

    /**
     * On API 30 and above this returns true without any check. Below that, it depends on
     * storagePermission being granted.
     */
    fun hasStorageAccess(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) true
        else ContextCompat.checkSelfPermission(
            context,
            storagePermission
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Unlike hasStorageAccess, API 30 and above ask Environment.isExternalStorageManager instead
     * of assuming access.
     */
    fun hasAllFilesAccess(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context, storagePermission
            ) == PackageManager.PERMISSION_GRANTED
        }

    fun isOverlayFlagSet(): Boolean =
        AppPreferences
            .get()
            .getBoolean(overlayFlagKey, false)

    fun isFourthPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            StringDecoder.decode(
                encoded = "",
                key = ""
            )
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Both permission names are decoded on each call. The result is true only when both are
     * granted.
     */
    fun areBothPermissionsGranted(context: Context): Boolean {
        val camGranted = ContextCompat.checkSelfPermission(
            context, StringDecoder.decode(encoded = "", key = "")
        ) == PackageManager.PERMISSION_GRANTED
        val locGranted = ContextCompat.checkSelfPermission(
            context, StringDecoder.decode(encoded = "", key = "")
        ) == PackageManager.PERMISSION_GRANTED
        return camGranted && locGranted
    }

    /**
     * Records no timestamp and sets no flag, so callers must pair this with recordRequestTime and
     * the relevant setter.
     */
    fun requestPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(requestedPermission), REQUEST_CODE)
    }

    /**
     * This flag and the ones set below are only ever written as true here.
     */
    fun setAskedOnceFlag() {
        AppPreferences.get().putBoolean(askedOnceFlagKey, true)
    }

    fun setFirstRunFlag() {
        AppPreferences.get().putBoolean(firstRunFlagKey, true)
    }

    fun setDeniedFlag() {
        AppPreferences
            .get()
            .putBoolean(deniedFlagKey, true)
    }

    fun setCameraFlag() {
        AppPreferences
            .get()
            .putBoolean(cameraFlagKey, true)
    }

    /**
     * Writes under the same formatted key that isRationaleExpired reads, with the permission
     * string substituted into timestampKeyFormat.
     */
    fun recordRequestTime(permission: String) {
        AppPreferences
            .get()
            .putLong(
                String.format(timestampKeyFormat, permission),
                ServerClock.serverTimeMillis()
            )
    }

    fun setStorageFlag() {
        AppPreferences
            .get()
            .putBoolean(storageFlagKey, true)
    }

    fun setOverlayFlag() {
        AppPreferences
            .get()
            .putBoolean(overlayFlagKey, true)
    }
}
