/*
 * Drives a task detail screen by feeding task data from several interactors into
 * processorDelegate, which holds the task and the detail list model. It routes user clicks either
 * to view navigation calls or to picker requests, and each picker carries a request code.
 * onActivityResult maps those codes back to update calls on taskInteractor. Shared state is
 * taskId, projectId and the assignee and tag id snapshots taken from the last loaded task. Setup
 * and teardown run in matching pairs: onViewCreated with onViewDestroyed, onInitViews with
 * onReleaseResources, and onCreate with onSaveInstanceState.
 */
package com.zalvalin.projects.core.comments.cache

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.business.entity.task.people.TaskAssignees
import com.zalvalin.projects.business.entity.task.people.TaskFollowers
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.time.log.TimeLog
import com.zalvalin.projects.business.entity.time.log.TimeLogPage
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.subtasks.model.DraftSubtask
import com.zalvalin.projects.core.subtasks.model.Subtask
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnPickerResult
import com.zalvalin.projects.core.callback.state.CollapsibleUiModel
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.comment.processor.CommentsScreenDelegate
import com.zalvalin.projects.core.datepicker.result.TaskDatePickerResult
import com.zalvalin.projects.core.detail.container.DetailsContainer
import com.zalvalin.projects.core.detail.container.FilesContainer
import com.zalvalin.projects.core.detail.container.SubtasksContainer
import com.zalvalin.projects.core.detail.container.TimeLogsContainer
import com.zalvalin.projects.core.detail2.CommentView
import com.zalvalin.projects.core.detail2.DetailView
import com.zalvalin.projects.core.editor.text.TextEditorResult
import com.zalvalin.projects.core.file.model.FileUiModel
import app.ui.html.HtmlRenderer
import app.interactor.params.DataParams
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.listing.EntityLinkView
import com.zalvalin.projects.core.paging.HapticErrorPresenter
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.presenter.base.DraftTaskPresenter
import com.zalvalin.projects.core.priority.picker.PriorityPickerResult
import com.zalvalin.projects.core.reaction.ReactionUiModel
import com.zalvalin.projects.core.task.detail2.TaskDetailItems
import com.zalvalin.projects.core.task.detail2.TaskDetailPresenter2
import entity.repository.Repository
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.task.util.TaskChangeErrorMapper
import com.zalvalin.projects.core.taskdetails.view.TaskDetailsContract
import com.zalvalin.projects.core.taskdetails.view.sub.TaskDetailsSubView
import com.zalvalin.projects.core.timelog.list.TimeLogItemsFactory
import com.zalvalin.projects.core.timer.list.presenter.TimeEntryCallbacks
import com.zalvalin.projects.core.timer.list.presenter.TimeEntryItemPresenter
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.HapticType
import com.zalvalin.projects.core.util.UploadNotifications
import com.zalvalin.projects.core.util.getParcelableResult
import app.cache.entity.NoDeleteArgs
import app.tag.TagSelection
import app.task.lookup.TaskLookup
import app.tasks.contract.TaskEditor
import app.task.detail.TaskListView
import app.task.creator.DraftTaskOperations
import app.cache.draft.listener.DraftItemListener
import app.loader.callback.DataCallback
import project.details.ProjectFeatureListener
import view.callback.DialogController

class TaskDetailPresenter(
    appContext: Context,
    private val taskInteractor: TaskListView,
    private val tagsByIdInteractor: TagSelection,
    private val projectInteractor: ProjectFeatureListener,
    private val deleteTaskInteractor: TaskLookup,
    private val processorDelegate: TaskDetailPresenter2,
    private val hapticFeedbackManager: HapticFeedbackController,
    private val entityActionsPresenter: EntityLinkView,
    private val createSubtaskInteractor: DraftTaskOperations,
    private val timerOwnerPresenter: TimeEntryItemPresenter,
    private val commentsPresenter: CommentView,
    private val analytics: TaskDetailsSubView
) : PaginatedPresenter<TaskDetailsContract>(), DetailView, TimeEntryCallbacks,
    com.zalvalin.projects.core.task.detail.view.DetailView, HtmlRenderer.TextSource {

    /**
     * Held only to build the upload notification in showImage.
     */
    private val context = appContext

    /**
     * Snapshot of the loaded task's assignee ids, replaced as a whole in TaskDataListener.onData
     * and passed to the assignee picker; it stays empty until the first task arrives.
     */
    private val assigneeIds: MutableList<Long> = ArrayList()
    /**
     * Snapshot of the loaded task's tag ids, taken from data.tags in onData; onTagsClicked passes
     * it as the current tag selection.
     */
    private val tagIds: MutableList<Long> = ArrayList()

    /**
     * Stays -1L until setTaskId runs, and every picker request and update call sends this id, so
     * clicks handled before that send -1L.
     */
    private var taskId: Long = -1L

    /**
     * Stores the id first, then passes it to taskInteractor.deleteTask and
     * timerOwnerPresenter.removeTask, in that order.
     */
    override fun setTaskId(taskId: Long) {
        this.taskId = taskId
        taskInteractor.deleteTask(taskId)
        timerOwnerPresenter.removeTask(taskId)
    }

    /**
     * Starts at -1L; applyProjectId adopts the task's own project only while this value fails
     * BusinessIdEntity.isValidId, so a project set earlier through onProjectChanged is kept.
     */
    private var projectId: Long = -1L

    override fun getProjectId(): Long = projectId

    /**
     * One handler is shared by onSubtaskToggled and toggleCompletion for haptic start feedback,
     * and onInitViews registers it through loadTasks.
     */
    private val completionHandler = TaskIdsLoader()
    /**
     * A single instance, so the object added in onViewCreated is the same one removed in
     * onViewDestroyed.
     */
    private val createSubtaskListener = CreateSubtaskListener()

    /**
     * The comments delegate and the subtask listener are attached here and detached in onViewDestroyed.
     * The two methods must stay paired, or the listener leaks or stays registered twice.
     */
    override fun onViewCreated(view: TaskDetailsContract) {
        super.onViewCreated(view)
        val delegate = CommentsScreenDelegate(this, this, this, this, commentsPresenter)
        // The cast is unchecked, so a type mismatch would only surface when the processor calls
        // the delegate, not at this line.
        @Suppress("UNCHECKED_CAST")
        processorDelegate.addLoadListener(delegate as Repository.LoadListener<TaskDetailItems>)
        createSubtaskInteractor.addListener(createSubtaskListener)
        setEnabled(false)
    }

    /**
     * Registers each taskInteractor callback; onReleaseResources sets the same nine to null, so a
     * listener added here needs a matching null there.
     */
    protected override fun onInitViews() {
        taskInteractor.loadTasks(completionHandler)
        taskInteractor.setFilterListener(TaskPersonsListener())
        taskInteractor.setSortListener(TaskPersonsLoader())
        taskInteractor.setPersonListener(PersonInfoListener())
        taskInteractor.setDetailsListener(TaskEntityListener())
        taskInteractor.setTaskListListener(TaskListListener())
        taskInteractor.setColumnListener(BoardColumnListener())
        taskInteractor.setMoveListener(TimeLogListener())
        taskInteractor.setAssigneeListener(PersonsLoader())
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The bundle may be null on first creation and is passed on as is; the counterpart is
        // saveState in onSaveInstanceState.
        processorDelegate.restoreState(bundle)
    }

    /**
     * Non-completable subtasks are ignored silently, and a subtask the user may not complete only
     * shows a snackbar. Otherwise the inverted state is sent: a completed subtask sends false, an
     * open one sends true. Haptic feedback runs only when the flag is set.
     */
    fun onSubtaskToggled(subtaskUiModel: Subtask, haptic: Boolean) {
        if (!subtaskUiModel.isCompletable()) {
            return
        }
        if (!subtaskUiModel.isUserCanComplete) {
            requireView().makeSnackbarFromRes(StringIds.taskCannotBeCompleted, -1)
            return
        }
        if (haptic)
            completionHandler.vibrateStart()
        taskInteractor.updateCompletion(subtaskUiModel.id, !subtaskUiModel.isCompleted)
    }

    /**
     * The draft in the subtasks section is cleared first, so only the passed draft ends up
     * expanded.
     */
    override fun showDetails(draftSubtask: DraftSubtask) {
        discardSubtaskDraft()
        draftSubtask.setExpanded(true)
    }

    /**
     * Opens the title editor with request code 8, which onActivityResult routes to updateTaskName;
     * nothing happens when the user cannot edit the task.
     */
    fun onTitleClicked() {
        if (canEditTask()) {
            requireView().updateComment(8, taskId, task.name)
        }
    }

    fun onParentTaskClicked() {
        val subtaskId = task.parentTaskId
        // Navigates only for a parent id that passes Task.isValidId, and sends this presenter's
        // projectId along with it.
        if (Task.isValidId(subtaskId)) {
            requireView().onTaskSelected(subtaskId, projectId)
        }
    }

    override fun onCollapseChanged(resultCode: Int) {
        // Only RESULT_OK continues; then come haptic feedback, a view reload and deleteEntity for
        // taskId with NoDeleteArgs.INSTANCE.
        if (!isResultOkCheck(resultCode)) {
            return
        }
        hapticFeedbackManager.perform(HapticType.ACTION_START)
        requireView().reload()
        deleteTaskInteractor.deleteEntity(taskId, NoDeleteArgs.INSTANCE)
    }

    /**
     * Undoes onViewCreated: drops the comments delegate, clears processor state and unregisters the
     * subtask listener.
     */
    override fun onViewDestroyed() {
        super.onViewDestroyed()
        processorDelegate.addLoadListener(null)
        processorDelegate.reset()
        createSubtaskInteractor.removeListener(createSubtaskListener)
    }

    fun onTaskListClicked() {
        val taskListId = task.taskListId
        requireView().showTasks(projectId, taskListId, false)
    }

    fun onSubtaskClicked(subtask: Subtask) {
        // open subtask
        if (subtask.isSending()) {
            return
        }
        requireView().onTaskSelected(subtask.id, subtask.getParentId())
    }

    fun onAddClicked() {
        requireView().openTaskSubtasks()
    }

    override fun onFileSelected(fileUiModel: FileUiModel) {
        requireView().onFileMoved(fileUiModel.id, fileUiModel.versionId)
    }

    override fun resetData() {
        commentsPresenter.onReady()
    }

    protected override fun onInitComponents() {
        // TaskDataListener receives the main task and its errors, and ProjectListener receives the
        // project for its name and for the processor.
        bindInteractor(taskInteractor, TaskDataListener())
        bindInteractor(projectInteractor, ProjectListener())
    }

    override fun onReleaseResources() {
        // Mirrors onInitViews one for one, clearing the loadTasks handler and all eight listeners.
        taskInteractor.loadTasks(null)
        taskInteractor.setFilterListener(null)
        taskInteractor.setSortListener(null)
        taskInteractor.setPersonListener(null)
        taskInteractor.setDetailsListener(null)
        taskInteractor.setTaskListListener(null)
        taskInteractor.setColumnListener(null)
        taskInteractor.setMoveListener(null)
        taskInteractor.setAssigneeListener(null)
    }

    override fun onCollapseToggled() {
        requireView().setPriority(4)
    }

    fun onCompletionClicked(analyticsSource: View?) {
        toggleCompletion(task)
    }

    /**
     * Request code 1 returns through updateAssignees; the current snapshot serves as the
     * preselection.
     */
    fun onAssigneesClicked() {
        if (canEditTask()) {
            requireView().setAssignees(
                1,
                taskId,
                assigneeIds
            )
        }
    }

    /**
     * The id is always stored, but it reaches the three collaborators only when
     * BusinessIdEntity.isValidId accepts it.
     */
    override fun onProjectChanged(projectId: Long) {
        this.projectId = projectId

        if (BusinessIdEntity.isValidId(projectId)) {
            taskInteractor.onProjectChanged(projectId)
            projectInteractor.onProjectChanged(projectId)
            timerOwnerPresenter.onProjectChanged(projectId)
        }
    }

    fun onTagsClicked() {
        // Request code 3 returns through updateTags.
        requireView().setTagIds(3, tagIds)
    }

    fun onPriorityClicked() {
        requireView().setPriorityFor(10, projectId, taskId)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        processorDelegate.saveState(bundle)
    }

    override fun showImage(fileUri: Uri) {
        taskInteractor.handleUri(fileUri, UploadNotifications.createUploadNotification(context, fileUri))
    }

    override fun showTimeLogs(count: Long) {
        commentsPresenter.dismissAt(count)
    }

    fun onSectionSelected(sectionType: Long) {
        // detailModel!! throws when no model has been built yet, and an unknown sectionType gives
        // null and changes nothing.
        val content: CollapsibleUiModel? = processorDelegate.detailModel!!.run {
            when (sectionType) {
                DetailsContainer.containerType -> taskDetailsSection
                SubtasksContainer.containerType -> subtasksSection
                FilesContainer.containerType -> filesSection
                TimeLogsContainer.containerType -> timeLogsSection
                else -> null
            }
        }
        content?.let {
            // The toggle runs before dispatch, so dispatchTimeAction sees the new collapsed state
            // and picks its analytics branch from it.
            it.toggle()
            dispatchTimeAction(it)
            // Reprocesses the model, so the list shows the section's new state.
            processorDelegate.count
        }
    }

    fun onDescriptionClicked() {
        if (canEditTask()) {
            requireView().setComment(9, taskId, task.details.description)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // commentsPresenter gets every result first; after that only RESULT_OK with non-null data
        // is decoded. Each getParcelableResult type is inferred from the parameter of the update
        // method it feeds, and codes with no branch, such as 4, do nothing here.
        commentsPresenter.onActivityResult(requestCode, resultCode, data)
        if (isResultOkCheck(resultCode) && data != null) {
            when (requestCode) {
                1 -> updateAssignees(getParcelableResult(data))
                2 -> updatePriority(getParcelableResult(data))
                3 -> updateTags(getParcelableResult(data))
                5 -> updateStartDate(getParcelableResult(data))
                6 -> updateDueDate(getParcelableResult(data))
                7 -> updateBoardColumn(getParcelableResult(data))
                8 -> updateTaskName(getParcelableResult(data))
                9 -> updateTaskDescription(getParcelableResult(data))
                10 -> showTimeLogError()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        assigneeIds.clear()
    }

    override fun showComment(commentUiModel: CommentUiModel) {
        commentsPresenter.showComment(commentUiModel)
    }

    override fun showFile(fileUiModel: FileUiModel) {
        commentsPresenter.showFile(fileUiModel)
    }

    fun onItemSelected(type: TaskSection) {
        //if we're busy we should ignore requests
        if (!isNotBusy()) {
            return
        }
        // Read-only sections are answered for any user because this runs before the canEditTask
        // check. For example, DETAIL_TASK_ID on task 42 shows "42" even on a task the user cannot
        // edit.
        when (type) {
            TaskSection.DETAIL_CREATED_BY,
            TaskSection.DETAIL_PROGRESS,
            TaskSection.DETAIL_FOLLOWERS,
            TaskSection.DETAIL_PROJECT,
            TaskSection.DETAIL_PRIVACY,
            TaskSection.DETAIL_TASKLIST,
            TaskSection.ADD_TIME_LOG,
            TaskSection.TIME_LOGS_CONTAINER,
            TaskSection.ADD_REMINDER,
            TaskSection.REMINDERS_CONTAINER,
            TaskSection.DETAIL_ESTIMATED_TIME,
            TaskSection.TIME_LOGS,
            TaskSection.DETAIL_REPEATS,
            TaskSection.REMINDER -> {
                requireView().makeSnackbarFromRes(StringIds.detailEditUnsupported, -1)
            }
            TaskSection.DETAIL_TASK_ID -> {
                requireView().setTextAt(StringIds.taskIdLabel, taskId.toString())
            }
            else -> {
            }
        }
        // Sections handled by the first when also reach this point, but they only match the empty
        // else branch below.
        if (!canEditTask()) {
            return
        }
        when (type) {
            TaskSection.DETAIL_START_DATE -> showStartDate()
            TaskSection.DETAIL_DUE_DATE -> showDueDate()
            TaskSection.DETAIL_BOARD_COLUMN -> showBoardColumn()
            // The priority picker opens with request code 2, which returns through updatePriority,
            // and the current priority type id is the only preselection.
            TaskSection.DETAIL_PRIORITY -> requireView().setTags(2,
                listOf(getCurrentStateId())
            )
            TaskSection.DETAIL_ASSIGNEES -> requireView().setAssignees(
                1,
                taskId,
                assigneeIds
            )
            else -> {
            }
        }
    }

    override fun getLabel() {
        super.getLabel()
        // Child presenters are bound after the base setup: commentsPresenter and
        // entityActionsPresenter through bindPresenter, and timerOwnerPresenter through
        // attachPresenter.
        bindPresenter(commentsPresenter)
        attachPresenter(timerOwnerPresenter)
        bindPresenter(entityActionsPresenter)
    }

    override fun onTimeEntryUpdated() {
        timerOwnerPresenter.onTimeEntryUpdated()
    }

    override fun shouldRefreshOnResume(): Boolean {
        // Returning true makes the screen refresh on every resume.
        return true
    }

    fun onRangeSelected() {
        requireView().openSubtasks(taskId, projectId)
    }

    override fun showReply(uiModel: CommentUiModel) {
        commentsPresenter.showReply(uiModel)
    }

    override fun onClicked() {
        entityActionsPresenter.copyEntityLink(task, StringIds.defaultEntityLink, true)
    }

    fun onProjectClicked() {
        requireView().onProjectRemoved(projectId)
    }

    override fun showHeader(reactionUiModel: ReactionUiModel) {
        commentsPresenter.showHeader(reactionUiModel)
    }

    override fun getText(): String? {
        // Supplies the HtmlRenderer.TextSource text from the comments presenter.
        return commentsPresenter.text
    }

    /**
     * Throws NullPointerException until processorDelegate holds a task, so canEditTask, the click
     * handlers and the picker openers must only run after the task has loaded.
     */
    private val task: Task
        get() {
            return processorDelegate.task!!
        }

    private fun applyTask(task: Task, forceRefresh: Boolean) {
        // The processor's key for the task and the refresh flag go to onUploadProgress.
        onUploadProgress(processorDelegate.getKey(task), forceRefresh)
    }

    private fun applyProjectId(projectId: Long, forceRefresh: Boolean) {
        // only adopt the task's project while no valid project is set yet
        if (BusinessIdEntity.isValidId(this.projectId)) {
            return
        }
        onProjectChanged(projectId)
        projectInteractor.setEnabled(forceRefresh)
        timerOwnerPresenter.setEnabled(forceRefresh)
    }

    private fun showBoardColumn() {
        val task = task
        val projectId = task.projectId
        val stateId = task.state.boardColumnId
        // Opens the board-column picker with request code 7, scoped to the task's own project and
        // preselecting its current column.
        requireView().setOwners(7, projectId, listOf(stateId))
    }

    private fun showDueDate() {
        val task = task
        // Both date pickers receive the start and due dates, and the last argument is the date
        // being edited: the due date here with code 6, the start date in showStartDate with code
        // 5.
        requireView().setDates(
            6,
            task.startDate,
            task.dueDate,
            task.dueDate
        )
    }

    private fun showStartDate() {
        val task = task
        requireView().setDueDates(
            5,
            task.startDate,
            task.dueDate,
            task.startDate
        )
    }

    private fun handleFirstAction(action: CollapsibleUiModel) {
        // Runs for sections that are now collapsed, and only the subtasks section reports
        // analytics.onClose.
        if (action is SubtasksContainer) {
            analytics.onClose()
        }
    }

    private fun handleOtherAction(action: CollapsibleUiModel) {
        // Runs for sections that are now expanded: details, files and time logs each make one
        // analytics call, and the subtasks section makes none.
        when (action) {
            is DetailsContainer -> {
                analytics.onBack()
            }
            is FilesContainer -> {
                analytics.showFooter()
            }
            is TimeLogsContainer -> {
                analytics.hideFooter()
            }
        }
    }

    private fun dispatchTimeAction(action: CollapsibleUiModel) {
        if (action.isCollapsed) {
            handleFirstAction(action)
        } else {
            handleOtherAction(action)
        }
    }

    private fun canEditTask(): Boolean {
        return task.canEdit()
    }

    private fun discardSubtaskDraft() {
        // The safe calls make this a no-op when there is no model or no subtasks section.
        processorDelegate.detailModel?.subtasksSection?.clearDraft()
    }

    private fun getCurrentStateId(): Long {
        // Throws when no detail model exists yet; the value becomes the preselected id in the
        // priority picker.
        return processorDelegate.detailModel!!.priorityDetail.priority.type.id
    }

    private fun isNotBusy(): Boolean {
        return !processorDelegate.hasPending()
    }

    private fun isResultOkCheck(resultCode: Int): Boolean {
        return resultCode == Activity.RESULT_OK
    }

    private fun updateAssignees(result: PickerResult) {
        taskInteractor.setAssignees(taskId, result.selectedIds)
    }

    private fun updateBoardColumn(result: BoardColumnPickerResult) {
        // first() throws NoSuchElementException on an empty selection, so the picker must return
        // at least one id.
        taskInteractor.setBoardColumn(taskId, result.selectedIds.first())
    }

    private fun updateTaskDescription(result: TextEditorResult) {
        taskInteractor.setDescription(taskId, result.text)
    }

    private fun updateDueDate(result: TaskDatePickerResult) {
        // Keeps the picked start date and converts the edited due date with toDate();
        // updateStartDate below does the same with the roles swapped and the "start_date" tag.
        taskInteractor.setStartDueDates(taskId, result.startDate, result.toDate(), "due_date")
    }

    private fun updatePriority(result: PriorityPickerResult) {
        taskInteractor.setPriority(taskId, result.selectedPriorityValue)
    }

    private fun updateStartDate(result: TaskDatePickerResult) {
        taskInteractor.setStartDueDates(taskId, result.toDate(), result.dueDate, "start_date")
    }

    private fun updateTags(result: PickerResult) {
        val ids = result.selectedIds
        // A false result from applyTagIds shows a confirm dialog with an empty action, yet setTags
        // still runs with whatever tagIds tagsByIdInteractor holds afterwards.
        if (!tagsByIdInteractor.applyTagIds(ids)) {
            requireView().showConfirm(StringIds.tagsErrorTitle, StringIds.tagsErrorMessage) { }
        }
        taskInteractor.setTags(taskId, tagsByIdInteractor.tagIds)
    }

    private fun toggleCompletion(task: Task) {
        // Uses the same rules as onSubtaskToggled, but for the main task and always with haptic
        // feedback.
        if (!task.isCompletable()) {
            return
        }
        if (!task.userCanComplete()) {
            requireView().makeSnackbarFromRes(StringIds.taskCannotBeCompleted, -1)
            return
        }
        completionHandler.vibrateStart()
        taskInteractor.setCompleted(taskId, !task.isCompleted)
    }

    private fun showTimeLogError() {
        val message = StringIds.timeLogErrorMessage
        requireView().makeSnackbarFromRes(message, 0)
    }

    private fun updateTaskName(result: TextEditorResult) {
        // text!! throws when the editor returns no text; the description path passes its text
        // unchecked.
        taskInteractor.setTitle(taskId, result.text!!)
    }

    private val timeLogItemProcessor: TimeLogItemsFactory
        get() {
            // Looked up on every access, and the cast fails if the secondary under timeLogsKey is
            // not a TimeLogItemsFactory. PersonsLoader reads it while being built in onInitViews,
            // so the processor must already hold it at that point.
            return processorDelegate.getSecondary(TaskDetailPresenter2.timeLogsKey) as TimeLogItemsFactory
        }

    /**
     * Receives the main task stream: task lists go to setTasks, ticks collapse a subtask, and
     * errors close the comments presenter after the base error handling.
     */
    private inner class TaskDataListener : ProcessorBinding(), TaskEditor.TaskEditorListener {
        override fun showTasks(tasks: List<Task>) {
            processorDelegate.setTasks(tasks)
        }

        override fun onTick(taskId: Long) {
            processorDelegate.collapseSubtask(taskId)
        }

        override fun showErrorWithParams(forceRefresh: Boolean, dataParams: DataParams) {
            super.showErrorWithParams(forceRefresh, dataParams)
            commentsPresenter.close()
        }

        override fun onData(data: Task, dataParams: DataParams) {
            // Order matters: the task reaches the processor before the project is resolved, and
            // loading is hidden and editability set only afterwards.
            applyTask(data, dataParams.forceRefresh)
            applyProjectId(data.projectId, dataParams.forceRefresh)
            requireView().hideLoading()

            val canEdit = data.canEdit()
            requireView().setEditable(canEdit)
            // Runs when projectId is still -1L after applyProjectId, for example when the task
            // itself carries -1L.
            if (projectId == -1L) {
                onProjectChanged(data.projectId)
                projectInteractor.setEnabled(dataParams.forceRefresh)
            }

            // Both snapshots are replaced rather than merged, so removed assignees and tags drop
            // out.
            assigneeIds.clear()
            assigneeIds.addAll(data.assigneesIds)

            tagIds.clear()
            tagIds.addAll(data.tags.map(Tag::id))
        }
    }

    /**
     * Converts TaskAssignees into their people list under assigneesKey; TaskPersonsLoader below
     * does the same for followers under followersKey.
     */
    private inner class TaskPersonsListener :
        DelegateBinding<TaskAssignees, List<PersonInfo>>(
            processorDelegate,
            TaskDetailPresenter2.assigneesKey
        ),
        TaskListView.TaskItemCallback {
        override fun toSecondaryData(assignees: TaskAssignees): List<PersonInfo> {
            return assignees.people
        }
    }

    private inner class TaskPersonsLoader :
        DelegateBinding<TaskFollowers, List<PersonInfo>>(
            processorDelegate,
            TaskDetailPresenter2.followersKey
        ),
        TaskListView.TaskDetailCallback {
        override fun toSecondaryData(followers: TaskFollowers): List<PersonInfo> {
            return followers.people
        }
    }

    /**
     * Passes the creator PersonInfo to the processor under creatorKey with no conversion.
     */
    private inner class PersonInfoListener :
        SecondaryDelegateBinding<PersonInfo>(processorDelegate, TaskDetailPresenter2.creatorKey),
        TaskListView.PersonCallback

    /**
     * Routes subtask events: an id expands that subtask, a refresh reloads the subtasks, and a
     * page appends its tasks.
     */
    private inner class TaskEntityListener : ProcessorBinding(), TaskListView.TaskCallback {
        override fun onTaskId(taskId: Long) {
            processorDelegate.expandSubtask(taskId)
        }

        override fun onRefresh() {
            processorDelegate.refreshSubtasks()
        }

        override fun onSecondaryData(taskPage: TaskPage) {
            processorDelegate.addTasks(taskPage.list())
        }
    }

    private inner class TaskListListener : ProcessorBinding(), TaskListView.TaskListCallback {
        override fun onSecondaryData(taskList: TaskList) {
            processorDelegate.setTaskList(taskList)
        }
    }

    /**
     * The project name goes to the view and the whole project to the processor.
     */
    private inner class ProjectListener : ProcessorBinding(), DataCallback<Project> {
        override fun onData(data: Project, dataParams: DataParams) {
            requireView().setProjectName(data.name)
            processorDelegate.setProject(data)
        }
    }

    private inner class BoardColumnListener :
        SecondaryDelegateBinding<BoardColumn>(processorDelegate, TaskDetailPresenter2.boardColumnKey),
        TaskListView.ColumnCallback {
        /**
         * Resets the board-column secondary kept under boardColumnKey.
         */
        override fun onColumnSelected() {
            processorDelegate.getSecondary<BoardColumn>(TaskDetailPresenter2.boardColumnKey).reset()
        }
    }

    /**
     * Built on processorDelegate and the haptic controller; onViewCreated registers it with
     * createSubtaskInteractor and onViewDestroyed removes it.
     */
    private inner class CreateSubtaskListener :
        DraftTaskPresenter.DraftTaskCallback(processorDelegate, hapticFeedbackManager),
        DraftTaskOperations.DraftTaskHost

    /**
     * Updates the time-log secondary: a timeout marks the log synced with true, while single
     * entities and pages are passed through countSecondary.
     */
    private inner class TimeLogListener : ProcessorBinding(), TaskListView.TimeLogCallback {
        override fun onTimeout(timeLogId: Long) {
            onTimeLogSynced(timeLogId)
        }

        fun onTimeLogSynced(timeLogId: Long) {
            timeLogItemProcessor.markSynced(timeLogId, true)
        }

        override fun onEntity(data: Any?, dataParams: DataParams) {
            // A null or non-TimeLog value fails the cast, and a valid single log is wrapped in a
            // one-element list.
            processorDelegate.countSecondary(TaskDetailPresenter2.timeLogsKey, listOf(data as TimeLog))
        }

        override fun onSecondaryData(data: TimeLogPage) {
            processorDelegate.countSecondary(TaskDetailPresenter2.timeLogsKey, data.list())
        }
    }

    /**
     * Bound to the time-log factory rather than to processorDelegate, keyed by peopleKey.
     */
    private inner class PersonsLoader :
        SecondaryDelegateBinding<List<Person>>(timeLogItemProcessor, TimeLogItemsFactory.peopleKey),
        TaskListView.AssigneeCallback

    /**
     * Error handler for task changes that maps errors with TaskChangeErrorMapper and uses the
     * haptic controller.
     */
    private inner class TaskIdsLoader :
        HapticErrorPresenter<List<Long>, Task>(
        hapticFeedbackManager,
        TaskChangeErrorMapper(),
        this@TaskDetailPresenter
    ) {
        /**
         * Resolved through requireView on each access, so it needs an attached view whenever it is
         * read.
         */
        override val presenter: DialogController
            get() = requireView()
    }
}
