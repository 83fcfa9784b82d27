package app.system

import app.integrity.IntegrityChecker

/** The device diagnosis that the ad pages ask before they load another ad. */
object SystemDiagManager {
    /** True when the device fails the integrity check (channel, emulator, root): the caller then stops. */
    @JvmStatic
    fun registerExitHandler(): Boolean = !IntegrityChecker.getInstance().check()
}
