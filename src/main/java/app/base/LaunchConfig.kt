/*
 * Holds launch-screen settings as an immutable data class; every parameter has a default, so it
 * can be built with no arguments.
 */
package app.base

import app.util2.StringDecoder

/**
 * 开屏配置
 */
data class LaunchConfig(
    val sw: Int = 0,                    // enable
    val img: String = "",               // imageUrl
    val timeLimit: Int = 0,             // duration
    val target: String = "",            // target
    val launchMode: String = StringDecoder.decode("", ""),
    val extraFlags: Map<String, String> = emptyMap()
) {
    companion object {
        /**
         * JvmField exposes the value to Java callers as a plain static field rather than through a
         * getter.
         */
        @JvmField
        val DEFAULT_STRING_1: String = StringDecoder.decode("", "")

        @JvmField
        val DEFAULT_STRING_2: String = StringDecoder.decode("", "")
    }
}
