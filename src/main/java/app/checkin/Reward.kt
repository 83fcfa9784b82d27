package app.checkin

/**
 * Reward - Data class for check-in reward item.
 */
data class Reward(
    var day: Int = 0,
    var money: String = ""
)
