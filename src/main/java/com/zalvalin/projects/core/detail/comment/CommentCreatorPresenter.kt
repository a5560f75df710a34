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
import com.zalvalin.projects.core.attachment.AttachmentView
import com.zalvalin.projects.core.attachment.LoadingView
import com.zalvalin.projects.core.file.attachment.AttachmentUploadPresenterBase
import com.zalvalin.projects.core.common.base.NewAttachmentView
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
     * -1L is the "no parent" marker; onNotifyPeopleClicked rejects it.
     */
    var parentId: Long = -1L
        private set

    /**
     * Placeholder until submitComment stores a real parent type.
     */
    var parentType: String = "no_parent_type"
        private set

    private val mentionAndDialogCallbacks: MentionView
        get() = CommentCreatorCallbacks(StringIds.commentSendError)

    /**
     * Installed only after a send completes, so the input resets when the send animation ends.
     */
    private val sendButtonAnimationListener: () -> Unit = {
        restoreDraftState(draft)
        view.resetCommentInput()
        view.hideSendButton()
        view.hideKeyboard()
    }

    override fun attachCallbacks() {
        createCommentInteractor.setAttachmentCallback(AttachmentUploadHelper())
    }

    override fun onNotifyPeopleClicked() {
        // Throws IllegalArgumentException if no parent id was set through showComment or
        // deleteComment.
        require(parentId != -1L) { "A valid parent id must be supplied." }

        val comment = draft
        view.showPeoplePicker(
            101,
            parentId,
            parentType,
            comment.notifiedPeopleIds,
            comment.peopleInPrivacyIds
        )
    }

    override fun showComment(parentId: Long, parentType: String) {
        // The same parent leaves the current draft untouched and skips the reload.
        if (this.parentId != parentId || this.parentType != parentType) {
            deleteComment(parentId)
            submitComment(parentType)
            reload(true)
        }
    }

    override fun setText2(text: String) {
        createCommentInteractor.updateText(text)
        // Revalidates so the send state follows the new text.
        validateEntityState()
    }

    override fun initInteractor() {
        registerInteractor(createCommentInteractor, mentionAndDialogCallbacks)
    }

    override fun detachCallbacks() {
        // Drops the helper, an inner class holding this presenter, while detached.
        createCommentInteractor.setAttachmentCallback(null)
    }

    override fun deleteComment(parentId: Long) {
        this.parentId = parentId
        createCommentInteractor.setDraftId(parentId)
    }

    override fun submitComment(value: String) {
        parentType = value
        createCommentInteractor.setText(value)
    }

    override fun onCloseRequested() {
        // Closes only once the draft is saved; otherwise an error is shown and the screen stays.
        if (createCommentInteractor.isSaved()) {
            view.close()
        } else {
            view.showMessage(DialogController.ErrorCategory.CONTENT, view.getErrorMessage())
        }
    }

    override fun attach(view: ProjectDetailView) {
        super.onAttach(view)
        reload(true)
    }

    override fun editComment(commentId: Long) {
        createCommentInteractor.setEditingCommentId(commentId)
    }

    override fun onDraftLoaded(draft: DraftComment) {
        restoreDraftState(draft)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results or a missing intent change nothing and skip revalidation.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                101 -> {
                    // Throws if the picker result extra is missing.
                    val results = data.getParcelableExtra<PickerResult>("key_result")!!
                    setNotifiedPeople(results.selectedIds)
                }
            }
            // Runs for any OK result with data, including unmatched request codes.
            validateEntityState()
        }
    }

    override fun setEnabled(enabled: Boolean) {}

    override fun initSubPresenters() {
        super.initSubPresenters()
        // The lambda reads draft each time it is invoked, not at registration.
        uploadAttachmentPresenter.showDeferred { draft.attachmentsUri }
        addSubPresenter(uploadAttachmentPresenter)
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
    override fun showLoading(id: Int, messageStringId: Int) {
        uploadAttachmentPresenter.showLoading(id, messageStringId)
    }

    private fun saveNotifiedPeople(notifiedPeople: List<Long>) {
        createCommentInteractor.updateNotifiedPeople(notifiedPeople)
    }

    private fun setSendAnimationListener() {
        view.setOnSendButtonAnimationCompletedListener(sendButtonAnimationListener)
    }

    private fun setNotifiedPeople(people: List<Long>) {
        saveNotifiedPeople(people)
        showNotifiedPeople(people)
    }

    private fun showCommentText(commentText: String) {
        view.setCommentText(commentText)
    }

    private fun restoreDraftState(draft: DraftComment) {
        // Order: text, notified people, attachments, then validation against the restored state.
        showCommentText(draft.comment)
        showNotifiedPeople(draft.notifiedPeopleIds)
        uploadAttachmentPresenter.refreshAttachments()
        validateEntityState()
    }

    private fun showNotifiedPeople(notifiedPeople: List<Long>) {
        view.showNotifiedPeople(notifiedPeople)
        // An empty list hides the notified-people section.
        view.setNotifiedPeopleVisible(notifiedPeople.isNotEmpty())
    }

    /**
     * Interactor callbacks for the comment being created.
     */
    private inner class CommentCreatorCallbacks internal constructor(
        errorMessageId: Int
    ) : DraftSenderCallback(errorMessageId), MentionView {
        override fun onCompleted() {
            super.onCompleted()
            // Arms the animation listener once the send has completed.
            setSendAnimationListener()
        }

        override fun onData(data: Comment, params: DataParams) {
            // Receiving the created comment counts as completion.
            onCompleted()
        }

        override fun onResult(wasDataFromCache: Boolean, params: DataParams) {
            super.onResult(wasDataFromCache, params)
            setSendAnimationListener()
        }

        override fun resetAfterSend() {
            // Left empty on purpose.
        }

        override fun getTargetView(): ProjectDetailView {
            return view
        }

        override fun setSuggested(people: List<Person>) {
            // Only the ids are passed on, and they are also shown.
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
            this@CommentCreatorPresenter::validateEntityState,
            uploadAttachmentPresenter,
            hapticFeedbackManager,
            this@CommentCreatorPresenter,
            StringIds.attachmentUploadError
        ) {
        override fun getDialogController(): DialogController {
            // The presenter's view serves as both dialog controller and attachment view.
            return view
        }

        override fun getAttachmentView(): NewAttachmentView {
            return view
        }
    }

    override fun getDraftText(draftEntity: DraftEntity): Nothing? {
        // No draft text is supplied for comments.
        return null
    }
}
