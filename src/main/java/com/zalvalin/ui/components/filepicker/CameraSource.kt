/*
 * Camera picker source: building its intent creates a new image Uri in the photo folder and stores
 * it as capturedUri. That Uri is then returned as the result, because the camera writes the photo
 * there rather than in the returned data. Cancelling deletes that file. saveState and restoreState
 * carry the Uri through instance-state bundles, so a result that arrives after the host is
 * recreated can still be returned.
 */
package com.zalvalin.ui.components.filepicker

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import app.db.ImageUris
import app.inject.lazy.CallableLazy
import app.ui.R
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

/**
 * [FilePickerSource] for taking photo.
 */
class CameraSource private constructor(
    private val contentResolver: ContentResolver,
    intentFactory: CallableLazy<Intent>,
    title: String,
    requestCode: Int
) : FilePickerSource(R.drawable.camera_source_icon, title, intentFactory, requestCode) {

  /**
   * Null until the intent factory runs; while null, parseResult returns null and cancelling
   * deletes nothing.
   */
  private var capturedUri: Uri? = null

  private fun deleteCaptureFile() {
    capturedUri?.let { u ->
      if (contentResolver.delete(u, null, null) != 0) return
      Timber.w(IllegalStateException(), "Error occurred while deleting the temporary camera picker file")
    }
  }

  override val permission: String? get() = Manifest.permission.WRITE_EXTERNAL_STORAGE

  override val permissionDescription: Int? get() = R.string.storage_permission_description

  override fun parseResult(data: Intent?): Uri? = capturedUri

  override fun onCancelled() = deleteCaptureFile()

  override fun restoreState(state: Bundle?) {
    state?.let { s -> this.capturedUri = s.getParcelable(STATE_CAPTURED_URI) }
  }

  override fun saveState(outBundle: Bundle) {
    outBundle.putParcelable(STATE_CAPTURED_URI, capturedUri)
  }

  companion object {
    private const val STATE_CAPTURED_URI = "state_capture_uri"

    @SuppressLint("MissingPermission")
    fun createSource(context: Context, @StringRes titleRes: Int = R.string.camera_source_title, requestCode: Int = 500): CameraSource {
      // The factory lambda needs the source, which does not exist yet when the lambda is built, so
      // the reference is filled in right after construction; the factory must not run before
      // sourceRef.set.
      val sourceRef = AtomicReference<CameraSource>()
      val intentFactory = CallableLazy.of { createCameraIntent(context, sourceRef.get()) }

      val source = CameraSource(context.contentResolver, intentFactory, context.getString(titleRes), requestCode)
      sourceRef.set(source)
      return source
    }

    @SuppressLint("MissingPermission")
    private fun createCameraIntent(context: Context, source: CameraSource): Intent {
      val uri = ImageUris.createImageUri(context, ".jpg", context.getString(R.string.photo_folder_name))
      source.capturedUri = uri

      return FileIntents.createCameraIntent(uri)
    }
  }
}
