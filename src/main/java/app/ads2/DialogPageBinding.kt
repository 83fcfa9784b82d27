package app.ads2

import app.util2.StringDecoder

/** Builds the reward dialogs' report keys: the builder's text followed by a hidden string (StringDecoder's pair). */
object DialogPageBinding {
    fun buildKey(builder: StringBuilder, encoded: String, key: String): String =
        builder.append(StringDecoder.decode(encoded, key)).toString()

    fun decode(builder: StringBuilder, encoded: String, key: String): String = buildKey(builder, encoded, key)

    fun build(builder: StringBuilder, encoded: String, key: String): String = buildKey(builder, encoded, key)
}
