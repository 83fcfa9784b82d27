/*
 * Holds one download's type, progress, statue flag, uri, count and size.
 */
package app.model4

data class DownloadItem(
    val type: DocumentType,
    val progress: Int = 1,
    val statue: Boolean = false,
    val uri: String = "",
    var count: Int = 0,
    var size: String = ""
)
