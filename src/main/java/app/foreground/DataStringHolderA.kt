package app.foreground

/**
 * App-side holder of string data.
 */
class DataStringHolderA(
  /**
   * String data.
   */
  val data: String?
)
