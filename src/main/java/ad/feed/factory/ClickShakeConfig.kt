/*
 * Immutable click and shake settings: a model string and two integer tuning values.
 */
package ad.feed.factory

data class ClickShakeConfig(
    val customModel: String,
    val autoClickDelayTime: Int,
    val shakeThreshold: Int,
)
