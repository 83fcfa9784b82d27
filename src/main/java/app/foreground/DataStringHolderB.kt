package app.foreground

/**
 * App-side holder of string data.
 */
class DataStringHolderB(
  /**
   * String data.
   */
  val data: String?
)
