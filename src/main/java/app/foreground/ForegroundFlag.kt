package app.foreground

/**
 * App-side holder of boolean foreground flag.
 */
class ForegroundFlag(
  /**
   * True for foreground, false for background.
   */
  val foreground: Boolean
)
