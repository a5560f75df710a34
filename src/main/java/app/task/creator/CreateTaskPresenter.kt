/*
 * Drives the creation of a new task from a locally kept DraftTask. Each setter copies currentDraft
 * with one field changed, stamps the current project and tasklist ids on it through applyContext,
 * and stores the result back in currentDraft. onInitialized attaches the people, board column,
 * tag, attachment and defaults interactors, each paired with an inner listener that routes its
 * data or callbacks back into the draft. On send, buildSaveRequest turns the draft into a
 * CreateTaskPayload for tasksRepo.createTask, and mapSendDataError maps a start-after-due-date
 * message to a field error. onProjectChanged and setTaskListId should run before the setters,
 * because until then applyContext stamps -1 for both ids.
 */
package app.task.creator

import android.net.Uri
import app.attachment.Attachment
import app.attachment.EmptyCreator
import app.attachment.LocalFileAttachment
import app.attachment.UploadedFileAttachment
import app.board.column.BoardColumnPresenter
import app.broadcast.BroadcastDispatcher
import app.cache.draft.DraftPresenter
import app.cache.draft.SendResult
import app.cache.holder.DataDispatcher
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.loader.callback.StatusCallback
import app.people.PeopleListView
import app.tag.TagSelection
import app.task.draft.edit.DraftTaskEditor as DraftTaskInteractor
import app.task.draft.save.DraftTaskSaver
import app.upload.attachment.AttachmentContract
import app.upload.attachment.UriListener
import app.common.text.ext.nullIfBlank
import app.task.update.setAssignees
import app.task.update.setPeopleInPrivacyIds
import app.upload.attachment.UriCallbacks
import app.upload.model.UploadNotificationInfo
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.creator.DraftTask
import com.zalvalin.projects.data.access.common.model.SendDataError
import task.TaskRepository
import g.f.h.b.a.h0.payloads.CreateTaskPayload
import java.util.Date
import java.util.Locale
import timber.log.Timber

class CreateTaskPresenter(
    private val tasksRepo: TaskRepository,
    private val draftTaskInteractor: DraftTaskInteractor,
    eventManager: BroadcastDispatcher<@JvmSuppressWildcards AppEventType>,
    private val assigneesInteractor: PeopleListView,
    private val peopleInPrivacyInteractor: PeopleListView,
    private val boardColumnInteractor: BoardColumnPresenter,
    private val tagsByIdInteractor: TagSelection,
    private val uploadAttachmentInteractor: AttachmentContract,
    private val createSolmeNixInteractor: DraftTaskSaver
) : DraftPresenter<DraftTask, Long, Task, DraftTaskEditor.DraftTaskListener>(
    draftInteractor = draftTaskInteractor,
    eventManager = eventManager
), DraftTaskEditor,
    UriCallbacks {

    /**
     * These listener objects hold the status callbacks handed to the load and set-listener
     * methods, and onInitialized attaches them to their interactors.
     */
    private val assigneesListener = AssigneesListener()
    private val peopleListener = PeopleInPrivacyListener()
    private val boardColumnListener = BoardColumnListener()
    private val tagsListener = TagsListener()

    private val attachmentListener = AttachmentListener()

    /**
     * apply mutates the receiver in place and returns it. Every caller applies this to the draft
     * returned by copy, so the draft is stamped before it is assigned back to currentDraft.
     */
    private fun DraftTask.applyContext(): DraftTask {
        return apply {
            projectId = getProjectId()
            tasklistId = getTasklistId()
        }
    }

    /**
     * Hands this draft to validateDraft. If the callback reports that cleanup is needed, the
     * stored draft is removed with deleteDraft(false). onDraftCreated runs this after every draft
     * update.
     */
    private fun DraftTask.applySolmeNix() {
        return createSolmeNixInteractor.validateDraft(this) { requiresCleanup ->
            if (requiresCleanup) draftTaskInteractor.deleteDraft(false)
        }
    }

    /**
     * Pushes the draft's tag ids into the tag interactor and then disables it, so the selector
     * shows what the draft holds.
     */
    private fun syncTags() {
        tagsByIdInteractor.applyTagIds(currentDraft.tagIds)
        tagsByIdInteractor.setEnabled(false)
    }

    /**
     * Its return type is Nothing, so it always throws. setCompleted delegates here because
     * completion is not available while creating a task.
     */
    fun unsupportedOperation(taskId: Long, completed: Boolean): Nothing {
        throw UnsupportedOperationException("This method should not be used while creating a task")
    }

    /**
     * Builds the key by formatting the id into the template; for example, taskId 42 gives
     * "create_task-42".
     */
    override fun callbackKeyOf(taskId: Long): String = "create_task-%s".format(taskId)

    /**
     * nullIfBlank turns a blank description into null, and a null sequence also stays null.
     */
    override fun setDescription(taskId: Long, sequence: CharSequence?) {
        currentDraft.copy(
            description = sequence?.nullIfBlank()
        ).applyContext().also { currentDraft = it }
    }

    override fun setStartDueDates(taskId: Long, startDate: Date?, dueDate: Date?, changeProperty: String) {
        currentDraft.copyWithDates(
            startDate = startDate,
            dueDate = dueDate
        ).applyContext().also { currentDraft = it }
    }

    override fun getEntityRequest(entityId: Long): DataRequest.DataRequestBuilder<Task> {
        return getTask(entityId)
    }

    /**
     * Reload on error only when the upload interactor reports that no attachment is attached.
     */
    override fun shouldReloadOnError(): Boolean {
        return !uploadAttachmentInteractor.isAttached()
    }

    override fun loadAssignees(statusCallback: StatusCallback<List<Person>>?) {
        assigneesListener.setHolder(statusCallback)
    }

    /**
     * The incoming draft keeps its other fields, but its description is the result of joining the
     * current description with the incoming one. The merged draft goes first to the base class and
     * then through the SolmeNix validation.
     */
    override fun onDraftUpdated(draftEntity: DraftTask) {
        DraftTask.joinDescriptions(currentDraft.description, draftEntity.description).let {
            draftEntity.copy(
                description = it
            ).applyContext()
        }.also {
            super.onDraftUpdated(it)
            onDraftCreated(it)
        }
    }

    /**
     * Once listeners have been notified, the current draft is also saved through the SolmeNix
     * saver.
     */
    override fun notifyListenersOfChange() {
        super.notifyListenersOfChange()
        createSolmeNixInteractor.saveDraft(currentDraft)
    }

    override fun setCompleted(taskId: Long, completed: Boolean) {
        return unsupportedOperation(taskId, completed)
    }

    /**
     * After the assignees change, both people pickers are refreshed from the updated draft.
     */
    override fun setAssignees(taskId: Long, assigneeIds: List<Long>) {
        currentDraft.copyWithAssignees(
            value = assigneeIds
        ).applyContext().also { currentDraft = it }
        syncAssignees()
        syncPeopleInPrivacy()
    }

    /**
     * The base class is initialized first. Each interactor is then attached with its listener. The
     * defaults listener is created here and kept in no field.
     */
    override fun onInitialized() {
        super.onInitialized()
        attachInteractor(assigneesInteractor, assigneesListener)
        attachInteractor(peopleInPrivacyInteractor, peopleListener)
        attachInteractor(boardColumnInteractor, boardColumnListener)
        attachInteractor(tagsByIdInteractor, tagsListener)
        attachInteractor(uploadAttachmentInteractor, attachmentListener)
        attachInteractor(createSolmeNixInteractor, DefaultsListener())
    }


    /**
     * Returns true when the interactor accepts the ids and false when it rejects them. For
     * example, if applyTagIds([5, 9]) returns false, the draft takes tagsByIdInteractor.tagIds and
     * the method returns false. In both cases syncTags then reapplies the draft's ids and disables
     * the selector.
     */
    override fun setTags(taskId: Long, tagsIds: List<Long>): Boolean {
        var selectedTagIds = tagsIds
        var setEnabledAfterUpdate = false
        // Rejected ids are replaced by the interactor's current tag ids
        if (!tagsByIdInteractor.applyTagIds(tagsIds)) {
            setEnabledAfterUpdate = true
            selectedTagIds = tagsByIdInteractor.tagIds
        }
        return currentDraft.copy(
            tagIds = selectedTagIds
        ).applyContext().also { currentDraft = it }.let {
            syncTags()
            !setEnabledAfterUpdate
        }
    }

    override fun setTitle(taskId: Long, title: CharSequence) {
        currentDraft.copy(
            title = title.nullIfBlank()
        ).applyContext().also { currentDraft = it }
    }

    /**
     * The payload is built from the draft being sent, and the repository request yields a Long
     * result.
     */
    override fun buildSaveRequest(draftEntity: DraftTask): DataRequest.DataRequestBuilder<Long> {
        val body = CreateTaskPayload
            .fromDraft(draftEntity)
        return tasksRepo.createTask(body)
    }

    /**
     * Every new draft starts from the shared DraftTask.empty value.
     */
    override fun createEmptyDraft(): DraftTask {
        return DraftTask.empty
    }

    /**
     * copy() with no changes only serves to restamp the new project id through applyContext.
     */
    override fun onProjectChanged(projectId: Long) {
        this.projectId = projectId
        currentDraft.copy().applyContext().also { currentDraft = it }
    }

    override fun loadFollowers(statusCallback: StatusCallback<List<Person>>?) {
        peopleListener.setHolder(statusCallback)
    }

    fun getTask(taskId: Long): DataRequest.DataRequestBuilder<Task> {
        return tasksRepo.getTaskById(taskId)
    }
    /**
     * Both ids hold -1 until onProjectChanged or setTaskListId sets them.
     */
    private var projectId = -1L
    override fun getProjectId() = projectId
    private var tasklistId = -1L
    fun getTasklistId() = tasklistId

    /**
     * With a non-empty selection, the picker is disabled after its ids are set. With an empty
     * selection, the listener is fed an empty list with default params, so its callback still
     * receives a result.
     */
    fun syncAssignees() {
        val assigneesIds = currentDraft.assigneesIds
        assigneesInteractor.setSelectedIds(assigneesIds)
        if (assigneesIds.isNotEmpty()) {
            assigneesInteractor.setEnabled(false)
        } else {
            assigneesListener.onData(emptyList(), DataParams.defaultParams())
        }
    }

    /**
     * As in onProjectChanged, an unchanged copy is restamped so that it carries the new tasklist
     * id.
     */
    override fun setTaskListId(id: Long) {
        tasklistId = id
        currentDraft.copy().applyContext().also { currentDraft = it }
    }

    /**
     * A null message becomes an empty string. The check is a case-insensitive substring match,
     * done by lowercasing with the default locale. Any other message falls through to the base
     * mapping.
     */
    override fun mapSendDataError(dataError: SendDataError): SendResult {
        val startDateLaterThanDueDateError = dataError.message.orEmpty()
            .lowercase(Locale.getDefault())
            .contains("task start date can not be later than the task due date")
        return if (startDateLaterThanDueDateError) {
            SendResult.InvalidField(1)
        } else {
            super.mapSendDataError(dataError)
        }
    }


    fun syncPeopleInPrivacy() {
        val peopleInPrivacyIds = currentDraft.peopleInPrivacyIds
        peopleInPrivacyInteractor.setSelectedIds(peopleInPrivacyIds)
        if (peopleInPrivacyIds.isNotEmpty()) {
            peopleInPrivacyInteractor.setEnabled(false)
        } else {
            peopleListener.onData(emptyList(), DataParams.defaultParams())
        }
    }

    /**
     * A loaded draft is reported to the listener as if it had just been saved.
     */
    override fun onDraftLoaded(listener: DraftTaskEditor.DraftTaskListener, draftEntity: DraftTask) {
        listener.onDraftSaved(draftEntity)
    }

    private fun onDraftCreated(draftEntity: DraftTask) {
        draftEntity.applySolmeNix()
    }

    override fun setBoardColumn(taskId: Long, columnId: Long) {
        currentDraft.copy(
            columnId = columnId
        ).applyContext().also { currentDraft = it }
    }

    override fun setPriority(taskId: Long, priority: String) {
        currentDraft.copy(
            priority = priority
        ).applyContext().also { currentDraft = it }
    }

    override fun setBoardColumnListener(listener: DraftTaskEditor.BoardColumnListener?) {
        boardColumnListener.setHolder(listener)
    }

    override fun setUriListener(callback: UriListener?) {
        attachmentListener.delegate = callback
    }

    override fun loadTags(statusCallback: StatusCallback<List<Tag>>?) {
        tagsListener.setHolder(statusCallback)
    }

    /**
     * onData replaces currentDraft wholesale with the draft returned by the saver and reports it
     * through onDraftSaved. onSaved reports the current draft through onDraftUpdated. A failure is
     * only logged, together with the tasklist id.
     */
    private inner class DefaultsListener : DraftTaskSaver.SaveCallback {

        override fun onData(
            data: DraftTask,
            params: DataParams
        ) {
            currentDraft = data
            notifyListeners {
                it.onDraftSaved(
                    currentDraft
                )
            }
        }

        override fun showErrorWithParams(fromCache: Boolean, params: DataParams) {
            Timber.w("Failed to apply defaults for TaskList: ${getTasklistId()}")
        }

        override fun onSaved() {
            notifyListeners { it.onDraftUpdated(currentDraft) }
        }
    }

    /**
     * A tick removes selectedId from the privacy list, but only if the id is present. The
     * remaining ids go to the imported setPeopleInPrivacyIds helper.
     */
    private inner class PeopleInPrivacyListener : DataDispatcher<List<Person>>(), PeopleListView.PeopleListListener {
        override fun onTick(selectedId: Long) {
            if (currentDraft.peopleInPrivacyIds.contains(selectedId)) {
                val peopleInPrivacyIds = currentDraft.peopleInPrivacyIds.filter { it != selectedId }
                setPeopleInPrivacyIds(ids = peopleInPrivacyIds)
            }
        }
    }

    /**
     * The same removal logic as the privacy listener, applied to assignees. The call passes only
     * assigneeIds, so it resolves to the imported setAssignees helper rather than the two-argument
     * override.
     */
    private inner class AssigneesListener : DataDispatcher<List<Person>>(), PeopleListView.PeopleListListener {
        override fun onTick(selectedId: Long) {
            if (currentDraft.assigneesIds.contains(selectedId)) {
                val assigneesIds = currentDraft.assigneesIds.filter { it != selectedId }
                setAssignees(assigneeIds = assigneesIds)
            }
        }
    }

    inner class BoardColumnListener : DataDispatcher<BoardColumn>(), BoardColumnPresenter.BoardColumnListener {
        override fun setPosition(position: Long) {
        }

        /**
         * If a holder is pending, it is cast to DraftTaskEditor.BoardColumnListener and told that
         * a column was selected. setBoardColumnListener supplies that holder.
         */
        fun reloadBoardColumns(params: DataParams) {
            pending.ifPresent {
                (it as DraftTaskEditor.BoardColumnListener).onColumnSelected()
            }
        }
    }

    private inner class TagsListener : DataDispatcher<List<Tag>>(), DataCallback<List<Tag>>

    /**
     * Each attachment kind yields its own copy of the draft. A local file sets attachmentsUri. An
     * uploaded file sets pendingAttachmentsRefs to its single reference, or to an empty list when
     * that reference is null. EmptyCreator clears both fields. Whichever copy results is stamped
     * and stored.
     */
    private inner class AttachmentListener : DraftErrorHandler() {

        override fun saveAttachment(attachment: Attachment) {
            when (attachment) {
                is LocalFileAttachment -> {
                    currentDraft.copy(
                        attachmentsUri = attachment.attachmentUri
                    )
                }

                is UploadedFileAttachment -> {
                    currentDraft.copy(
                        pendingAttachmentsRefs = listOfNotNull(attachment.pendingAttachmentRef)
                    )
                }

                is EmptyCreator -> {
                    currentDraft.copy(
                        pendingAttachmentsRefs = emptyList(),
                        attachmentsUri = null
                    )
                }
            }.applyContext().also { currentDraft = it }
        }
    }

    /**
     * The draft's column id is always pushed to the interactor. A valid id only toggles the
     * interactor with the loading flag. An invalid id notifies the pending board column listener
     * instead.
     */
    override fun loadBoardColumn(loading: Boolean) {
        val boardColumns = currentDraft.columnId.also { columnId ->
            boardColumnInteractor.setBoardColumnId(columnId)
        }
        if (BoardColumn.isValidId(boardColumns)) {
            boardColumnInteractor.setEnabled(loading)
        } else {
            boardColumnListener.reloadBoardColumns(
                params = DataParams.create(loading)
            )
        }
    }

    /**
     * Only the privacy picker is re-synced after the people to notify change.
     */
    override fun setPeopleToNotifyIds(taskId: Long, peopleToNotifyIds: List<Long>) {
        currentDraft
            .copyWithPeopleToNotify(peopleToNotifyIds)
            .applyContext()
            .also { currentDraft = it }
        syncPeopleInPrivacy()
    }

    /**
     * requireNotNull throws IllegalArgumentException when the draft has no attachmentsUri.
     * Otherwise the string is parsed into a Uri and passed to the upload interactor's saveDraft.
     */
    override fun onUnsupportedLoad() {
        requireNotNull(currentDraft.attachmentsUri)
            .let { Uri.parse(it) }
            .let {
                uploadAttachmentInteractor.saveDraft(it)
            }
    }

    /**
     * The privacy picker is re-synced before the assignee picker.
     */
    override fun setPeopleInPrivacyIds(taskId: Long, peopleInPrivacyIds: List<Long>) {
        currentDraft
            .copyWithPeopleInPrivacy(peopleInPrivacyIds)
            .applyContext()
            .also { currentDraft = it }
        syncPeopleInPrivacy()
        syncAssignees()
    }

    /**
     * Both URI callbacks are forwarded unchanged to the upload interactor.
     */
    override fun onUriResult(
        attachmentUri: Uri,
        notificationInfo: UploadNotificationInfo
    ) {
        uploadAttachmentInteractor.onUriResult(attachmentUri, notificationInfo)
    }

    override fun onCancel() {
        uploadAttachmentInteractor.onCancel()
    }
}
