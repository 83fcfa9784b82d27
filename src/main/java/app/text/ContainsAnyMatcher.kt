package app.text

import app.util2.StringDecoder

/**
 * Whether a text holds either of two hidden strings (each given as StringDecoder's pair); the trailing mask and marker
 * are the defaults' leftovers of Kotlin's contains and change nothing.
 */
object ContainsAnyMatcher {
    @JvmStatic
    fun contains(encoded: String, key: String, text: CharSequence, encoded2: String, key2: String, text2: CharSequence,
                 ignoreCase: Boolean, mask: Int, marker: Any?): Boolean =
        text.contains(StringDecoder.decode(encoded, key), ignoreCase) ||
            text2.contains(StringDecoder.decode(encoded2, key2), ignoreCase)
}
