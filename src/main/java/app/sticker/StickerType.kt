/*
 * Names integer sticker type codes; 11 to 14, used as bare literals in StickerCatalog, have no
 * names here.
 */
package app.sticker

object StickerType {
    const val TYPE_ONE = 1
    const val TYPE_TWO = 2
    const val TYPE_THREE = 3
    const val TYPE_FOUR = 4
    const val TYPE_FIVE = 5
    const val TYPE_SIX = 6
    const val TYPE_SEVEN = 7
    const val TYPE_EIGHT = 8
    const val TYPE_NINE = 9
    const val TYPE_FIFTEEN = 15
}
