package app.foreground

/**
 * App-side holder of boolean present flag.
 */
class PresentFlag(
  /**
   * True for present, false for absent.
   */
  val present: Boolean
)
