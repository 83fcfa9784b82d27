package app.visualizer

/** Log tags of the visualizer's parts. */
object AppLog {
    const val TAG = "RepeatingTimer"
}

object VisualizerLog {
    const val TAG = "AudioVisualizer"
}

object PRI {
    const val TAG = "VisualizerRender"

    fun tag(name: String) = "$TAG:$name"
}
