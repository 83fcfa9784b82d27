/*
 * Holds a parallel size and time with an optional list of ad configs.
 */
package ad.config2

data class ParallelWaterfall(
    val parallelSize: Int,
    val parallelTime: Int,

    val waterfall: List<AdConfig>?,

) {
}
