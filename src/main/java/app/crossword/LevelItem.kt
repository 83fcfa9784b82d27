/*
 * Holds one crossword level's number, its LevelStatus and a reward flag.
 */
package app.crossword

data class LevelItem(
    val level: Int,
    val status: LevelStatus,
    val reward: Boolean,
)
