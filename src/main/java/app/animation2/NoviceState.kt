/*
 * Holds one read-only novice flag, fixed at construction.
 */
package app.animation2

class NoviceState(
    val novice: Boolean
)
