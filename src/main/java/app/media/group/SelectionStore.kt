package app.media.group

import app.model4.DocumentEntry

/** Hands picked files on between screens: a picker's confirmed choice ([selectedItems]) to the send screen, and the
 *  send screen's whole choice ([recentItems]) to the sending screen. */
object SelectionStore {
    var selectedItems: List<DocumentEntry> = emptyList()
    var recentItems: List<DocumentEntry> = emptyList()
}
