package ad.feed

import app.util2.StringDecoder

/** A log line: a hidden string (given as StringDecoder's pair) followed by the builder's text. */
object LogMessages {
    @JvmStatic
    fun compose(encoded: String, key: String, builder: StringBuilder): String = StringDecoder.decode(encoded, key) + builder
}
