package app.launch

import adtrack.AdEventTracker
import app.integrity.check.NetworkStatus
import app.prefs.AppPreferences
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Records the launch flag and checks whether launch may proceed.
 * [state] is the launcher's consent step: the agreement on a first start, the retain prompt after a decline.
 */
internal object LaunchGate {
    private val flagKey: String = StringDecoder.decode("","")

    val instance: LaunchGate get() = this

    private val stateFlow = MutableStateFlow<LaunchState>(LaunchState.Idle)
    val state: StateFlow<LaunchState> = stateFlow

    /** The launcher starts: the agreement is asked for unless it was given before. */
    fun start() {
        stateFlow.value = if (AppPreferences.getInstance().getBoolean(flagKey, false)) LaunchState.AlreadyAgreed
        else LaunchState.ShowAgreement
    }

    /**
     * An answer of the consent dialogs (AppLaunchController.stateFlow): agree (Loading), decline the agreement
     * (Failed: the retain prompt follows), decline the retain prompt (Ready: the app exits).
     */
    fun onAnswer(answer: LaunchState) {
        stateFlow.value = when (answer) {
            LaunchState.Loading -> LaunchState.Agreed
            LaunchState.Failed -> LaunchState.ShowPolicy
            LaunchState.Ready -> LaunchState.Exit
            else -> return
        }
    }

    /** The user agreed: later starts skip the agreement. */
    fun onAccepted() = markLaunched()

    fun markLaunched() {
        AppPreferences.getInstance().putBoolean(flagKey, true)
    }

    fun canLaunch(): Boolean {
        AdEventTracker.getInstance().refresh()
        return NetworkStatus.isAvailable()
    }
}
