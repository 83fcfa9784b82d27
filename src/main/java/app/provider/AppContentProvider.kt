/*
 * Stores the provider's context in ContextHolder on creation, while every query, type lookup,
 * insert, delete and update returns null or zero.
 */
package app.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class AppContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // ContextHolder's context is lateinit, so reads throw until this assignment runs; the !!
        // throws if the provider has no context.
        ContextHolder.getInstance().context = context!!
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
        sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String>?): Int = 0
}
