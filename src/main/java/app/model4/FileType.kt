package app.model4

/** Document kinds that have their own icon; [displayName] is the file extension. */
enum class FileType(val displayName: String) {
    TXT("txt"),
    PDF("pdf"),
    WORD("doc"),
    XLSX("xlsx")
}
