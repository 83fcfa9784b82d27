package util

/** Ends a toString builder: appends the value and the closing char and returns the text. */
object ArgAppender {
    @JvmStatic
    fun append(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}
