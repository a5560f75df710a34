/*
 * Shared presenter for composing a new or edited message. Text edits, picker results and
 * attachment uploads update its fields, and the send action packs them into a CreateMessagePayload
 * for the subclass's request. Three conditions gate sending: a send in flight, an upload running,
 * or a blank subject. updateToolbar mirrors them into the toolbar state that the screen collects.
 * Pickers open with the companion's request codes, and onActivityResult routes their answers back
 * by code.
 */
package messageupdate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.message.creator.CreateMessagePayload
import app.presenter.BasePresenter
import app.upload.events.UploadProgressListener
import app.upload.model.UploadNotificationInfo
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.core.compose.ReplyCallback
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.util.getParcelableResult
import com.zalvalin.projects.uploader.business.FileUploader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.MessageArgsReader
import richtext.InlineFormat
import toolbarstate.RichTextToolbarState

/**
 * Holds a message's subject and body while it is composed. Send stays off while the subject is
 * blank; sending runs the subclass's request and closes the screen with RESULT_OK.
 */
abstract class UpdateMessagePresenter(private val fileUploader: FileUploader) : BasePresenter<UpdateMessageView>(), ReplyCallback {

    /**
     * -1 until a subclass or the project picker sets it; it goes as is to the people pickers and
     * the payload.
     */
    protected var projectId: Long = -1L
    protected var subject: String = ""
    protected var body: String = ""
    private var peopleToNotifyIds: List<Long> = emptyList()
    private var peopleInPrivacyIds: List<Long> = emptyList()
    protected var tagIds: List<Long> = emptyList()
    /**
     * Each successful upload appends its returned uri as a string; the list is sent with the
     * message, and its size is the toolbar's attachment count.
     */
    private var pendingFileRefs: List<String> = emptyList()
    /**
     * True while an upload runs; send stays blocked until its success or error callback clears it.
     */
    private var uploading = false
    /**
     * Set as a send starts, so further taps do nothing; only the error callback clears it, since
     * success hands RESULT_OK to the view.
     */
    private var sending = false
    private val toolbarState = MutableStateFlow(RichTextToolbarState())

    fun toolbarState(): Flow<RichTextToolbarState> = toolbarState

    /**
     * Throws if the arguments hold no state under MessageArgsReader's key.
     */
    protected fun <T : MessageUpdateState> state(): T = MessageArgsReader.readArgs(argumentsSafely)

    protected abstract fun buildSendRequest(payload: CreateMessagePayload): DataRequest.DataRequestBuilder<Long>

    override fun onInitComponents() = Unit

    fun onSubjectChanged(subject: String) {
        this.subject = subject
        updateToolbar()
    }

    fun onBodyChanged(body: String) {
        // Body changes skip the toolbar update, because only the subject decides whether send is
        // on.
        this.body = body
    }

    fun onBodyFocusChange(hasFocus: Boolean) = Unit

    fun onInlineFormatApplied(format: InlineFormat) = Unit

    fun onNotifyPeopleClicked() {
        view?.showPeopleToNotifyPicker(REQUEST_NOTIFY_PEOPLE, projectId, peopleToNotifyIds)
    }

    fun onPrivacyClicked() {
        view?.showPrivacyPeoplePicker(REQUEST_PRIVACY_PEOPLE, projectId, peopleInPrivacyIds)
    }

    fun onTagsClicked() {
        view?.showTagPicker(REQUEST_TAGS, tagIds)
    }

    fun onProjectChooserClicked() {
        view?.showProjectPicker(REQUEST_PROJECT, projectId)
    }

    fun onAttachmentClicked() {
        view?.pickAttachment(REQUEST_ATTACHMENT)
    }

    /**
     * Uploads a picked file; send waits for it, and its pending reference goes with the message.
     */
    fun onAttachmentPicked(fileUri: Uri, notificationInfo: UploadNotificationInfo) {
        // Flagged and published before the upload starts, so send is off for the whole upload.
        uploading = true
        updateToolbar()
        fileUploader.upload(fileUri, object : UploadProgressListener {
            override fun onProgress(percent: Int) = Unit
            override fun onComplete() = Unit
            override fun onSuccess(uri: Uri) {
                pendingFileRefs = pendingFileRefs + uri.toString()
                uploading = false
                updateToolbar()
            }
            override fun onError(exception: Exception) {
                uploading = false
                updateToolbar()
            }
        }, notificationInfo)
    }

    /**
     * The people and tag pickers hand their picks back here; they go with the message when it is sent.
     * A picked file goes to the screen's attachment listeners.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled picker, or a result without data, leaves every selection as it was.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_NOTIFY_PEOPLE -> peopleToNotifyIds = getParcelableResult<PickerResult>(data).selectedIds
            REQUEST_PRIVACY_PEOPLE -> peopleInPrivacyIds = getParcelableResult<PickerResult>(data).selectedIds
            REQUEST_TAGS -> tagIds = getParcelableResult<PickerResult>(data).selectedIds
            // The project picker may return several ids; only the first is kept, and an empty pick
            // leaves projectId unchanged.
            REQUEST_PROJECT -> getParcelableResult<PickerResult>(data).selectedIds.firstOrNull()?.let { projectId = it }
            // The picked file's uri only goes to the view's prepareUpload; nothing is uploaded
            // here.
            REQUEST_ATTACHMENT -> data.data?.let { view?.prepareUpload(it) }
        }
    }

    /**
     * The send button's action.
     */
    override fun reload() {
        // The same three conditions as isSendEnabled, so a tap on a stale enabled button still
        // does nothing.
        if (sending || uploading || subject.isBlank()) return
        sending = true
        updateToolbar()
        // The body is sent as HTML, and the three nulls leave those payload fields unset. Example:
        // subject "Plan", no picks and one finished upload give empty people and tag lists and one
        // file ref.
        buildSendRequest(CreateMessagePayload(projectId, subject, body, "HTML", peopleToNotifyIds, peopleInPrivacyIds, null, null, null, tagIds, pendingFileRefs))
            .useDefaultContext()
            .setSimpleSuccessCallback { view?.updateResult(Activity.RESULT_OK, null) }
            .setErrorCallback {
                sending = false
                updateToolbar()
            }
            .execute()
    }

    override fun onReplySent() = Unit

    protected fun updateToolbar() {
        // Recomputed from the fields each time, and copy keeps the other toolbar values. Example:
        // subject " " with nothing in flight gives isSendEnabled false.
        toolbarState.value = toolbarState.value.copy(isSendEnabled = !sending && !uploading && subject.isNotBlank(),
            attachmentCount = pendingFileRefs.size)
    }

    companion object {
        /**
         * Distinct codes let onActivityResult tell the pickers apart; a new picker needs its own
         * code.
         */
        const val REQUEST_NOTIFY_PEOPLE = 111
        const val REQUEST_PRIVACY_PEOPLE = 222
        const val REQUEST_TAGS = 333
        const val REQUEST_PROJECT = 444
        const val REQUEST_ATTACHMENT = 555
    }
}
