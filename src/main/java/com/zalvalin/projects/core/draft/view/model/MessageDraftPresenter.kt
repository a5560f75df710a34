/*
 * Drives the message draft composer: edits to the subject, body, people to notify, privacy people
 * and tags go from the view into the DraftMessageList interactor, and onDraftChanged pushes a
 * restored draft back into the view and the interactor. The people and tag pickers are opened with
 * request codes 111, 222 and 333, and onActivityResult maps the same codes back to the matching
 * setter. Interactor callbacks pass loaded Person and Tag lists to the people and tag processors,
 * whose load listeners then render the badge and tag results. Listeners are attached in
 * onViewCreated and onInitViews and cleared in onViewDestroyed and onReleaseResources. Project
 * choice goes through DraftMessageRepository, whose name listener calls back into
 * onProjectChanged. A finished send ends with a MessageCreatorResult holding the new message id
 * and project id.
 */
package com.zalvalin.projects.core.draft.view.model

import android.app.Activity
import android.content.Intent
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.creator.DraftMessage
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.attachment.AttachmentView
import com.zalvalin.projects.core.attachment.LoadingView
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.comparator.name.TagItemProcessor
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.compose.SendButtonView
import com.zalvalin.projects.core.draft.send.DraftSendPresenter
import com.zalvalin.projects.core.draft.view.DraftAttachmentsView
import com.zalvalin.projects.core.draft.view.DraftComposerView
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.file.attachment.AttachmentUploadPresenterBase
import com.zalvalin.projects.core.message.creatorresult.MessageCreatorResult
import com.zalvalin.projects.core.people.source.PersonSource
import com.zalvalin.projects.core.picker.base.ProjectDetailPresenterContract
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.getParcelableResult
import app.cache.draft.listener.DraftListener
import app.message.compose.DraftMessageList
import app.text.TextUtils2
import view.callback.DialogController

internal class MessageDraftPresenter(
    private val interactor: DraftMessageList,
    private val selectedProjectPresenter: DraftMessageRepository,
    restoreDraftStatePresenter: DraftCallback,
    private val uploadAttachmentPresenter: AttachmentView,
    private val selectedPeopleToNotifyProcessor: PersonSource,
    private val tagItemModelProcessor: TagItemProcessor,
    private val hapticFeedbackManager: HapticFeedbackController,
    analytics: DraftActions,
) : DraftSendPresenter<DraftAttachmentsView, Long, DraftMessage, Message, DraftListener<DraftMessage, Long, Message>>(
    restoreDraftStatePresenter,
    interactor,
    hapticFeedbackManager,
    analytics,
), DraftComposerView, LoadingView {

    /**
     * Last id passed to onProjectChanged and the value getProjectId returns; it stays -1 until a
     * project is reported.
     */
    private var projectId: Long = -1
    /**
     * A getter, so each read checks the interactor's current project id, not the projectId field
     * above.
     */
    private val hasProject get() = Project.isValidId(interactor.projectId)

    /**
     * Returns the same label for every entity, whatever is passed in.
     */
    override fun getDraftText(draftEntity: DraftEntity): String = "message"

    /**
     * Returns false and shows an error when no valid project is set, so callers skip opening a
     * picker that needs a project id.
     */
    private fun checkProjectSelected(): Boolean {
        if (hasProject) {
            return true
        }
        requireView().showNoProjectError()
        return false
    }

    /**
     * Both picker results and onDraftChanged go through these setters, so every id change reaches
     * the interactor the same way.
     */
    private fun setPeopleToNotifyIds(ids: List<Long>) {
        interactor.setPeopleToNotifyIds(ids)
    }

    /**
     * The picker's selectedIds replace the whole list rather than being merged into it.
     */
    private fun onPeopleToNotifyResult(result: PickerResult) {
        setPeopleToNotifyIds(result.selectedIds)
    }

    private fun setPeopleInPrivacyIds(ids: List<Long>) {
        interactor.setPeopleInPrivacyIds(ids)
    }

    private fun onPrivacyPeopleResult(result: PickerResult) {
        setPeopleInPrivacyIds(result.selectedIds)
    }

    /**
     * Warns when the interactor does not apply the picked ids. Clears the tag results
     * when the current draft has no tags.
     */
    private fun setTagIds(ids: List<Long>) {
        if (!interactor.setTagIds(ids)) {
            requireView().showConfirm(
                StringIds.zoom_upload_tag,
                StringIds.discard_prompt,
                {}
            )
        }
        // Checks the draft after the interactor call, so results are cleared whenever the draft
        // ends up with no tags, even when the ids were not applied.
        if (draft.tagIds.isEmpty()) {
            requireView().showResults(emptyList(), false)
        }
    }

    private fun onTagResult(result: PickerResult) {
        setTagIds(result.selectedIds)
    }

    /**
     * The processors report their loaded models to these inner listeners; onViewCreated calls this
     * once for each view.
     */
    private fun registerListeners() {
        selectedPeopleToNotifyProcessor.addLoadListener(PeopleModelListener())
        tagItemModelProcessor.addLoadListener(TagModelListener())
    }

    private fun unregisterListeners() {
        // Passing null detaches each listener; only the people processor is also reset.
        selectedPeopleToNotifyProcessor.addLoadListener(null)
        selectedPeopleToNotifyProcessor.reset()
        tagItemModelProcessor.addLoadListener(null)
    }

    override fun onViewCreated(view: DraftAttachmentsView) {
        super.onViewCreated(view)
        // Project name changes from the repository come back through ProjectSelectionListener into
        // onProjectChanged.
        selectedProjectPresenter.setListener(ProjectSelectionListener())
        registerListeners()
        interactor.setEnabled(false)
    }

    /**
     * PeopleModelListener passes the number of loaded people models as index.
     */
    private fun showPeopleModel(index: Int, model: PeopleBadgeModel) {
        requireView().hideSection(index)
        requireView().showStatus(model)
    }

    /**
     * PrivacyPeopleListener passes the size of the privacy people list as index.
     */
    private fun showCount(index: Int) {
        requireView().hideAttachment(index)
    }

    override fun onNotifyPeopleClicked() {
        // The draft is read once, so the project id and the preselected ids come from the same
        // snapshot.
        val draft2 = draft
        if (checkProjectSelected()) {
            // 111 is the request code of the people-to-notify picker
            requireView().updateItem(
                111,
                draft2.projectId,
                draft2.peopleToNotifyIds
            )
        }
    }

    override fun onInitComponents() {
        // ProjectIdObserver receives the send result and turns it into the activity result.
        bindInteractor(interactor, ProjectIdObserver())
    }

    override fun onInitViews() {
        // Each listener set here is reset to null in onReleaseResources.
        interactor.setPersonListener(PeopleToNotifyListener())
        interactor.setPersonListListener(PrivacyPeopleListener())
        interactor.setTagListener(TagListener())
        interactor.setDraftListener(AttachmentPresenter())
    }

    override fun onPrivacyClicked() {
        val draft2 = draft
        if (checkProjectSelected()) {
            // 222 is the request code of the privacy people picker
            requireView().moveAttachment(
                222,
                draft2.projectId,
                draft2.peopleInPrivacyIds
            )
        }
    }

    override fun onSubjectChanged(subject: CharSequence) {
        interactor.setSubject(TextUtils2.nullIfBlank(subject))
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // The base class tears down first, then the processor listeners are detached.
        unregisterListeners()
    }

    override fun onReleaseResources() {
        interactor.setPersonListener(null)
        interactor.setPersonListListener(null)
        interactor.setTagListener(null)
        interactor.setDraftListener(null)
    }

    override fun onProjectChanged(projectId: Long) {
        // The id is stored first, then the interactor is updated, and the repository last.
        this.projectId = projectId
        interactor.onProjectChanged(projectId)
        selectedProjectPresenter.setProjectId(projectId)
    }

    override fun getProjectId(): Long = projectId

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Cancelled results and results without an intent are ignored completely, the repository
        // included.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // The repository sees every OK result before the request code is checked; any code
            // other than the three below changes nothing here.
            selectedProjectPresenter.onActivityResult(requestCode, resultCode, intent)
            // Codes must match those used when launching each picker in onNotifyPeopleClicked,
            // onPrivacyClicked and onTagsClicked.
            when (requestCode) {
                111 -> onPeopleToNotifyResult(getParcelableResult(intent))
                222 -> onPrivacyPeopleResult(getParcelableResult(intent))
                333 -> onTagResult(getParcelableResult(intent))
            }
        }
    }

    /**
     * Restores a draft: subject and body go to the view, and the people and tag ids are written
     * back to the interactor, so setTagIds may show its warning here too.
     */
    override fun onDraftChanged(draft: DraftMessage) {
        requireView().showHint(draft.subject)
        requireView().showName(draft.body)
        uploadAttachmentPresenter.showProgress()
        setPeopleToNotifyIds(draft.peopleToNotifyIds)
        setPeopleInPrivacyIds(draft.peopleInPrivacyIds)
        setTagIds(draft.tagIds)
    }

    override fun onBodyChanged(body: CharSequence) {
        interactor.setBody(TextUtils2.nullIfBlank(body))
    }

    /**
     * Runs the base setup, then binds the project repository and the attachment presenter; the
     * title lambda reads draft.attachmentUri each time it is called, not once.
     */
    override fun getLabel() {
        super.getLabel()
        bindPresenter(selectedProjectPresenter)
        uploadAttachmentPresenter.showTitle { draft.attachmentUri }
        bindPresenter(uploadAttachmentPresenter)
    }

    override fun onProjectClicked() {
        // Tapping the project only asks the repository to refresh; the new id arrives later
        // through ProjectSelectionListener.
        selectedProjectPresenter.onRefresh()
    }

    override fun onTagsClicked() {
        // Unlike the two people pickers, the tag picker opens without checking that a project is
        // selected.
        val draft2 = draft
        // 333 is the request code of the tag picker
        requireView().showFileList(333, draft2.tagIds)
    }

    /**
     * Loading and progress events are handed straight to uploadAttachmentPresenter.
     */
    override fun hideLoading() {
        uploadAttachmentPresenter.hideLoading()
    }

    override fun onProgressChanged(position: Int, option: Int) {
        uploadAttachmentPresenter.onProgressChanged(position, option)
    }

    /**
     * Send callback registered with bindInteractor; it shows the sending message text and reports
     * the created message to the view.
     */
    private inner class ProjectIdObserver :
        DraftSenderCallback(StringIds.compose_sending_message),
        DraftListener<DraftMessage, Long, Message> {

        /**
         * Calls requireView() on each access instead of caching the view.
         */
        override val presenter: DialogController
            get() = requireView()

        override fun onResultReceived(result: Long) {
            // The send result is the new message id.
            onMessageCreated(result)
        }

        fun onMessageCreated(newMessageId: Long) {
            // Uses the interactor's project id, not the projectId field, alongside the new message
            // id.
            requireView().updateResult(
                Activity.RESULT_OK,
                MessageCreatorResult(
                    newMessageId,
                    interactor.projectId
                )
            )
        }
    }

    /**
     * Attachment upload handling, given this presenter's updateSendButton as a function reference
     * plus the upload presenter, haptic controller and this presenter as loading view.
     */
    inner class AttachmentPresenter :
        AttachmentUploadPresenterBase(
            this@MessageDraftPresenter::updateSendButton,
            uploadAttachmentPresenter,
            hapticFeedbackManager,
            this@MessageDraftPresenter,
            StringIds.zoom_attach_document
        ) {

        override val presenter: DialogController
            get() = requireView()

        override val attachmentView: SendButtonView
            get() = requireView()

    }

    /**
     * Any name change is treated as a project change; the name itself is not used.
     */
    private inner class ProjectSelectionListener : ProjectDetailPresenterContract.ProjectNameListener {
        override fun onNameChanged(id: Long, name: String) {
            onProjectChanged(id)
        }
    }

    /**
     * Hands the interactor's people list to the processor; its models return through
     * PeopleModelListener.
     */
    private inner class PeopleToNotifyListener : ProcessorBinding(), DraftMessageList.DraftPersonListener {
        override fun onSecondaryData(data: List<Person>) {
            selectedPeopleToNotifyProcessor.getKey(data)
        }
    }

    /**
     * Privacy people are not processed; only their count reaches the view.
     */
    private inner class PrivacyPeopleListener : ProcessorBinding(), DraftMessageList.DraftPersonListListener {
        override fun onSecondaryData(data: List<Person>) {
            showCount(data.size)
        }
    }

    /**
     * Hands the interactor's tag list to the processor; its models return through
     * TagModelListener.
     */
    private inner class TagListener : ProcessorBinding(), DraftMessageList.DraftTagListListener {
        override fun onSecondaryData(data: List<Tag>) {
            tagItemModelProcessor.getKey(data)
        }
    }

    private inner class PeopleModelListener : GenericModelBinding<List<PersonHandleModel>>() {
        override fun isEmptyData(data: List<PersonHandleModel>) = data.isEmpty()

        /**
         * Shows the loaded models as a people badge and uses their count as the index for
         * hideSection.
         */
        override fun onLoaded(id: Long, data: List<PersonHandleModel>) {
            super.onLoaded(id, data)
            val model = data
            showPeopleModel(
                model.size,
                PeopleBadgeModel(
                    69L,
                    people = model,
                )
            )
        }
    }

    private inner class TagModelListener : GenericModelBinding<List<TagItemUiModel>>() {
        override fun isEmptyData(data: List<TagItemUiModel>) = data.isEmpty()

        override fun onLoaded(id: Long, data: List<TagItemUiModel>) {
            super.onLoaded(id, data)
            val model = data
            // The second argument is true only when there are tag models, so an empty load shows
            // empty results.
            requireView().showResults(model, model.isNotEmpty())
        }
    }

}
