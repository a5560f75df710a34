/*
 * Describes one way to obtain a file: its icon, title, lazily built launch intent and the request
 * code that routes results back. Subclasses parse results and may add a permission, rationale text
 * and saved state.
 */
package com.zalvalin.ui.components.filepicker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.DrawableRes
import app.inject.lazy.CallableLazy

abstract class FilePickerSource protected constructor(
    @get:DrawableRes
    val icon: Int,
    val title: String,
    val intent: CallableLazy<Intent>,
    val requestCode: Int
) {
    abstract fun parseResult(data: Intent?): Uri?

    open val permission: String? = null
    open val permissionDescription: Int? = null

    open fun onCancelled() = Unit

    open fun saveState(outBundle: Bundle) = Unit

    open fun restoreState(bundle: Bundle?) = Unit
}
