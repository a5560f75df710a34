/*
 * Shows the current attachment's name in an upload dialog view and forwards picked Uris to the
 * UriCallbacks. A pick from the view goes through handleUri, which shows the Uri string and then
 * passes the Uri, with a file item built by the view, to onUriResult. hideLoading either asks the
 * view to select the remove option or waits for a Uri, depending on urlProvider. A RESULT_OK for
 * that option clears the name and calls onCancel.
 */
package com.zalvalin.projects.core.file.attachment

import android.app.Activity
import android.net.Uri
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.attachment.AttachmentView
import com.zalvalin.projects.core.attachment.UploadDialogView
import app.upload.attachment.UriCallbacks

class AttachmentUploadPresenter(
    private val uploadAttachmentActions: UriCallbacks
) : ScreenPresenter<UploadDialogView>(), AttachmentView {

    /**
     * Supplies the current attachment name and is called anew on each read. The default returns
     * null, so hasAttachment is false until showTitle replaces it.
     */
    var urlProvider: () -> String? = { null }

    override fun showTitle(titleProvider: () -> String) {
        urlProvider = titleProvider
    }

    override fun onInitComponents() {
    }

    override fun shouldRestoreState(): Boolean = false

    override fun showProgress() {
        showAttachmentName(urlProvider())
    }

    /**
     * Once showTitle has stored a provider typed to return a non-null String, this is true.
     */
    private fun hasAttachment(): Boolean = urlProvider() != null

    private fun handleUri(uri: Uri) {
        // The name is shown before the Uri is forwarded, so the view is updated even if the
        // callback does more work.
        showAttachmentName(uri.toString())
        showUri(uri)
    }

    private fun clearAttachment() {
        showAttachmentName(null)
        uploadAttachmentActions.onCancel()
    }

    private fun showAttachmentName(s: String?) {
        requireView().showFileName(s)
    }

    override fun hideLoading() {
        // With an attachment, this selects POSITION_REMOVE_OPTION, and its successful result
        // clears the attachment in onProgressChanged. Without one, it registers a cancel callback
        // that still routes the Uri through handleUri, as a pick would.
        if (hasAttachment()) {
            requireView().onPositionSelected(POSITION_REMOVE_OPTION)
        } else {
            requireView().setOnUriCancelled {
                handleUri(it)
            }
        }
    }

    override fun showUri(attachmentUri: Uri) {
        uploadAttachmentActions.onUriResult(
            attachmentUri,
            requireView().createFileItem(attachmentUri)
        )
    }

    override fun attachView(view: UploadDialogView) {
        super.attachView(view)
        // This is registered on every attach, so each newly attached view routes its picks into
        // handleUri.
        view.setOnUriSelected {
            handleUri(it)
        }
    }

    override fun onProgressChanged(requestCode: Int, resultCode: Int) {
        // Any result other than RESULT_OK is ignored, so cancelling the removal keeps the
        // attachment.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            POSITION_REMOVE_OPTION -> clearAttachment()
        }
    }

    companion object {
        private const val POSITION_REMOVE_OPTION = 111
    }
}
