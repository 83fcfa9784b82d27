package app.ad2

/** The recall scenes: the name a style of the remote recall config lists in its scenes to answer that event. */
sealed class SceneLabel(val label: String) {
    val instance: SceneLabel get() = this
}

object DefaultLabel : SceneLabel("default")
object ReadyLabel : SceneLabel("ready")
object ActiveLabel : SceneLabel("active")
object EmptyLabel : SceneLabel("empty")
object BlankLabel : SceneLabel("blank")
object IdleLabel : SceneLabel("idle")
object ClosedLabel : SceneLabel("closed")
object PausedLabel : SceneLabel("paused")
object OpenLabel : SceneLabel("open")
object UnknownLabel : SceneLabel("unknown")
object PendingLabel : SceneLabel("pending")
