package app.ads

import app.util2.StringDecoder

/** Returns the builder's text followed by the value and a hidden string (given as StringDecoder's pair). */
object StringJoinHelper {
    @JvmStatic
    fun join(builder: StringBuilder, value: Any?, encoded: String, key: String): String =
        builder.append(value).append(StringDecoder.decode(encoded, key)).toString()

    @JvmStatic
    fun concat(builder: StringBuilder, value: Any?, encoded: String, key: String): String = join(builder, value, encoded, key)
}
