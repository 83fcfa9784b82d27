/*
 * Holds one recent document's location, kind, name, timestamps, size and optional logo.
 */
package app.model4

data class DocumentEntry(
    val uris: String,
    val type: DocumentType,
    val fileName: String,
    val dateAdded: Long = 0,
    val sizeInBytes: Long = 0,
    val docType: String = "",
    val logo: String? = "",
)
