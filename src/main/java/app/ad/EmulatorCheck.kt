/*
 * Runs four probes joined with ||, so the first one that fires decides and the later ones are
 * skipped. DeviceChecks forwards isEmulator, isRestricted and isBlocked here. Nothing is cached:
 * each call reads the Build fields, the file system and the system services again.
 */
package app.ad

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.telephony.TelephonyManager
import app.device.AppContext
import java.io.File

/** Whether the app runs on an emulator: from the build's fields, the emulator's files, the sensors and the carrier. */
object EmulatorCheck {
    /**
     * Each path is tested with File.exists, and any single path present counts as an emulator.
     */
    private val qemuFiles = listOf(
        "/dev/qemu_pipe", "/dev/socket/qemud", "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace",
        "/system/bin/qemu-props", "/dev/goldfish_pipe"
    )

    /**
     * Fields are matched by prefix, substring or exact hardware name, and one match is enough:
     * HARDWARE "ranchu" alone returns true.
     */
    private fun buildLooksEmulated(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("emulator")
                || Build.HARDWARE in setOf("goldfish", "ranchu", "vbox86")

    /** A phone has an accelerometer and a light sensor. */
    private fun lacksSensors(): Boolean {
        // With no context or no sensor service this probe answers false, so a missing context
        // never marks the device as emulated.
        val sensors = AppContext.context?.getSystemService(SensorManager::class.java) ?: return false
        // Either sensor missing is enough, so a device with an accelerometer but no light sensor
        // counts as emulated.
        return sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null || sensors.getDefaultSensor(Sensor.TYPE_LIGHT) == null
    }

    /**
     * Compares the operator name exactly; a null service or a null name gives false.
     */
    private fun carrierLooksEmulated(): Boolean =
        AppContext.context?.getSystemService(TelephonyManager::class.java)?.networkOperatorName == "Android"

    @JvmStatic
    fun isEmulator(): Boolean =
        buildLooksEmulated() || qemuFiles.any { File(it).exists() } || lacksSensors() || carrierLooksEmulated()

    /**
     * Gives the same answer as isEmulator under another name.
     */
    @JvmStatic
    fun isDetected(): Boolean = isEmulator()
}
