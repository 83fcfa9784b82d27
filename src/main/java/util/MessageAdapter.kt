package util

/**
 * The hidden-string accessor under the name the GDT bidding adapters use. Like app.util2.StringDecoder, every form hands
 * back its first argument unchanged: no string is decoded here.
 */
object MessageAdapter {
    @JvmStatic
    fun decode(encoded: String, key: String): String = encoded

    @JvmStatic
    fun getString(encoded: String, key: String): String = encoded
}
