/*
 * Manages a fragment's attachment flow: it opens a file picker with camera and document sources
 * and asks for confirmation before an attachment is removed. Call bind first, because every other
 * member reads the lateinit fields it sets. setOnUriCancelled creates and shows the picker in the
 * fragment's child FragmentManager. setOnUriSelected only re-attaches a listener to a picker
 * already registered under the same tag, for example after the fragment is recreated.
 * onPositionSelected stores the position as a request code in the removal dialog's arguments, and
 * onButtonClick reads it back and forwards it with the button id to the bound ProgressView.
 */
package com.zalvalin.projects.core.attachment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.upload.model.UploadNotificationInfo
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.views.AttachmentIconView
import com.zalvalin.projects.core.ui.progress.ProgressView
import com.zalvalin.projects.core.util.UploadNotifications
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import com.zalvalin.ui.components.filepicker.CameraSource
import com.zalvalin.ui.components.filepicker.DocumentSource
import com.zalvalin.ui.components.filepicker.FilePickerDialog
import java.lang.ref.WeakReference

class AttachmentFilePicker : UploadDialogView {

    /**
     * Held weakly, so showFileName does nothing once the view has been collected.
     */
    private lateinit var attachmentViewRef: WeakReference<AttachmentIconView>
    private lateinit var contextProvider: () -> Context
    private lateinit var fragmentProvider: () -> Fragment
    private lateinit var alertDialogListener: ProgressView

    private companion object {
        /**
         * The tags come from the class name, so each dialog can be found again by a fixed tag
         * after recreation.
         */
        private val baseTag = "TAG_${AttachmentFilePicker::class.java.name}"
        private val filePickerDialogTag = "${baseTag}_file_picker_dialog"
        private val fileRemoveDialogTag = "${baseTag}_file_remove_dialog"

        // Returns -1 when the bundle carries no request code
        fun getRequestCode(arguments: Bundle): Int = arguments.getInt("key_dialog_request_code", -1)
    }

    private val childFragmentManager: FragmentManager
        get() = fragmentProvider().childFragmentManager

    /**
     * Each call adds the camera source and then the document source, and replaces the dialog's
     * listener with one that forwards the picked Uri.
     */
    private fun configureFilePicker(context: Context, fragmentManager: FragmentManager, fileDialog: FilePickerDialog, uriListener: (Uri) -> Unit) {
        fileDialog.withFragmentManager(fragmentManager)
        fileDialog.addSource(CameraSource.createSource(context))
        fileDialog.addSource(DocumentSource.createSource(context))
        fileDialog.setListener(object : FilePickerDialog.UriListener {
            override fun onUriPicked(uri: Uri) {
                uriListener.invoke(uri)
            }
        })
    }

    override fun onPositionSelected(i: Int) {
        val context = contextProvider.invoke()
        val fragment = fragmentProvider.invoke()

        val arguments = Bundle()
        arguments.putInt("key_dialog_request_code", i)
        // The position goes in twice: inside the extras bundle, where onButtonClick reads it, and
        // as the dialog's own request code.
        val alertDialogFragment = AlertDialogFragment.newInstanceWithExtras(
                context.getString(R.string.remove_attachment_title),
                context.getString(R.string.remove_attachment_message),
                context.getString(R.string.general_remove),
                context.getString(R.string.general_cancel),
                arguments,
                i)

        alertDialogFragment.setTargetFragment(fragment, i)
        // The removal dialog goes to the parent FragmentManager, while the file picker lives in
        // the child manager.
        alertDialogFragment.show(fragment.parentFragmentManager, fileRemoveDialogTag)

    }

    override fun showFileName(fileName: String?) {
        attachmentViewRef.get()?.setAttachmentUri(fileName)
    }

    fun bind(attachmentView: AttachmentIconView, fragment: Fragment, alertDialogListener: ProgressView) {
        this.attachmentViewRef = WeakReference(attachmentView)
        this.contextProvider = attachmentView::getContext
        this.fragmentProvider = { fragment }
        this.alertDialogListener = alertDialogListener
    }

    override fun createFileItem(fileUri: Uri): UploadNotificationInfo =
            UploadNotifications.createUploadNotification(contextProvider.invoke(), fileUri)

    override fun onButtonClick(fragmentTag: String, buttonId: Int, arguments: Bundle?) {
        arguments?.let { bundle ->
            val requestCode = getRequestCode(bundle)
            // Bundles without the key give -1 and are ignored, so clicks from dialogs that carry
            // no request code never reach the listener.
            if (requestCode != -1) {
                alertDialogListener.onProgressChanged(requestCode, buttonId)
            }
        }
    }

    override fun setOnUriSelected(uriListener: (Uri) -> Unit) {
        val context = contextProvider.invoke()
        val fragmentManager = childFragmentManager
        // If no fragment has this tag, nothing is configured; a fragment with this tag that is not
        // a FilePickerDialog makes the cast throw.
        val filePickerDialog = fragmentManager.findFragmentByTag(filePickerDialogTag)
        filePickerDialog?.let {
            val fileDialog = it as FilePickerDialog
            configureFilePicker(context, fragmentManager, fileDialog, uriListener)
        }
    }

    override fun setOnUriCancelled(uriListener: (Uri) -> Unit) {
        val fragmentManager = childFragmentManager
        val fileDialog = FilePickerDialog.obtain(fragmentManager, filePickerDialogTag)
        configureFilePicker(contextProvider.invoke(), fragmentManager, fileDialog, uriListener)
        // It is shown under the same tag that setOnUriSelected looks up.
        fileDialog.showPicker(fragmentManager, filePickerDialogTag)
    }
}
