/*
 * Checks that SaveAudioToMediaStore reports failure when the media provider refuses the insert. A
 * stub ContentProvider registered for the "media" authority returns null from insert and empty
 * results from everything else. The save is run with runBlocking and should yield Pair(false,
 * null).
 */
package app.files

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SaveAudioToMediaStoreTest {
    /** The media store when it takes no new entry (storage full, or the provider refuses). */
    class RefusingMediaStore : ContentProvider() {
        /**
         * Returning true tells the framework the provider started.
         */
        override fun onCreate() = true
        /**
         * A null Uri from insert is how a provider signals that no row was created.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun aSongTheMediaStoreRefusesIsReportedAsNotSaved() {
        // Registering under the "media" authority routes the content resolver's media-store calls
        // to the stub.
        Robolectric.setupContentProvider(RefusingMediaStore::class.java, "media")
        val saved = runBlocking {
            // The object is built with a name, a MIME type and the bytes, then invoked as a
            // suspend function.
            SaveAudioToMediaStore(RuntimeEnvironment.getApplication(), "song.mp3", "audio/mpeg", byteArrayOf(1, 2, 3))()
        }
        // false with no Uri, since no entry was created.
        assertEquals(Pair(false, null), saved)
    }
}
