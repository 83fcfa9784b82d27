package app.model4

/** The kinds of files the transfer screens pick, send and record; [displayName] is the label the lists show, the
 *  type a record keeps and the type word the sender writes before each file. */
enum class DocumentType(val displayName: String) {
    IMAGE("Images"),
    VIDEO("Videos"),
    DOCUMENT("Documents"),
    APP("Apps"),
    MUSIC("Music"),
    CONTACT("Contacts");

    companion object {
        fun fromDisplayName(name: String): DocumentType = values().first { it.displayName == name }
    }
}
