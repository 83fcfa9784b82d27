/*
 * Closed set of launch states; LaunchGate starts at Idle and maps the answers Loading, Failed and
 * Ready onto the consent steps below.
 */
package app.launch

sealed class LaunchState {
    object Idle : LaunchState()
    object Loading : LaunchState()
    object Ready : LaunchState()
    object Finished : LaunchState()
    object Failed : LaunchState()

    // The launcher's consent steps (LaunchGate.state)
    object ShowAgreement : LaunchState()
    object ShowPolicy : LaunchState()
    object Agreed : LaunchState()
    object AlreadyAgreed : LaunchState()
    object Exit : LaunchState()
}
