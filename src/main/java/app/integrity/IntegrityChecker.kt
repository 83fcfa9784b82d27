package app.integrity

import app.ad.EmulatorCheck
import app.integrity.check.ChannelInfo
import app.integrity.check.DeviceInfoHolder
import java.io.File

/** Checks that the app runs as installed from its channel on a real, unrooted device; the outcome goes to DeviceInfoHolder. */
class IntegrityChecker private constructor() {

    fun check(): Boolean {
        val passed = ChannelInfo.isAvailable() && !EmulatorCheck.isEmulator() && suPaths.none { File(it).exists() }
        DeviceInfoHolder.integrityPassed = passed
        return passed
    }

    companion object {
        private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/vendor/bin/su")
        private val instance = IntegrityChecker()

        @JvmStatic
        fun getInstance(): IntegrityChecker = instance
    }
}
