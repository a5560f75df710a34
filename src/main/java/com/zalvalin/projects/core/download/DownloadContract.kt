/*
 * Declares what a download presenter must provide: a saved-state lifecycle bound to a
 * PermissionStore view, and a way to receive download parameters.
 */
package com.zalvalin.projects.core.download

import android.net.Uri
import android.os.Parcelable
import app.lifecycle3.SavedStateLifecycle
import kotlinx.android.parcel.Parcelize

interface DownloadContract: SavedStateLifecycle<PermissionStore> {

    fun setDownloadParams(params: DownloadParams)

    /**
     * Parcelable so the parameters can be stored in a saved-state bundle; title, description and
     * mimeType are optional and default to null.
     */
    @Parcelize
    data class DownloadParams(
            val uri: Uri,
            val fileName: String,
            val title: CharSequence? = null,
            val description: CharSequence? = null,
            val mimeType: String? = null): Parcelable
}
