package attachments

import android.net.Uri
import android.os.Bundle

/**
 * A screen that picks files to attach and shows their upload.
 */
interface UploadAttachmentHost {
    fun openAttachment(attachmentUri: String?)
    fun showAttachmentProgress(show: Boolean)
    fun addUriListener(uriListener: (Uri) -> Unit)
    fun removeUriListener(uriListener: (Uri) -> Unit)
    fun setAttachmentActionListener(actionListener: () -> Unit)
    fun prepareUpload(fileUri: Uri)
    fun onDialogOptionSelected(fragmentTag: String, which: Int, extraBundle: Bundle?)
    fun clearAttachments()
}
