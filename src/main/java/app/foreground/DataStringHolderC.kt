package app.foreground

/**
 * App-side holder of string data.
 */
class DataStringHolderC(
  /**
   * String data.
   */
  val data: String?
)
