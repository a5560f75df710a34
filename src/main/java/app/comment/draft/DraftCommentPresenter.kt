/*
 * Drives editing of a draft comment that belongs to a parent, identified by an id and a type.
 * setParentId and setParentType pass the parent to the key store and to the people and privacy
 * interactors, and applyParentPath stamps it onto the draft. Each edit goes through
 * saveDraftComment, which transforms currentDraft and hands the result to onDraftUpdated. The
 * inner listeners attached in onInitialized bring results back: people suggestions, the parent's
 * privacy flag and attachment changes. Enabling, loading, deleting and clearing do nothing until
 * hasParent accepts the current id and type.
 */
package app.comment.draft

import android.net.Uri
import app.attachment.Attachment
import app.attachment.EmptyCreator
import app.attachment.LocalFileAttachment
import app.attachment.UploadedFileAttachment
import app.broadcast.BroadcastDispatcher
import app.cache.draft.DraftPresenter
import app.cache.holder.TickListener
import app.comment.draft.mention.MentionView
import app.comment.list2.CommentListView
import app.comment.people.CommentPeopleView
import app.comments.params.CommentRepository
import app.comments.payload.CreateCommentPayload
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.upload.attachment.AttachmentContract
import app.upload.attachment.UriCallbacks
import app.upload.attachment.UriListener
import app.upload.model.UploadNotificationInfo
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.PrivacyAware
import com.zalvalin.projects.business.entity.comment.creator.DraftComment
import com.zalvalin.projects.business.entity.people.CommentPeople

/**
 * Presenter that controls initialization of load data request and behaviour
 * in draft comment scenario.
 */
internal class DraftCommentPresenter(
    private val commentsRepo: CommentRepository,
    private val draftCommentInteractor: DraftCommentCallback,
    private val commentPeopleInteractor: CommentPeopleView,
    private val commentOwnerInteractor: CommentListView,
    private val uploadAttachmentInteractor: AttachmentContract,
    eventManager: BroadcastDispatcher<AppEventType>
) : DraftPresenter<DraftComment, Long, Comment, MentionView>(draftCommentInteractor, eventManager), DraftCommentView,
        UriCallbacks {

    /**
     * This is held in a field so that setCallback can change its delegate after the listener has
     * been attached in onInitialized.
     */
    private val attachmentListener = AttachmentListener()
    /**
     * PrivacyListener sets this, and while it is true isSaved reports false.
     */
    private var privateComment: Boolean = false
    private var parentType: String? = null
    /**
     * This is null until setParentId runs, and getParentId then reads it as -1.
     */
    private var parentId: Long? = null

    override fun onInitialized() {
        super.onInitialized()
        attachInteractor(commentPeopleInteractor, PeopleListener())
        attachInteractor(commentOwnerInteractor, PrivacyListener())
        attachInteractor(uploadAttachmentInteractor, attachmentListener)
    }

    /**
     * The call is dropped without a valid parent, so neither the base state nor the two
     * interactors change.
     */
    override fun setEnabled(isEnabled: Boolean) {
        if (hasParent()) {
            super.setEnabled(isEnabled)
            commentPeopleInteractor.setEnabled(isEnabled)
            commentOwnerInteractor.setEnabled(isEnabled)
        }
    }

    override fun setNotifiedPeopleIds(notifiedPeopleIds: List<Long>) {
        saveDraftComment {
            applyParentPath(it.copy(notifiedPeopleIds = notifiedPeopleIds))
        }
    }

    override fun setCommentText(commentText: String) {
        saveDraftComment {
            applyParentPath(it.copy(comment = commentText))
        }
    }

    /**
     * If the person is already listed, the method returns without saving. Otherwise, ids [3] plus
     * person 7 are saved as [3, 7].
     */
    override fun addNotifiedPerson(personId: Long) {
        val notifiedPeopleIds = currentDraft.notifiedPeopleIds
        if (notifiedPeopleIds.contains(personId)) {
            return
        }
        setNotifiedPeopleIds(notifiedPeopleIds + personId)
    }

    override fun onPreDataDelivered(data: Comment, dataParams: DataParams, callbacksKey: String) {
        super.onPreDataDelivered(data, dataParams, callbacksKey)
        // This turns the people interactor back on once data arrives, undoing the disable that
        // PeopleListener.onTick applies.
        commentPeopleInteractor.setEnabled(true)

    }

    override fun setCallback(callback: UriListener?) {
        attachmentListener.delegate = callback
    }

    override fun setParentId(parentId: Long) {
        this.parentId = parentId
        // The field is assigned first so that applyParentPath inside saveDraftComment below reads
        // the new id.
        draftCommentInteractor.setParentId(parentId)
        commentPeopleInteractor.setParentId(parentId)
        commentOwnerInteractor.setParentId(parentId)
        // No other field changes here; the current draft is saved again only so that it carries
        // the new parent path.
        saveDraftComment {
            applyParentPath(it.copy())
        }
    }

    override fun setParentType(parentType: String) {
        this.parentType = parentType
        commentPeopleInteractor.setParentType(parentType)
        commentOwnerInteractor.setParentType(parentType)
        saveDraftComment {
            applyParentPath(it.copy())
        }
    }

    /**
     * A draft whose parent was reported private is treated as not saved.
     */
    override fun isSaved(): Boolean {
        return !privateComment
    }

    /**
     * Until both setters have run, the defaults -1 and "no_parent_type" are what get checked.
     */
    fun hasParent(): Boolean = Comment.isValidParent(getParentId(), getParentType())

    override fun deleteDraft(force: Boolean) {
        if (hasParent()) {
            super.deleteDraft(force)
        }
    }

    override fun loadDraft(draftEntity: DraftComment) {
        if (hasParent()) {
            super.loadDraft(draftEntity)
        }
    }

    /**
     * The path is applied again at save time, so a draft built before the parent was known is
     * still stored under the current parent.
     */
    override fun saveDraft(draftEntity: DraftComment) {
        super.saveDraft(applyParentPath(draftEntity))
    }

    /**
     * Builds the request that creates a new comment from the given draft.
     */
    override fun buildSaveRequest(draftEntity: DraftComment): DataRequest.DataRequestBuilder<Long> {
        val payload = CreateCommentPayload.fromDraft(draftEntity)
        return commentsRepo.createComment(payload)
    }

    /**
     * A fresh draft already carries the current parent path, or the defaults if no parent is set
     * yet.
     */
    override fun createEmptyDraft(): DraftComment = applyParentPath(DraftComment())

    override fun getEntityRequest(entityId: Long) = getCommentFor(entityId)

    /**
     * Entity id 15 gives the key "create_comment-15".
     */
    override fun callbackKeyOf(entityId: Long): String = "create_comment-$entityId"

    override fun onUriResult(attachmentUri: Uri, notificationInfo: UploadNotificationInfo) {
        uploadAttachmentInteractor.onUriResult(attachmentUri, notificationInfo)
    }

    override fun onCancel() {
        uploadAttachmentInteractor.onCancel()
    }

    override fun onUnsupportedLoad() {
        // requireNotNull throws IllegalArgumentException when the current draft has no
        // attachmentsUri.
        uploadAttachmentInteractor.saveDraft(Uri.parse(requireNotNull(currentDraft.attachmentsUri)))
    }

    /**
     * Reloading after an error happens only while the upload interactor reports that it is not
     * attached.
     */
    override fun shouldReloadOnError(): Boolean = !uploadAttachmentInteractor.isAttached()

    override fun clearDraft() {
        if (hasParent()) {
            super.clearDraft()
        }
    }

    fun getParentId(): Long = parentId ?: -1

    /**
     * This placeholder type is what hasParent and the comment request receive before setParentType
     * is called.
     */
    fun getParentType(): String = parentType ?: "no_parent_type"

    /**
     * currentDraft is read at the moment of the call, so each update builds on the latest saved
     * state.
     */
    private inline fun saveDraftComment(update: (DraftComment) -> DraftComment) {
        // onDraftUpdated receives the result of update applied to currentDraft, and that result
        // becomes the new draft.
        onDraftUpdated(update(currentDraft))
    }

    /**
     * Passes the callback state to the attached listeners.
     */
    private fun dispatchError(state: Boolean, params: DataParams) {
        notifyListeners { listener ->
            listener.showErrorWithParams(state, params)
        }
    }

    /**
     * Saves private or public state loaded for the comment's parent.
     */
    fun setPrivate(isPrivate: Boolean) {
        privateComment = isPrivate
    }

    /**
     * Builds the request that loads the comment with the given id for the current parent type.
     */
    protected fun getCommentFor(entityId: Long): DataRequest.DataRequestBuilder<Comment> {
        // The parent type is passed together with the id, so a request made before setParentType
        // uses the placeholder type.
        return commentsRepo.getComment(getParentType(), entityId)
    }

    private fun applyParentPath(comment: DraftComment): DraftComment = comment.withPath(getParentId(), getParentType())

    /**
     * Listens callbacks from the people request and passes followers and people in privacy
     * to the attached listeners.
     */
    private inner class PeopleListener : DataCallback <CommentPeople>, TickListener {

        override fun onTick(millisUntilFinished: Long) {
            // Each tick disables the people interactor, and onPreDataDelivered turns it back on.
            commentPeopleInteractor.setEnabled(false)
        }

        override fun onData(data: CommentPeople, params: DataParams) {
            // Followers are suggested only when there are followers and the user has not yet
            // picked anyone to notify. The people in privacy are sent to every listener in all
            // cases.
            val showFollowers = data.followers.isNotEmpty() && currentDraft.notifiedPeopleIds.isEmpty()
            notifyListeners { listener ->
                if (showFollowers) {
                    listener.setSuggested(data.followers)
                }
                listener.setMentioned(data.peopleInPrivacy)
            }
        }

        // Errors from the people request reach the listeners through the same path as privacy
        // errors.
        override fun showErrorWithParams(state: Boolean, params: DataParams) = dispatchError(state, params)
    }

    /**
     * Listens callbacks from the privacy settings of the current parent and
     * stores the private state.
     */
    private inner class PrivacyListener : DataCallback <PrivacyAware> {

        override fun onData(data: PrivacyAware, params: DataParams) {
            // Only the privacy flag is stored here; it decides what isSaved returns.
            setPrivate(data.isPrivate)
        }

        override fun showErrorWithParams(state: Boolean, params: DataParams) = dispatchError(state, params)
    }

    /**
     * Saves the selected attachment into the draft comment.
     */
    private inner class AttachmentListener : DraftErrorHandler() {

        /**
         * A local file sets the URI and keeps any pending refs. An uploaded file replaces the refs
         * with a one-element list. EmptyCreator clears both fields.
         */
        override fun saveAttachment(attachment: Attachment) {
            saveDraftComment {
                applyParentPath(
                    when(attachment) {
                        is LocalFileAttachment -> {
                            it.copy(attachmentsUri = attachment.attachmentUri)
                        }
                        is UploadedFileAttachment -> {
                            it.copy(pendingAttachmentsRefs = listOf(attachment.pendingAttachmentRef))
                        }
                        is EmptyCreator -> {
                            it.copy(attachmentsUri = null, pendingAttachmentsRefs = emptyList())
                        }
                    }
                )
            }
        }
    }

}
