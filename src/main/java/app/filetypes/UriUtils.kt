/*
 * Checks a Uri's scheme, and asks the resolver for its MIME type to test for images.
 */
package app.filetypes

import android.content.ContentResolver
import android.net.Uri

fun Uri.hasFileScheme(): Boolean {
	return scheme == "file"
}

fun Uri.isImage(contentResolver: ContentResolver): Boolean {
	return FileTypes.isImage(contentResolver.getType(this))
}
