/*
 * Sets an editor info's content MIME types to the given array.
 */
package app.ime;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoMimeTypes {

    public static void setContentMimeTypes(final EditorInfo editorInfo, final String[] types) {
        // The field points at the caller's array, so later edits to that array show through.
        editorInfo.contentMimeTypes = types;
    }
}
