/*
 * Holds one battery reading, and its getters recompute rated values and ratios from capacity and
 * current on every access.
 */
package app.battery

open class BatteryInfo(
    var health: Int,
    var temperature: Float,
    var voltage: Int,
    var capacity: Double,
    var total: Int,
    var current: Int,
    var status: Int
) {
    /**
     * Capacity 3000 gives a ratio of 1.0 and a ratedCurrent of 400. With current 50,
     * remainingCharge is 1500 and currentPerRated is 3.75. Capacity 0 makes all four divided
     * values NaN.
     */
    val capacityRatio: Float get() = capacity.toFloat() / 3000.0f
    val currentPerRated: Float get() = remainingCharge / ratedCurrent
    val ratedCurrent: Float get() = capacityRatio * 400
    val remainingCharge: Float get() = capacity.toFloat() / 100 * current
    val voltageRatio: Float get() = remainingCharge / ratedVoltage
    val ratedVoltage: Float get() = capacityRatio * 250
    val powerRatio: Float get() = remainingCharge / ratedPower
    val ratedPower: Float get() = capacityRatio * 350
    val energyRatio: Float get() = remainingCharge / ratedEnergy
    val ratedEnergy: Float get() = capacityRatio * 320
}
