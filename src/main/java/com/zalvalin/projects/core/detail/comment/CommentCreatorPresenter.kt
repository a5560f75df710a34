/*
 * Presenter for the comment composer on a parent item. It pushes the parent id and type, the text
 * and the notified people into the DraftCommentView interactor, mirrors the draft back onto
 * ProjectDetailView, and forwards attachment loading and progress to AttachmentView. onInitViews
 * installs AttachmentUploadHelper as the interactor's callback, onInitComponents binds the
 * interactor with CommentCreatorCallbacks, and onReleaseResources clears that callback. A parent
 * must be set through showComment or deleteComment before onEditStart runs. After a send result or
 * error, the view runs sendButtonAnimationListener once the send button animation completes, which
 * redraws the draft and hides the button.
 */
package com.zalvalin.projects.core.detail.comment

import android.app.Activity
import android.content.Intent
import app.interactor.params.DataParams
import app.comment.draft.DraftCommentView
import app.comment.draft.mention.MentionView
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.creator.DraftComment
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.compose.SendButtonView
import com.zalvalin.projects.core.attachment.AttachmentView
import com.zalvalin.projects.core.attachment.LoadingView
import com.zalvalin.projects.core.file.attachment.AttachmentUploadPresenterBase
import com.zalvalin.projects.core.draft.send.RestorableDraftPresenter
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.detail.ProjectDetailView
import com.zalvalin.projects.core.util.HapticFeedbackController
import view.callback.DialogController

/**
 * Presenter to deal with creating and saving a comment. Contains a Presenter to deal with
 * the uploads.
 */
class CommentCreatorPresenter(
    private val createCommentInteractor: DraftCommentView,
    private val hapticFeedbackManager: HapticFeedbackController,
    restoreDraftStatePresenter: DraftCallback,
    private val uploadAttachmentPresenter: AttachmentView,
    private val analytics: DraftActions
) : RestorableDraftPresenter<ProjectDetailView, Long, DraftComment, Comment, MentionView>(
        restoreDraftStatePresenter,
        createCommentInteractor,
        analytics,
        hapticFeedbackManager
    ),
    CommentListView,
    LoadingView {

    /**
     * -1 means no parent has been set yet, and onEditStart rejects it; deleteComment is the only
     * code that changes it.
     */
    var parentId: Long = -1L
        private set

    /**
     * Default until submitComment stores a real type.
     */
    var parentType: String = "no_parent_type"
        private set

    /**
     * Each read builds a new CommentCreatorCallbacks that uses commentSendError as its error
     * message id.
     */
    private val mentionAndDialogCallbacks: MentionView
        get() = CommentCreatorCallbacks(StringIds.commentSendError)

    /**
     * Runs when the send button animation completes: it redraws the current draft, marks the view
     * as saved and hides the send button.
     */
    private val sendButtonAnimationListener: () -> Unit = {
        restoreDraftState(draft)
        requireView().onSaved()
        // Resetting the input also hides the keyboard.
        requireView().hideSendButton()
    }

    override fun onInitViews() {
        createCommentInteractor.setCallback(AttachmentUploadHelper())
    }

    override fun onEditStart() {
        // Throws IllegalArgumentException when no parent was supplied.
        require(parentId != -1L) { "A valid parent id must be supplied." }

        val comment = draft
        // 101 must match the request code handled in onActivityResult, so the picked people come
        // back into the notified list.
        requireView().showDetails(
            101,
            parentId,
            parentType,
            comment.notifiedPeopleIds,
            comment.peopleInPrivacyIds
        )
    }

    override fun showComment(parentId: Long, parentType: String) {
        // A repeated call with the same pair does nothing; for example, (5, "task") followed by
        // (6, "task") updates both the id and the type and then enables the presenter.
        if (this.parentId != parentId || this.parentType != parentType) {
            deleteComment(parentId)
            submitComment(parentType)
            // Goes to the superclass because this class's own setEnabled does nothing.
            super.setEnabled(true)
        }
    }

    override fun setText(text: String) {
        createCommentInteractor.setCommentText(text)
        updateSendButton()
    }

    override fun onInitComponents() {
        bindInteractor(createCommentInteractor, mentionAndDialogCallbacks)
    }

    override fun onReleaseResources() {
        createCommentInteractor.setCallback(null)
    }

    override fun deleteComment(parentId: Long) {
        // Kept locally for the onEditStart check and the comparison in showComment, and also
        // passed on to the interactor.
        this.parentId = parentId
        createCommentInteractor.setParentId(parentId)
    }

    override fun submitComment(value: String) {
        parentType = value
        createCommentInteractor.setParentType(value)
    }

    override fun onEditEnd() {
        // Closes only once the draft is saved; otherwise an error is shown and the screen stays.
        // The composer is part of the screen, so nothing closes here.
        if (!createCommentInteractor.isSaved()) {
            // An unsaved draft shows a content error that uses the view's error message.
            requireView().showMessage(DialogController.ErrorCategory.CONTENT, requireView().getErrorMessage())
        }
    }

    override fun onViewCreated(view: ProjectDetailView) {
        super.onViewCreated(view)
        // Uses super because the override below ignores the call.
        super.setEnabled(true)
    }

    override fun editComment(commentId: Long) {
        createCommentInteractor.addNotifiedPerson(commentId)
    }

    override fun onDraftChanged(draft: DraftComment) {
        restoreDraftState(draft)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and results without data are ignored, and the send button is left
        // untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                101 -> {
                    // The !! throws if the result arrives without the "key_result" extra.
                    val results = data.getParcelableExtra<PickerResult>("key_result")!!
                    setNotifiedPeople(results.selectedIds)
                }
            }
            // Runs for every OK result that carries data, even with an unknown request code.
            updateSendButton()
        }
    }

    override fun setEnabled(enabled: Boolean) {}

    override fun getLabel() {
        super.getLabel()
        // The lambda reads draft each time it is called, so it reports the attachments as they are
        // at that moment.
        uploadAttachmentPresenter.showTitle { draft.attachmentsUri }
        bindPresenter(uploadAttachmentPresenter)
    }

    /**
     * Hide the loading dialog.
     */
    override fun hideLoading() {
        uploadAttachmentPresenter.hideLoading()
    }

    /**
     * Show the loading dialog.
     */
    override fun onProgressChanged(id: Int, messageStringId: Int) {
        uploadAttachmentPresenter.onProgressChanged(id, messageStringId)
    }

    /**
     * The composer's controls follow the field's focus in the layout itself.
     */
    override fun onCommentFocusChanged(isOpened: Boolean) {}

    private fun saveNotifiedPeople(notifiedPeople: List<Long>) {
        createCommentInteractor.setNotifiedPeopleIds(notifiedPeople)
    }

    private fun setSendAnimationListener() {
        requireView().setOnSendButtonAnimationCompletedListener(sendButtonAnimationListener)
    }

    /**
     * Stores the people in the interactor and then shows them.
     */
    private fun setNotifiedPeople(people: List<Long>) {
        saveNotifiedPeople(people)
        showNotifiedPeople(people)
    }

    private fun showCommentText(commentText: String) {
        requireView().setTitle(commentText)
    }

    /**
     * Order: text, notified people and attachment progress come first, and the send button state
     * is updated last.
     */
    private fun restoreDraftState(draft: DraftComment) {
        showCommentText(draft.comment)
        showNotifiedPeople(draft.notifiedPeopleIds)
        uploadAttachmentPresenter.showProgress()
        updateSendButton()
    }

    private fun showNotifiedPeople(notifiedPeople: List<Long>) {
        requireView().setSelectedPeopleIds(notifiedPeople)
        // The loading flag is true exactly when at least one person is notified.
        requireView().setLoading(notifiedPeople.isNotEmpty())
    }

    /**
     * Interactor callbacks for the comment being created.
     */
    private inner class CommentCreatorCallbacks internal constructor(
        errorMessageId: Int
    ) : DraftSenderCallback(errorMessageId), MentionView {
        override fun onResultReceived(result: Long) {
            // After the superclass handles the result, this registers the animation listener, so
            // the reset waits for the send animation.
            super.onResultReceived(result)
            setSendAnimationListener()
        }

        override fun onData(data: Comment, params: DataParams) {
            // A delivered comment is reduced to its id and handled like a plain result.
            onResultReceived(data.id)
        }

        override fun showErrorWithParams(wasDataFromCache: Boolean, params: DataParams) {
            super.showErrorWithParams(wasDataFromCache, params)
            setSendAnimationListener()
        }

        fun resetAfterSend() {
            // Left empty on purpose.
        }

        override val presenter: DialogController
            get() = requireView()

        override fun setSuggested(people: List<Person>) {
            // Suggested people replace the notified list, by id.
            setNotifiedPeople(people.map { it.id })
        }

        override fun setMentioned(people: List<Person>) {
            // Mentioned people are not handled here.
        }
    }

    /**
     * Attachment upload helper bound to this presenter's view.
     */
    private inner class AttachmentUploadHelper internal constructor() :
        AttachmentUploadPresenterBase(
            this@CommentCreatorPresenter::updateSendButton,
            uploadAttachmentPresenter,
            hapticFeedbackManager,
            this@CommentCreatorPresenter,
            StringIds.attachmentUploadError
        ) {
        /**
         * Both getters call requireView when they are read, so they follow the presenter's current
         * view.
         */
        override val presenter: DialogController
            get() = requireView()

        override val attachmentView: SendButtonView
            get() = requireView()
    }

    override fun getDraftText(draftEntity: DraftEntity): Nothing? {
        // No text is taken from the draft entity.
        return null
    }
}
