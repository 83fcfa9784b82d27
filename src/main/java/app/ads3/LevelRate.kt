/*
 * Data holder pairing an integer level and count with a rate kept as text.
 */
package app.ads3

data class LevelRate(val level: Int, val count: Int, val rate: String)
