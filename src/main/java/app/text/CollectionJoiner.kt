package app.text

/** Ends a toString builder: appends the value (a collection prints as [a, b]) and the closing char. */
object CollectionJoiner {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}
