package app.foreground

/**
 * App-side holder of boolean on flag.
 */
class OnFlag(
  /**
   * True for on, false for off.
   */
  val on: Boolean
)
