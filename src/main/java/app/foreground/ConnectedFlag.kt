package app.foreground

/**
 * App-side holder of boolean connected flag.
 */
class ConnectedFlag(
  /**
   * True for connected, false for not.
   */
  val connected: Boolean
)
