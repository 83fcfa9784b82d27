/*
 * Parses a string as a Double, giving 0.0 when parsing fails.
 */
package adplatform.config

fun String.parseDoubleOrZero(): Double {
    return runCatching { toDouble() }.getOrDefault(0.0)
}
