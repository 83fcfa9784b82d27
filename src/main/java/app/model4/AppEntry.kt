/*
 * Plain data record of two strings, an optional Bitmap, two paths and mutable state.
 */
package app.model4

import android.graphics.Bitmap
import android.net.Uri

/**
 * Mutating isSelected or size alters the results of equals and hashCode.
 */
data class AppEntry(
    val appName: String,
    val packageName: String,
    val icon: Bitmap? = null,
    val apkPath: String = "",
    val path: Uri = Uri.parse(""),
    var isSelected: Boolean = false,
    var size: Long = 0L
)
