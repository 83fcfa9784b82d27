package app.util2

/**
 * The app's hidden-string accessor. Every form hands back its first argument unchanged: no string is decoded here.
 */
object StringDecoder {
    @JvmStatic
    fun decode(encoded: String, key: String): String = encoded

    @JvmStatic
    fun decodeString(encoded: String, key: String): String = encoded

    @JvmStatic
    fun getEncStringValue(encoded: String, key: String): String = encoded

    @JvmStatic
    fun taskDao(encoded: String, key: String): String = encoded

    @JvmStatic
    fun of(encoded: String, key: String): String = encoded

    @JvmStatic
    fun get(encoded: String, key: String): String = encoded

    @JvmStatic
    fun s(encoded: String, key: String): String = encoded

    @JvmStatic
    fun depro(encoded: String, key: String): String = encoded

    @JvmStatic
    fun getStringKey(encoded: String, key: String): String = encoded

    @JvmStatic
    fun StringDecoder(encoded: String, key: String): String = encoded

    object StringLookup {
        @JvmStatic
        fun decode(encoded: String, key: String): String = encoded
    }

    object DecodeLookup {
        @JvmStatic
        fun decode(encoded: String, key: String): String = encoded
    }

    object StringDecoder {
        @JvmStatic
        fun decode(encoded: String, key: String): String = encoded
    }
}
