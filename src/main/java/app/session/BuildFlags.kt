package app.session

/**
 * The session gates the ad and reward paths ask. Each answers SessionRefresher.refreshSession(): the tracker is
 * refreshed and the answer is the channel check of the device the app runs on.
 */
object BuildFlags {
    @JvmStatic
    fun refreshSession(): Boolean = SessionRefresher.refreshSession()

    @JvmStatic
    fun isProduction(): Boolean = SessionRefresher.refreshSession()

    @JvmStatic
    fun isEnabled(): Boolean = SessionRefresher.refreshSession()
}
