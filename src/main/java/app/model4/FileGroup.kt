/*
 * Groups a list of files of any element type under one type string.
 */
package app.model4

data class FileGroup<T>(
    val type: String,
    val files: List<T>
)
