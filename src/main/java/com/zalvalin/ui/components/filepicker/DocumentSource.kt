/*
 * Document picker source: its intent comes from FileIntents.createFilePickerIntent with the
 * application context, and the picked Uri is read from the result intent's data. When persistence
 * is requested and the built intent's action is ACTION_OPEN_DOCUMENT, read and write access to
 * that Uri is made persistable before it is returned.
 */
package com.zalvalin.ui.components.filepicker

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import app.inject.lazy.CallableLazy
import app.ui.R

/**
 * [FilePickerSource] for picking an existing document from the filesystem.
 */
class DocumentSource internal constructor(
    context: Context,
    title: String,
    requestCode: Int,
    private val requiresPersistence: Boolean,
    intentFactory: (Context) -> Intent
) : FilePickerSource(R.drawable.document_source_icon, title, CallableLazy.of { intentFactory(context) }, requestCode) {

  private val resolver: ContentResolver = context.contentResolver

  private fun persistUriPermission(result: Uri) {
    if (isOpenDocument) {
      resolver.takePersistableUriPermission(result, PERMISSION_FLAGS)
    }
  }

  // Reads the action from intent.get(), so it follows whatever action FileIntents chose; with
  // requiresPersistence false the result is false regardless of action.
  private val isOpenDocument: Boolean
    get() {
      val action = intent.get().action
      return requiresPersistence && action == Intent.ACTION_OPEN_DOCUMENT
    }

  override val permission: String? get() = Manifest.permission.READ_EXTERNAL_STORAGE

  override val permissionDescription: Int? get() = R.string.storage_permission_description

  override fun parseResult(data: Intent?): Uri? {
    // A null result intent, or one without data, yields null and takes no permission.
    return data?.data?.also { result -> persistUriPermission(result) }
  }

  companion object {
    private const val PERMISSION_FLAGS =
        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION

    fun createSource(
        context: Context,
        @StringRes titleRes: Int = R.string.document_source_title,
        requestCode: Int = 501,
        requiresPersistence: Boolean = true
    ): DocumentSource {
      val title = context.getString(titleRes)
      return DocumentSource(context, title, requestCode, requiresPersistence) { createDocumentIntent(it) }
    }

    private fun createDocumentIntent(context: Context): Intent {
      return FileIntents.createFilePickerIntent(context.applicationContext)
    }
  }
}
