package app.media.group

import android.os.Environment
import app.model4.DocumentType

/** The folder each kind of received file is saved in (app/files), by the kind's display name. */
object MediaGroupHelper {
    val CATEGORY_LABELS: Map<String, String> = mapOf(
        DocumentType.IMAGE.displayName to Environment.DIRECTORY_PICTURES,
        DocumentType.VIDEO.displayName to Environment.DIRECTORY_MOVIES,
        DocumentType.DOCUMENT.displayName to Environment.DIRECTORY_DOCUMENTS,
        DocumentType.APP.displayName to Environment.DIRECTORY_DOCUMENTS,
        DocumentType.MUSIC.displayName to Environment.DIRECTORY_MUSIC
    )
}
