package app.action

/** Told when the user retries or dismisses what the launcher showed (ActionDispatcher). */
interface ActionListener {
    fun onRetry()
    fun onDismiss()
}
