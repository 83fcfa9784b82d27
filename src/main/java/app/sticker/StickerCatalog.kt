/*
 * Defines three sticker lists and two lookups from an integer type to text. Each entry pairs two
 * strings from StringDecoder.decode with a drawable resource and a type code, mostly from
 * StickerType, and labelForType and describeType take the same codes. The list strings are decoded
 * once, when the object is first used, while the two functions decode on every call.
 */
package app.sticker

import app.util2.StringDecoder
import com.velladex.ui_measure.R

object StickerCatalog {
    /**
     * A val fixes only the reference: arrayListOf returns a mutable ArrayList, so a change made by
     * any caller is seen by all; the entries run through types one to nine in order.
     */
    val defaultStickers = arrayListOf(
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes092, StickerType.TYPE_ONE),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes046, StickerType.TYPE_TWO),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes091, StickerType.TYPE_THREE),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes034, StickerType.TYPE_FOUR),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes040, StickerType.TYPE_FIVE),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes039, StickerType.TYPE_SIX),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes066, StickerType.TYPE_SEVEN),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes049, StickerType.TYPE_EIGHT),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes043, StickerType.TYPE_NINE)
    )

    /**
     * Reuses most types from defaultStickers with other drawables and skips TYPE_TWO; its first
     * entry has the same drawable and type as the last premium entry.
     */
    val recentStickers = arrayListOf(
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes079, StickerType.TYPE_FIFTEEN),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes080, StickerType.TYPE_ONE),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes081, StickerType.TYPE_THREE),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes082, StickerType.TYPE_FOUR),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes083, StickerType.TYPE_FIVE),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes072, StickerType.TYPE_SIX),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes073, StickerType.TYPE_SEVEN),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes074, StickerType.TYPE_EIGHT),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes075, StickerType.TYPE_NINE)
    )

    /**
     * The first four type codes are bare literals 11 to 14, since StickerType defines no names for
     * them; only the last entry uses a constant.
     */
    val premiumStickers = arrayListOf(
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes071, 11),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes076, 12),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes077, 13),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes078, 14),
        MenuItem(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.drawableRes079, StickerType.TYPE_FIFTEEN)
    )

    /**
     * Only types 4 to 7 get their own decoded label; every other value, such as TYPE_NINE or 15,
     * falls to the shared else branch.
     */
    fun labelForType(type: Int): String = when (type) {
        4 -> StringDecoder.decode("", "")
        5 -> StringDecoder.decode("", "")
        6 -> StringDecoder.decode("", "")
        7 -> StringDecoder.decode("", "")
        else -> StringDecoder.decode("", "")
    }

    /**
     * Covers types 4 to 9, so 8 and 9 have a description but only the fallback label; any other
     * type, such as 1 or 15, returns an empty string without decoding.
     */
    fun describeType(type: Int): String = when (type) {
        4 -> StringDecoder.decode("", "")
        5 -> StringDecoder.decode("", "")
        6 -> StringDecoder.decode("", "")
        7 -> StringDecoder.decode("", "")
        8 -> StringDecoder.decode("", "")
        9 -> StringDecoder.decode("", "")
        else -> ""
    }
}
