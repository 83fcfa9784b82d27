package app.launch

internal sealed class LaunchState {
    object Idle : LaunchState()
    object Loading : LaunchState()
    object Ready : LaunchState()
    object Finished : LaunchState()
    object Failed : LaunchState()
}
