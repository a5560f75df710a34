package app.mimetype

import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

/**
 * Gets the [File] extension without `.` or null if the extension is blank.
 */
fun String.getFileExtension() = File(this).extension.ifBlank { null }

/**
 * Lowercasing with a fixed locale makes "a.JPG" match "a.jpg"; with no extension the result is
 * null.
 */
fun String.getMimeTypeFromExtension(): String? =
    getFileExtension()?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.US)) }
