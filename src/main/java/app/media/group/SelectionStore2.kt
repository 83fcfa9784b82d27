/*
 * Holds one process-wide map of selected documents grouped by type. Entries count as the same when
 * their uris strings are equal, and add, containsUri and removeItem all compare that way.
 */
package app.media.group

import app.model4.DocumentEntry
import app.model4.DocumentType

object SelectionStore2 {
    @JvmField
    val itemsByCategory = mutableMapOf<DocumentType, MutableList<DocumentEntry>>()
    fun add(category: DocumentType, item: DocumentEntry) {
        val list = itemsByCategory.getOrPut(category) { mutableListOf() }
        // A duplicate is dropped silently, but the category's list is still created first.
        if (list.none { it.uris == item.uris }) list.add(item)
    }
    fun clearAll() = itemsByCategory.clear()
    fun removeCategory(category: DocumentType) {
        itemsByCategory.remove(category)
    }
    /**
     * Copies only the map; the lists inside are the same ones the store keeps changing.
     */
    fun snapshot(): Map<DocumentType, List<DocumentEntry>> = itemsByCategory.toMap()
    fun itemsFor(category: DocumentType): List<DocumentEntry> = itemsByCategory[category] ?: emptyList()
    fun countFor(category: DocumentType): Int = itemsByCategory[category]?.size ?: 0
    fun totalCount(): Int = itemsByCategory.values.sumOf { it.size }
    fun hasItems(category: DocumentType): Boolean = itemsByCategory[category]?.isNotEmpty() == true
    fun containsUri(category: DocumentType, itemUri: String): Boolean = itemsByCategory[category]?.any { it.uris == itemUri } ?: false
    fun removeItem(category: DocumentType, item: DocumentEntry) {
        itemsByCategory[category]?.removeAll { it.uris == item.uris }
    }
    fun setItems(category: DocumentType, selectedItems: List<DocumentEntry>) {
        // Stores a copy of the given list without the duplicate check that add applies.
        itemsByCategory[category] = selectedItems.toMutableList()
    }
}
