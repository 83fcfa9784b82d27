/*
 * Immutable row data pairing a drawable resource id with a name and message text.
 */
package app.callback2

data class ConversationItem(
    val imageResId: Int,
    val name: String,
    val lastMessage: String,
)
