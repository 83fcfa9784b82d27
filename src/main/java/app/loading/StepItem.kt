/*
 * Holds one step's title and its mutable status code for StepAdapter.
 */
package app.loading

data class StepItem(
    var status: Int = 1,
    val title: String? = null
)
