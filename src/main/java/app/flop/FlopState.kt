package app.flop

/** A card's animation state in the flip game: at rest, next to shake, to be flipped, flipping. */
enum class FlopState {
    STILLNESS,
    STANDBY,
    FLOP,
    RUNNING
}
