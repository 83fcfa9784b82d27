/*
 * Holds a response's status code, message and location payload, all nullable.
 */
package app.battery.json

data class ApiResponse(
  val code: Int?,
  val msg: String?,
  val data: GeoLocation?,
)
