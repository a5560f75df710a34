/*
 * Builds the two intents a file picker launches: an image-capture intent that writes into a URI
 * given by the caller, and a document-open intent with read and persistable grants that switches
 * to a get-content action when no installed activity answers it.
 */
package com.zalvalin.ui.components.filepicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

internal object FileIntents {

    fun createCameraIntent(uri: Uri?): Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
        putExtra(MediaStore.EXTRA_OUTPUT, uri)
    }

    fun createFilePickerIntent(context: Context, mimeType: String = "*/*"): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = mimeType

        val packageManager = context.packageManager
        val list = packageManager.queryIntentActivities(intent, 0)

        // No activity resolves ACTION_OPEN_DOCUMENT for this type, so only the action changes;
        // flags, category and type stay as set.
        if (list.isEmpty()) {
            intent.action = Intent.ACTION_GET_CONTENT
        }

        return intent
    }
}
