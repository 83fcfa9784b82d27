package app.crossword

/** A level's place on the level strip: still ahead, the one being played, or solved. */
enum class LevelStatus { UNANSWERED, CURRENT, ANSWERED }
