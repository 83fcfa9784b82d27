package ad.feed.api

import app.util2.StringDecoder

/** Appends to a toString builder: a value, then a hidden string (given as StringDecoder's pair) or a closing char. */
object BuilderAppender {
    @JvmStatic
    fun append(builder: StringBuilder, value: Any?, encoded: String, key: String): StringBuilder =
        builder.append(value).append(StringDecoder.decode(encoded, key))

    @JvmStatic
    fun appendInt(builder: StringBuilder, value: Int?, encoded: String, key: String): StringBuilder =
        append(builder, value, encoded, key)

    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}
