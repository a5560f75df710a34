/*
 * Drives message composition around a DraftMessage kept in currentDraft, which is replaced by a
 * copy on every edit and restamped with the presenter's projectId. Four interactors (people to
 * notify, people in privacy, tags and attachment upload) are connected to inner observers in
 * onInitialized. The draft's selections are pushed back into those interactors, enabled according
 * to the draft state or disabled after a local edit. Saving turns the draft into a
 * CreateMessagePayload posted through the message repository. Deletions reported by the people
 * lists remove the id from the matching draft list.
 */
package app.message.compose

import android.net.Uri
import app.attachment.Attachment
import app.attachment.EmptyCreator
import app.attachment.LocalFileAttachment
import app.attachment.UploadedFileAttachment
import app.broadcast.BroadcastDispatcher
import app.cache.draft.DraftPresenter
import app.cache.draft.listener.DraftListener
import app.cache.holder.DataDispatcher
import app.events.AppEventType
import app.loader.callback.DataCallback
import app.drafts.store.DraftMessageListView
import app.message.params.MessageRepository
import app.message.creator.CreateMessagePayload
import app.people.PeopleListView
import app.privacy.updateOtherIdsUsingPeopleInPrivacy
import app.privacy.updatePeopleInPrivacyIds
import app.tag.TagSelection
import app.upload.attachment.AttachmentContract
import app.upload.attachment.UriCallbacks
import app.upload.attachment.UriListener
import app.upload.model.UploadNotificationInfo
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.creator.DraftMessage
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.tag.Tag

class ComposeMessagePresenter(
    draftInteractor: DraftMessageListView,
    private val messagesRepo: MessageRepository,
    private val selectedPeopleToNotifyInteractor: PeopleListView,
    private val selectedPeopleInPrivacyInteractor: PeopleListView,
    private val tagByIdInteractor: TagSelection,
    private val uploadAttachmentInteractor: AttachmentContract,
    eventManager: BroadcastDispatcher<AppEventType>
) : DraftPresenter<DraftMessage, Long, Message, DraftListener<DraftMessage, Long, Message>>(draftInteractor, eventManager), DraftMessageList,
    UriCallbacks {

    /**
     * The set*Listener methods below route UI listeners into these observers. The observers are
     * only attached to their interactors in onInitialized.
     */
    private val peopleToNotifyObserver = PeopleToNotifyObserver()
    private val peopleInPrivacyObserver = PeopleInPrivacyObserver()
    private val tagsObserver = TagsObserver()
    private val attachmentObserver = AttachmentObserver()

    /**
     * Stays -1 until onProjectChanged. Every edit method copies this value into the new draft it
     * builds.
     */
    private var projectId: Long = -1L

    override fun getProjectId(): Long = projectId

    /**
     * For example, id 42 gives the key "create_message-42".
     */
    override fun callbackKeyOf(id: Long): String = "create_message-$id"

    /**
     * Reloading after an error happens only while the upload interactor reports that it is not
     * attached.
     */
    override fun shouldReloadOnError() = !uploadAttachmentInteractor.isAttached()

    override fun createEmptyDraft(): DraftMessage {
        return DraftMessage.getEmpty()
    }

    override fun getEntityRequest(id: Long): DataRequest.DataRequestBuilder<Message> {
        return messagesRepo.getMessage(id)
    }

    override fun buildSaveRequest(draftEntity: DraftMessage): DataRequest.DataRequestBuilder<Long> {
        // The draft is converted into a payload, and the request's Long result is what the parent
        // receives as the saved id.
        val payload = CreateMessagePayload.createFromDraft(draftEntity)
        return messagesRepo.postMessage(payload)
    }

    override fun onProjectChanged(projectId: Long) {
        this.projectId = projectId
        // currentDraft is reassigned with a modified copy rather than the existing draft object
        // being changed.
        currentDraft = currentDraft.copy().apply {
            this.projectId = projectId
        }
    }

    override fun onDraftStateChanged(enabled: Boolean) {
        // Each interactor gets the draft's current ids together with the same enabled flag, in the
        // order notify, privacy, tags.
        updateNotifyPeople(enabled)
        updatePrivacyPeople(enabled)
        updateTags(enabled)
    }

    override fun setDraftListener(listener: UriListener?) {
        attachmentObserver.delegate = listener
    }

    override fun onUnsupportedLoad() {
        // requireNotNull throws IllegalArgumentException if the draft has no attachment URI at
        // this point.
        val attachmentUri = Uri.parse(requireNotNull(currentDraft.attachmentUri))
        uploadAttachmentInteractor.saveDraft(attachmentUri)
    }

    override fun onUriResult(attachmentUri: Uri, notificationInfo: UploadNotificationInfo) {
        uploadAttachmentInteractor.onUriResult(attachmentUri, notificationInfo)
    }

    override fun onCancel() {
        uploadAttachmentInteractor.onCancel()
    }

    override fun onInitialized() {
        // The parent is initialised first, then each interactor is attached to its observer.
        super.onInitialized()
        attachInteractor(selectedPeopleToNotifyInteractor, peopleToNotifyObserver)
        attachInteractor(selectedPeopleInPrivacyInteractor, peopleInPrivacyObserver)
        attachInteractor(tagByIdInteractor, tagsObserver)
        attachInteractor(uploadAttachmentInteractor, attachmentObserver)
    }

    override fun setSubject(subject: CharSequence?) {
        // projectId is set after copy, so each edited draft carries the presenter's current
        // project.
        currentDraft = currentDraft.copy(subject = subject).apply { projectId = this@ComposeMessagePresenter.projectId }
    }

    override fun setBody(body: CharSequence?) {
        currentDraft = currentDraft.copy(body = body).apply { projectId = this@ComposeMessagePresenter.projectId }
    }

    override fun setPersonListener(listener: DraftMessageList.DraftPersonListener?) {
        peopleToNotifyObserver.setHolder(listener)
    }

    override fun setPersonListListener(listener: DraftMessageList.DraftPersonListListener?) {
        peopleInPrivacyObserver.setHolder(listener)
    }

    override fun setTagListener(listener: DraftMessageList.DraftTagListListener?) {
        tagsObserver.setHolder(listener)
    }

    override fun setTagIds(tagIds: List<Long>): Boolean {
        var selectedTagIds = tagIds
        // If the interactor refuses the new ids, the draft keeps the interactor's existing tag ids
        // instead. For example, requesting [1, 2] while the interactor holds [1] stores [1] and
        // returns false.
        val hasBeenApplied = tagByIdInteractor.applyTagIds(tagIds)
        if (!hasBeenApplied) {
            selectedTagIds = tagByIdInteractor.tagIds
        }
        currentDraft = currentDraft.copy(tagIds = selectedTagIds).apply { projectId = this@ComposeMessagePresenter.projectId }
        // This re-applies the draft's tag ids and leaves the tag selector disabled after a local
        // edit.
        updateTags(enabled = false)
        return hasBeenApplied
    }

    override fun setPeopleToNotifyIds(peopleToNotifyIds: List<Long>) {
        // The privacy ids are rebuilt by updatePeopleInPrivacyIds on a mutable copy of the current
        // list, so both lists change in one draft copy.
        currentDraft = currentDraft.copy(
            peopleToNotifyIds = peopleToNotifyIds,
            peopleInPrivacyIds = currentDraft.peopleInPrivacyIds.toMutableList().updatePeopleInPrivacyIds(peopleToNotifyIds)
        ).apply { projectId = this@ComposeMessagePresenter.projectId }
        updateNotifyPeople(enabled = false)
        updatePrivacyPeople(enabled = false)
    }

    override fun setPeopleInPrivacyIds(peopleInPrivacyIds: List<Long>) {
        // Only index 0 is used: the list of people to notify
        val peopleToNotifyIds = Array(1) { index ->
            when (index) {
                // Array(1) only calls its initialiser with index 0, so the throw branch is not
                // reached here.
                0 -> currentDraft.peopleToNotifyIds
                else -> throw IllegalArgumentException("Unknown index, please specify which list to use with this index")
            }
        }.updateOtherIdsUsingPeopleInPrivacy(peopleInPrivacyIds)

        // Unlike setPeopleToNotifyIds, this reshapes the notify list: it becomes the updateOtherIdsUsingPeopleInPrivacy result
        // against the new privacy ids, and notifyCurrentUser is true whenever any privacy id is
        // set.
        currentDraft = currentDraft.copy(
            peopleToNotifyIds = peopleToNotifyIds[0],
            peopleInPrivacyIds = peopleInPrivacyIds,
            notifyCurrentUser = peopleInPrivacyIds.isNotEmpty()
        ).apply { projectId = this@ComposeMessagePresenter.projectId }
        updateNotifyPeople(enabled = false)
        updatePrivacyPeople(enabled = false)
    }

    private fun updateNotifyPeople(enabled: Boolean) {
        // The selected ids are set before the enabled flag. Local edits pass false, while
        // onDraftStateChanged passes the draft state.
        selectedPeopleToNotifyInteractor.apply {
            setSelectedIds(currentDraft.peopleToNotifyIds)
            setEnabled(enabled)
        }
    }

    private fun updatePrivacyPeople(enabled: Boolean) {
        selectedPeopleInPrivacyInteractor.apply {
            setSelectedIds(currentDraft.peopleInPrivacyIds)
            setEnabled(enabled)
        }
    }

    private fun updateTags(enabled: Boolean) {
        tagByIdInteractor.apply {
            applyTagIds(currentDraft.tagIds)
            setEnabled(enabled)
        }
    }

    private fun removeIdFromList(idList: List<Long>, idToRemove: Long): List<Long> {
        // Every occurrence of the id is removed. An empty list, or an id that is not present,
        // yields a list with the same contents.
        return idList.filterNot { id -> id == idToRemove }
    }

    /**
     * PeopleListListener's onTick is routed to the deletion lambda that each subclass supplies.
     */
    private open class PersonDeletedObserver(
        private val personDeletedAction: (id: Long) -> Unit
    ) : DataDispatcher<List<Person>>(), PeopleListView.PeopleListListener {
        override fun onTick(id: Long) = personDeletedAction(id)
    }

    /**
     * Removing a deleted person goes through setPeopleToNotifyIds, so the privacy list is re-merged as after
     * any notify-list edit.
     */
    private inner class PeopleToNotifyObserver : PersonDeletedObserver({ personIdDeleted ->
        setPeopleToNotifyIds(
            peopleToNotifyIds = removeIdFromList(currentDraft.peopleToNotifyIds, personIdDeleted)
        )
    })

    /**
     * Goes through setPeopleInPrivacyIds, so the notify list and notifyCurrentUser are recomputed from the
     * shortened privacy list.
     */
    private inner class PeopleInPrivacyObserver : PersonDeletedObserver({ personIdDeleted ->
        setPeopleInPrivacyIds(
            peopleInPrivacyIds = removeIdFromList(currentDraft.peopleInPrivacyIds, personIdDeleted)
        )
    })

    /**
     * Relays tag data only as a dispatcher and callback, with no handling of its own.
     */
    private inner class TagsObserver : DataDispatcher<List<Tag>>(), DataCallback<List<Tag>>

    private inner class AttachmentObserver : DraftErrorHandler() {
        override fun saveAttachment(attachment: Attachment) {
            // A local file sets the URI and keeps any pending references. An uploaded file
            // replaces the references with a single-element list and keeps the URI. EmptyCreator
            // clears both.
            currentDraft = when (attachment) {
                is LocalFileAttachment -> currentDraft.copy(attachmentUri = attachment.attachmentUri)
                is UploadedFileAttachment -> currentDraft.copy(pendingAttachmentsRefs = listOf(attachment.pendingAttachmentRef))
                is EmptyCreator -> currentDraft.copy(attachmentUri = null, pendingAttachmentsRefs = listOf())
            }.apply {
                // The project is restamped here as in every other edit, so attachment changes
                // never leave the draft with a stale project id.
                projectId = this@ComposeMessagePresenter.projectId
            }
        }
    }

}
