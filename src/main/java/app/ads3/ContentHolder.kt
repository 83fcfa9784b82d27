/*
 * Wraps one string in a data class, giving it value equality and copy.
 */
package app.ads3

data class ContentHolder(
    val content: String,
)
