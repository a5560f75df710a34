/*
 * Holds the button, fragment and picker title passed to bind, and the listeners the screen adds.
 * Without bind, picking and opening do nothing and progress changes no button. prepareUpload
 * records a file and hands it to every URI listener. clearAttachments forgets the recorded files
 * but keeps the listeners.
 */
package attachments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The attach button of a screen: picks a file through the system picker, hands the picked file
 * to the listeners, and opens an attached file.
 */
class UploadAttachmentViewDelegate {

    private var button: View? = null
    private var fragment: Fragment? = null
    private var title: CharSequence? = null
    private val uriListeners = mutableListOf<(Uri) -> Unit>()
    private var actionListener: (() -> Unit)? = null
    private val attachments = mutableListOf<Uri>()

    fun bind(button: View, fragment: Fragment, presenter: Any, title: CharSequence) {
        this.button = button
        this.fragment = fragment
        this.title = title
        // actionListener is read at click time, so a listener set after bind still takes effect.
        button.setOnClickListener { actionListener?.invoke() }
    }

    @Suppress("DEPRECATION")
    fun pickAttachment(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        // The picked file comes back to the fragment's onActivityResult under requestCode.
        fragment?.startActivityForResult(Intent.createChooser(intent, title), requestCode)
    }

    fun openAttachment(attachmentUri: String?) {
        val uri = attachmentUri?.let(Uri::parse) ?: return
        // The read grant lets the viewing app open a content URI it could not read on its own.
        fragment?.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    fun showAttachmentProgress(show: Boolean) {
        // While progress shows, the button is disabled, so its action listener gets no clicks.
        button?.isEnabled = !show
    }

    fun addUriListener(uriListener: (Uri) -> Unit) {
        uriListeners.add(uriListener)
    }

    fun removeUriListener(uriListener: (Uri) -> Unit) {
        uriListeners.remove(uriListener)
    }

    fun setAttachmentActionListener(actionListener: () -> Unit) {
        this.actionListener = actionListener
    }

    fun prepareUpload(fileUri: Uri) {
        attachments.add(fileUri)
        // The loop runs over a copy, so a listener can add or remove listeners during the call
        // without a ConcurrentModificationException.
        uriListeners.toList().forEach { it(fileUri) }
    }

    fun onDialogOptionSelected(fragmentTag: String, which: Int, extraBundle: Bundle?) = Unit

    fun clearAttachments() {
        attachments.clear()
    }
}
