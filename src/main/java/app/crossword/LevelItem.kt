package app.crossword

data class LevelItem(
    val levelInt: Int,
    val levelStatus: AdFragmentUtils,
    val reward: Boolean,
)
