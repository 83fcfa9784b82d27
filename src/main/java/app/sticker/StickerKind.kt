package app.sticker

/**
 * Classification keys for sticker groups.
 */
object StickerKind {
    const val KIND_DEFAULT = 0
    const val KIND_RECENT = 1
    const val KIND_PREMIUM = 2
}
