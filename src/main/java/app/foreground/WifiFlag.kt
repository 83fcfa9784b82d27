package app.foreground

/**
 * App-side holder of boolean wifi flag.
 */
class WifiFlag(
  /**
   * True for Wifi, false for others.
   */
  val wifi: Boolean
)
