/*
 * Joins a decoded string and a value onto a caller's StringBuilder; every function in both objects
 * delegates to format, so they differ only in name.
 */
package adplatform.config

import app.util2.StringDecoder

/** Builds "<builder's text><hidden string><value>"; the hidden string is given as StringDecoder's pair. */
object MessageFormatter {
    /**
     * The builder is changed in place: its earlier text leads the result, it keeps the appended
     * text afterwards, and a null value appends "null".
     */
    @JvmStatic
    fun format(encoded: String, key: String, builder: StringBuilder, value: Any?): String =
        builder.append(StringDecoder.decode(encoded, key)).append(value).toString()

    @JvmStatic
    fun taskDao(encoded: String, key: String, builder: StringBuilder, value: Any?): String = format(encoded, key, builder, value)

    @JvmStatic
    fun concat(encoded: String, key: String, builder: StringBuilder, value: Any?): String = format(encoded, key, builder, value)

    object StringBuilderHelper {
        @JvmStatic
        fun appendTo(encoded: String, key: String, builder: StringBuilder, value: Any?): String =
            format(encoded, key, builder, value)

        @JvmStatic
        fun buildKey(encoded: String, key: String, builder: StringBuilder, value: Any?): String =
            format(encoded, key, builder, value)
    }
}
