package adplatform.config

import app.util2.StringDecoder

object TagBuilder {
    /** Appends the decoded text and the suffix to the builder; returns all it holds. */
    @JvmStatic
    fun build(content: String, key: String, builder: StringBuilder, suffix: String): String =
        builder.append(StringDecoder.decode(content, key)).append(suffix).toString()
}
