/*
 * Carries a province, city, county and coordinates, each possibly absent.
 */
package app.battery.json

data class GeoLocation(
  val province: String?,
  val city: String?,
  val county: String?,
  val lat: Double?,
  val lon: Double?,
)
