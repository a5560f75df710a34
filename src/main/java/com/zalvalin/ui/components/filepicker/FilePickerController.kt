/*
 * Coordinates a list of file sources with an optional dialog, a permission manager and a URI
 * listener. Adding a source that declares a permission registers a grant callback for it, so
 * setPermissionManager must run before such sources are added. Selecting a source either requests
 * its permission or launches it through the attached dialog. Activity results are matched to
 * sources by request code, and a parsed URI reaches the listener before the dialog is dismissed.
 * Saving and restoring state forwards the bundle to each source in list order.
 */
package com.zalvalin.ui.components.filepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.zalvalin.ui.components.permissions.PermissionManager

open class FilePickerController {

    private val sources = mutableListOf<FilePickerSource>()
    private var callback: FilePickerDialog.UriListener? = null

    private var dialog: FilePickerDialog? = null
    private var permissionManager: PermissionManager? = null

    // Returns the first URI parsed by a source matching the request code
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Uri? {
        sources.filter {
            it.requestCode == requestCode
        }.forEach { source ->
            if (resultCode == Activity.RESULT_OK) {
                val parsed = source.parseResult(data)

                if (parsed != null) {
                    return parsed
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                source.onCancelled()
            }
        }

        return null
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = handleActivityResult(requestCode, resultCode, data)

        if (result != null) {
            callback?.onUriPicked(result)
        }

        // Dismisses on every result, including cancelled, unparsed or unmatched ones.
        dialog?.dismiss()
    }

    fun restoreState(bundle: Bundle?) {
        sources.forEach {
            it.restoreState(bundle)
        }
    }

    fun saveState(outState: Bundle) {
        sources.forEach {
            it.saveState(outState)
        }
    }

    fun selectSource(index: Int) {
        val source = getSource(index)

        // A source with a permission is not launched here; it launches later from the onGranted
        // callback registered in addSource. A source without one launches at once.
        source.permission?.let {
            requirePermissionManager().requestPermission(it, source.requestCode)
        } ?: pickSource(source)
    }

    protected open fun pickSource(source: FilePickerSource) {
        dialog?.launchSource(source)
    }

    fun addSource(source: FilePickerSource) {
        sources.add(source)

        source.permission?.let {
            // Throws IllegalArgumentException when no permission manager has been set yet.
            requirePermissionManager("FragmentManager should not be null")
                .withCallback(source.requestCode, createPermissionCallback(source))
        }

        // The dialog gets the live list, so it sees every source added so far.
        dialog?.setSources(sources)
    }

    fun getSource(index: Int) = sources[index]

    fun attachDialog(view: FilePickerDialog) {
        dialog = view
        dialog?.setSources(sources)
    }

    fun detachDialog() {
        dialog = null
    }

    fun setCallback(callback: FilePickerDialog.UriListener?) {
        this.callback = callback
    }

    fun setPermissionManager(permissionManager: PermissionManager?) {
        this.permissionManager = permissionManager
    }

    open fun showDialog(dialog: FilePickerDialog, fragmentManager: FragmentManager, tag: String?) {
        val size = sources.size

        // With no sources nothing happens; with exactly one, the chooser is skipped and that
        // source is launched directly through the dialog.
        if (size == 0) {
            // do nothing
        } else if (size == 1) {
            val source = getSource(0)

            dialog.launchSource(source)
        } else {
            dialog.show(fragmentManager, tag)
        }
    }

    private fun requirePermissionManager(
        message: String = "PermissionManager should not be null"
    ): PermissionManager = permissionManager ?: throw IllegalArgumentException(message)

    private fun createPermissionCallback(source: FilePickerSource) =
        object : PermissionManager.PermissionCallback {

            private val permission: String =
                source.permission ?: throw IllegalStateException("Permission should not be null")

            override fun getPermission(): String = permission

            override fun getRationaleId(): Int? = source.permissionDescription

            override fun onGranted() {
                // pickSource goes through the dialog, so a grant that arrives after detachDialog
                // launches nothing.
                if (dialog != null) {
                    pickSource(source)
                }
            }

            override fun onDenied() {
                dialog?.dismiss()
            }

            override fun onFinished() = Unit
        }
}
