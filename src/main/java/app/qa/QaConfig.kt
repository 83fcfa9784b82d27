/*
 * Immutable settings holder carrying a pass count for the QA screen.
 */
package app.qa

data class QaConfig(
    val passTimes: Int
)
