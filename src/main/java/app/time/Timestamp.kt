/*
 * Wraps one long timestamp value carried as response data.
 */
package app.time

data class Timestamp(
    val timestamp: Long
)
