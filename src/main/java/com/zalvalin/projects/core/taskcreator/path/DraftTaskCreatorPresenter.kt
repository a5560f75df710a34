/*
 * Drives a task-creation screen: it edits a DraftTask through DraftTaskEditor and mirrors every
 * change onto TaskDetailScreen. Clicking a detail row opens a picker under a fixed request code,
 * and onActivityResult routes the picked values back to setters that update both the editor and
 * the view. Raw people, tags and columns from editor callbacks are pushed into four item
 * processors, and listeners on those processors turn the results into badges, tag chips and column
 * names. Project, task-list and column ids come from setArguments or from the path presenter's
 * listener and are pushed to both the editor and the path presenter. Listeners registered in
 * onViewCreated and onInitViews are cleared again in onViewDestroyed and onReleaseResources.
 */
package com.zalvalin.projects.core.taskcreator.path

import android.app.Activity
import android.content.Intent
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.creator.DraftTask
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnPickerResult
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiDataSource
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiModel
import com.zalvalin.projects.core.common.view.task.DatesUiModel
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.people.comparator.ItemNameComparator
import com.zalvalin.projects.core.people.source.PersonSource
import com.zalvalin.projects.core.comparator.name.NameComparators
import com.zalvalin.projects.core.comparator.name.TagItemProcessor
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.task.util.TaskPriority
import com.zalvalin.projects.core.datepicker.result.TaskDatePickerResult
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.field.detail.BoardColumnField
import com.zalvalin.projects.core.field.detail.DetailField
import com.zalvalin.projects.core.field.detail.EstimatedTimeField
import com.zalvalin.projects.core.field.detail.FollowersField
import com.zalvalin.projects.core.field.detail.PriorityField
import com.zalvalin.projects.core.field.detail.PrivacyField
import com.zalvalin.projects.core.field.detail.TypeOrderComparator
import com.zalvalin.projects.core.priority.picker.PriorityPickerResult
import com.zalvalin.projects.core.taskdetail.contract.TaskDetailScreen
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorResult
import com.zalvalin.projects.core.detail.row.DateDetail
import com.zalvalin.projects.core.attachment.AttachmentView
import com.zalvalin.projects.core.attachment.LoadingView
import com.zalvalin.projects.core.file.attachment.AttachmentUploadPresenterBase
import com.zalvalin.projects.core.compose.SendButtonView
import com.zalvalin.projects.core.draft.send.DraftSendPresenter
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.getPickerResult
import app.loader.callback.StatusCallback
import app.locale.ExtendedContract
import app.task.creator.DraftTaskEditor
import app.task.creator.DraftTaskEditor.DraftTaskListener
import app.task.update.setAssignees
import app.task.update.setBoardColumn
import app.task.update.setDescription
import app.task.update.setPeopleInPrivacyIds
import app.task.update.setPeopleToNotifyIds
import app.task.update.setPriority
import app.task.update.setStartDueDates
import app.task.update.setTags
import app.task.update.setTitle
import app.cache.draft.SendResult.InvalidField
import entity.repository.Repository
import view.callback.DialogController
import java.util.Date

/**
 * The two PersonSource instances are kept apart: assigneesProcessor feeds the assignees badge and
 * peopleInPrivacyProcessor feeds the privacy badge. TaskDetailScreen is the view type given to the
 * base presenter, so the casts of view below rely on it.
 */
internal class DraftTaskCreatorPresenter(
    private val createTaskInteractor: DraftTaskEditor,
    restoreDraftStatePresenter: DraftCallback,
    private val taskCreatorPathPresenter: TaskDetailFieldsView,
    private val uploadAttachmentPresenter: AttachmentView,
    private val assigneesProcessor: PersonSource,
    private val peopleInPrivacyProcessor: PersonSource,
    private val boardColumnItemProcessor: BoardColumnUiDataSource,
    private val tagItemModelProcessor: TagItemProcessor,
    private val systemSettingsProvider: ExtendedContract,
    private val hapticFeedbackManager: HapticFeedbackController,
    analytics: DraftActions
) : DraftSendPresenter<TaskDetailScreen, Long, DraftTask, Task, DraftTaskListener>(
    restoreDraftStatePresenter,
    createTaskInteractor,
    hapticFeedbackManager,
    analytics
),
    TaskDetailFieldsScreen, LoadingView {

    /**
     * Starts at -1 and stays there until onProjectChanged runs. hasProject checks this value, so
     * no picker opens before a project is set.
     */
    private var projectId: Long = -1

    /**
     * Holds -1 until setTaskListId runs. Other code can read it, but only setTaskListId writes it.
     */
    var tasklistId: Long = -1
        private set

    /**
     * Stays null until setArguments finishes. While it is null, applyArgsProject and
     * applyArgsDescription do nothing and onDraftChanged falls back to the draft's own column.
     */
    private var taskCreatorArgs: TaskCreatorArguments? = null

    /**
     * The comparators are set at construction, before any load listener is attached, so every list
     * the processors deliver is already sorted by name.
     */
    init {
        assigneesProcessor.sort(ItemNameComparator())
        tagItemModelProcessor.sort(NameComparators.INSTANCE.nameComparator)
    }

    /**
     * Opens the task-list picker without the hasProject check used by the other pickers.
     */
    override fun onSecondLevelClicked() {
        taskCreatorPathPresenter.openTaskListPicker()
    }

    override fun hideLoading() {
        uploadAttachmentPresenter.hideLoading()
    }

    /**
     * Opens the tag picker under code 666 with the draft's current tag ids preselected;
     * onActivityResult sends the result to onTagsResult.
     */
    override fun onPickerClicked() {
        val task = draft
        if (!hasProject()) {
            return
        }

        (view as TaskDetailScreen).showTagPicker(666, task.tagIds)
    }

    /**
     * Only the editor is updated, because the text already comes from the view.
     */
    override fun onTitleChanged(title: CharSequence) {
        createTaskInteractor.setTitle(title = title)
    }

    private fun showDescription(description: CharSequence?) {
        requireView().setDescription(description)
    }

    /**
     * Used when the column selection is cleared: for id 0 in PathSelectionListener and from
     * BoardColumnCallback.onColumnSelected.
     */
    private fun showColumnNoneLabel() {
        (view as TaskDetailScreen).setBoardColumnName(
            requireView().resources.getString(StringIds.taskBoardColumnNone)
        )
    }

    /**
     * The draft stores priority as a key string; TaskPriority.fromKey turns it into the value that
     * PriorityField shows.
     */
    private fun showPriority(priority: String) {
        (view as TaskDetailScreen).setPriority(PriorityField(TaskPriority.fromKey(priority)))
    }

    /**
     * Builds three models from the same pair of dates, a combined range plus separate start and
     * due rows, so all of them stay in step.
     */
    private fun showDates(startDate: Date?, dueDate: Date?) {
        val viewLocal = view as TaskDetailScreen
        viewLocal.showDates(
            createDateRangeItem(startDate, dueDate), createStartDateItem(startDate), createDueDateItem(dueDate)
        )
    }

    /**
     * Maps a tapped detail row to its picker. Each picker's request code comes back through
     * onActivityResult, and any row type not listed shows a generic error snackbar.
     */
    override fun onFieldClicked(item: DetailField) {
        val task = draft

        if (!hasProject()) {
            return
        }

        when (item.type) {
            // The picker receives the current priority id as a one-element preselection list.
            TaskSection.DETAIL_PRIORITY -> {
                val priority = TaskPriority.fromKey(task.priority)
                (view as TaskDetailScreen).showPriorityPicker(888, listOf(priority.id))
            }
            // Opens under code 777, limited to the draft's project and preselecting its current
            // column.
            TaskSection.DETAIL_BOARD_COLUMN -> (view as TaskDetailScreen).showBoardColumnPicker(
                777,
                task.projectId,
                listOf(task.columnId)
            )
            TaskSection.DETAIL_PRIVACY -> (view as TaskDetailScreen).showPrivacyPicker(
                999,
                task.projectId,
                task.tasklistId,
                task.peopleInPrivacyIds
            )
            TaskSection.DETAIL_START_DATE -> onSelectDate()
            // The due-date row goes through onClearDate, which opens the timeline picker under
            // code 555; its result reaches onDueDateResult.
            TaskSection.DETAIL_DUE_DATE -> onClearDate()
            else -> requireView().makeSnackbarFromRes(StringIds.errorMessage, -1)
        }
    }

    /**
     * Opens the date picker under code 454 with both current dates; the start date is passed again
     * as the focused value. The result goes to onStartDateResult.
     */
    override fun onSelectDate() {
        val task = draft
        if (!hasProject()) {
            return
        }

        requireView().setDates(
            454,
            task.startDateObject,
            task.dueDateObject,
            task.startDateObject
        )
    }

    /**
     * Same picker as onSelectDate but under code 555, with the due date as the focused value; the
     * result goes to onDueDateResult.
     */
    override fun onClearDate() {
        val task = draft
        if (!hasProject()) {
            return
        }

        requireView().setTimeline(
            555,
            task.startDateObject,
            task.dueDateObject,
            task.dueDateObject
        )
    }

    /**
     * Asks the path presenter to reload its data.
     */
    override fun onFirstLevelClicked() {
        taskCreatorPathPresenter.onRefresh()
    }

    /**
     * Opens the followers picker under code 444. The current assignees are passed along with the
     * followers so the picker can take both into account.
     */
    override fun onOptionClicked() {
        val task = draft

        if (!hasProject()) {
            return
        }

        (view as TaskDetailScreen).showPeopleToNotifyPicker(
            444,
            task.projectId,
            task.tasklistId,
            task.followersIds,
            task.assigneesIds
        )
    }

    /**
     * Opens the assignees picker under code 333, scoped to the draft's project and task list.
     */
    override fun onAssigneesClicked() {
        val task = draft

        if (!hasProject()) {
            return
        }
        (view as TaskDetailScreen).showAssigneesPicker(
            333,
            task.projectId,
            task.tasklistId,
            task.assigneesIds
        )
    }

    override fun onDescriptionChanged(charSequence: CharSequence?) {
        createTaskInteractor.setDescription(description = charSequence)
    }

    /**
     * Attaches the listeners that carry processed data to the view. It is called from
     * onViewCreated and undone in onViewDestroyed.
     */
    private fun logout() {
        assigneesProcessor.addLoadListener(AssigneesLoadCallback())
        peopleInPrivacyProcessor.addLoadListener(PrivacyLoadCallback())
        boardColumnItemProcessor.addLoadListener(TasklistLoadCallback())
        tagItemModelProcessor.addLoadListener(TagItemsLoadCallback())
    }

    /**
     * Each processor's listener is cleared before reset, so nothing reset or loaded later calls
     * back into a destroyed view.
     */
    override fun onViewDestroyed() {
        super.onViewDestroyed()
        assigneesProcessor.addLoadListener(null)
        assigneesProcessor.reset()
        peopleInPrivacyProcessor.addLoadListener(null)
        peopleInPrivacyProcessor.reset()
        boardColumnItemProcessor.addLoadListener(null)
        boardColumnItemProcessor.reset()
        tagItemModelProcessor.addLoadListener(null)
        tagItemModelProcessor.reset()
    }

    /**
     * Repaints the whole screen from a draft and is called when a draft is created or saved. The
     * people, tag and column setters also write the same values back into the editor.
     */
    override fun onDraftChanged(draft: DraftTask) {
        requireView().setTitle(draft.title)
        showDescription(draft.description)
        // Shows the attachment presenter's progress state while the draft is being applied.
        uploadAttachmentPresenter.showProgress()

        addAssignees(draft.assigneesIds)
        addFollowers(draft.followersIds)
        addPeopleInPrivacy(draft.peopleInPrivacyIds)
        showDates(draft.startDateObject, draft.dueDateObject)
        setTagIds(draft.tagIds)
        showPriority(draft.priority)

        // The column passed in the arguments wins over the draft's own column when it is valid
        val boardColumnId = taskCreatorArgs?.boardColumnId
        setColumnId(if (BoardColumn.isValidId(boardColumnId)) boardColumnId!! else draft.columnId)
    }

    /**
     * Registers the editor callbacks. Assignee and follower lists go to separate callbacks that
     * feed assigneesProcessor and peopleInPrivacyProcessor respectively.
     */
    override fun onInitViews() {
        createTaskInteractor.loadAssignees(PersonsLoadCallback())
        createTaskInteractor.loadFollowers(PeopleLoadCallback())
        createTaskInteractor.setBoardColumnListener(BoardColumnCallback())
        createTaskInteractor.loadTags(TagsLoadCallback())
        createTaskInteractor.setUriListener(AttachmentsUploader())
    }

    /**
     * Connects the editor to CreateTaskCallback, which receives draft creation, save, result and
     * validation events.
     */
    override fun onInitComponents() {
        bindInteractor(createTaskInteractor, CreateTaskCallback())
    }

    /**
     * The order matters. super runs first so the view is attached, then the path listener and
     * processor listeners are registered, and only then are the default detail rows and the
     * arguments' description shown.
     */
    override fun onViewCreated(view: TaskDetailScreen) {
        super.onViewCreated(view)
        taskCreatorPathPresenter.setListener(PathSelectionListener())
        logout()
        loadDetails()
        createTaskInteractor.setEnabled(false)
    }

    /**
     * Passes null to every registration made in onInitViews, so the editor keeps no callbacks into
     * this presenter.
     */
    override fun onReleaseResources() {
        createTaskInteractor.loadAssignees(null)
        createTaskInteractor.loadFollowers(null)
        createTaskInteractor.setBoardColumnListener(null)
        createTaskInteractor.loadTags(null)
        createTaskInteractor.setUriListener(null)
    }

    /**
     * The project is set first, then the task list, then the column. The arguments are stored
     * last, so later calls to applyArgsProject and onDraftChanged see them.
     */
    override fun setArguments(args: TaskCreatorArguments) {
        onProjectChanged(args.projectId)
        setTaskListId(args.taskListId)
        selectProjectId(args.boardColumnId)
        taskCreatorArgs = args
    }

    /**
     * One task-list id is kept in three places: this field, the editor and the path presenter's
     * selection.
     */
    override fun setTaskListId(tasklistId: Long) {
        this.tasklistId = tasklistId
        createTaskInteractor.setTaskListId(this.tasklistId)
        taskCreatorPathPresenter.setSelectedTaskListId(this.tasklistId)
    }

    override fun getProjectId(): Long = projectId

    /**
     * The new project id goes to the editor and the path presenter. Because it updates the field,
     * it also decides whether hasProject lets pickers open.
     */
    override fun onProjectChanged(projectId: Long) {
        this.projectId = projectId
        createTaskInteractor.onProjectChanged(this.projectId)
        taskCreatorPathPresenter.setProjectId(this.projectId)
    }

    /**
     * Cancelled results and results without data are dropped. The path presenter sees every
     * successful result before dispatch, and codes not listed below are left to it alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        taskCreatorPathPresenter.onActivityResult(requestCode, resultCode, data)
        // Request codes match the pickers opened by this presenter
        when (requestCode) {
            333 -> onAssigneesResult(data.getPickerResult())
            444 -> onFollowersResult(data.getPickerResult())
            454 -> onStartDateResult(data.getPickerResult())
            777 -> onBoardColumnResult(data.getPickerResult())
            555 -> onDueDateResult(data.getPickerResult())
            888 -> onPriorityResult(data.getPickerResult())
            666 -> onTagsResult(data.getPickerResult())
            999 -> onPrivacyResult(data.getPickerResult())
        }
    }

    /**
     * When the draft counts as empty for the column given in the arguments, column 0 is selected
     * before the base class sends it.
     */
    override fun pushDraftToSender() {
        val task = draft
        if (task.isEmpty(taskCreatorArgs?.boardColumnId)) {
            selectProjectId(0)
        }
        super.pushDraftToSender()
    }

    /**
     * The argument column and description are re-applied before the base completion runs, so the
     * next draft starts from the same arguments after success or failure alike.
     */
    override fun onSendComplete(isSuccess: Boolean) {
        applyArgsProject()
        applyArgsDescription()
        super.onSendComplete(isSuccess)
    }

    /**
     * Binds the path and attachment presenters after the base setup. The lambda reads
     * draft.attachmentsUri each time it is called, so it always sees the current draft.
     */
    override fun getLabel() {
        super.getLabel()

        bindPresenter(taskCreatorPathPresenter)
        uploadAttachmentPresenter.showTitle {
            draft.attachmentsUri
        }
        bindPresenter(uploadAttachmentPresenter)
    }

    override fun onProgressChanged(bytesUploaded: Int, totalUploadSize: Int) {
        uploadAttachmentPresenter.onProgressChanged(bytesUploaded, totalUploadSize)
    }

    /**
     * Returns the same label for every draft and ignores the argument.
     */
    override fun getDraftText(draft: DraftEntity): String {
        return "task"
    }

    /**
     * The editor reports whether it accepted the tags; if it did not, a confirm dialog with an
     * empty action is shown. An empty list hides the tag row, while a non-empty one is shown later
     * by TagItemsLoadCallback.
     */
    private fun setTagIds(tags: List<Long>) {
        val success = createTaskInteractor.setTags(tagIds = tags)
        if (!success) {
            (view as TaskDetailScreen).showConfirm(StringIds.errorTitle, StringIds.okButton) {
            }
        }

        if (tags.isEmpty()) {
            requireView().hideTags()
        }
    }

    /**
     * Evaluates to null and does nothing when no arguments have been set.
     */
    private fun applyArgsProject(): Unit? = taskCreatorArgs?.run {
        selectProjectId(boardColumnId)
    }

    /**
     * The description is written to both the editor and the view, and only when the arguments
     * carry one.
     */
    private fun applyArgsDescription(): Unit? = taskCreatorArgs?.run {
        description?.let {
            onDescriptionChanged(it)
            showDescription(it)
        }
    }

    /**
     * Shows the detail rows with empty values, clears both dates, then applies any description
     * from the arguments.
     */
    private fun loadDetails() {
        showDetailItems()
        showDates(null, null)
        applyArgsDescription()
    }

    /**
     * Every row starts with a default: no dates, NONE priority, no column, no followers and an
     * estimate of 0. TypeOrderComparator sets the display order, not the order of this list.
     */
    private fun showDetailItems() {
        val viewLocal = view as TaskDetailScreen
        val resources = requireView().resources
        val fields = listOf(
            createStartDateItem(null),
            createDueDateItem(null),
            PriorityField(TaskPriority.NONE),
            BoardColumnField(null, null),
            PrivacyField(resources),
            FollowersField(resources, emptyList()),
            EstimatedTimeField(resources, 0)
        ).sortedWith(TypeOrderComparator())

        viewLocal.setDetailFields(fields)
    }

    /**
     * Matches createStartDateItem except for the section, icon, label and empty-state text.
     */
    private fun createDueDateItem(date: Date?): DateDetail {
        return DateDetail(
            systemSettingsProvider.locale,
            TaskSection.DETAIL_DUE_DATE,
            ResourceIds.dueDateIcon,
            StringIds.dueDateLabel,
            date,
            StringIds.noDateText
        )
    }

    private fun createStartDateItem(date: Date?): DateDetail {
        return DateDetail(
            systemSettingsProvider.locale,
            TaskSection.DETAIL_START_DATE,
            ResourceIds.startDateIcon,
            StringIds.startDateLabel,
            date,
            StringIds.noStartDateText
        )
    }

    /**
     * Builds the combined start–due model that only showDates uses.
     */
    private fun createDateRangeItem(startDate: Date?, dueDate: Date?): DatesUiModel {
        return DatesUiModel(
            systemSettingsProvider.locale,
            -1,
            startDate,
            dueDate,
            StringIds.noDateText
        )
    }

    /**
     * Without a valid project the view asks for a path first (close() shows the path-required
     * message). Every picker launcher calls this first, so with the default -1 no picker opens.
     */
    private fun hasProject(): Boolean {
        return if (Project.isValidId(projectId)) {
            true
        } else {

            requireView().close()
            false
        }
    }

    private fun onPrivacyResult(result: PickerResult) {
        addPeopleInPrivacy(result.selectedIds)
    }

    private fun addPeopleInPrivacy(ids: List<Long>) {
        createTaskInteractor.setPeopleInPrivacyIds(ids = ids)
        requireView().setOptionBadgeNumber(draft.followersIds.size)
    }

    private fun onTagsResult(result: PickerResult) {
        setTagIds(result.selectedIds)
    }

    private fun onPriorityResult(result: PriorityPickerResult) {
        setPriority(result.selectedPriorityValue)
    }

    private fun setPriority(priority: String) {
        createTaskInteractor.setPriority(priority = priority)
        showPriority(priority)
    }

    /**
     * Keeps the picker's start date and takes the picked date as the due date, tagged with the
     * "due_date" update type.
     */
    private fun onDueDateResult(result: TaskDatePickerResult) {
        updateDates(result.startDate, result.toDate(), "due_date")
    }

    /**
     * Writes the dates to the editor first, then refreshes the three date models in the view.
     */
    private fun updateDates(startDate: Date?, dueDate: Date?, updateType: String) {
        createTaskInteractor.setStartDueDates(startDate = startDate, dueDate = dueDate, updateType = updateType)
        showDates(startDate, dueDate)
    }

    /**
     * first() throws on an empty list, so the result must carry at least one id.
     */
    private fun onBoardColumnResult(result: BoardColumnPickerResult) {
        setColumnId(result.selectedIds.first())
    }

    /**
     * The column goes to the path presenter and the editor, then loadBoardColumn(false) asks the
     * editor to load it.
     */
    private fun setColumnId(columnId: Long) {
        taskCreatorPathPresenter.setColumnId(columnId)
        createTaskInteractor.setBoardColumn(columnId = columnId)
        createTaskInteractor.loadBoardColumn(false)
    }

    private fun onFollowersResult(result: PickerResult) {
        addFollowers(result.selectedIds)
    }

    /**
     * The option badge shows the size of the list that was passed in.
     */
    private fun addFollowers(subscribers: List<Long>) {
        createTaskInteractor.setPeopleToNotifyIds(ids = subscribers)
        requireView().setOptionBadgeNumber(subscribers.size)
    }

    /**
     * Takes the picked date as the start date and keeps the picker's due date, tagged with the
     * "start_date" update type.
     */
    private fun onStartDateResult(result: TaskDatePickerResult) {
        updateDates(result.toDate(), result.dueDate, "start_date")
    }

    private fun onAssigneesResult(result: PickerResult) {
        addAssignees(result.selectedIds)
    }

    /**
     * Its callers pass column ids: the arguments' column, 0, or a path selection. The id goes to
     * the path presenter's removeItem and becomes the editor's board column.
     */
    private fun selectProjectId(projectId: Long) {
        taskCreatorPathPresenter.removeItem(projectId)
        createTaskInteractor.setBoardColumn(columnId = projectId)
    }

    /**
     * Only the editor is updated here. The assignees badge is refreshed by AssigneesLoadCallback
     * when assigneesProcessor delivers.
     */
    private fun addAssignees(ids: List<Long>) {
        createTaskInteractor.setAssignees(assigneeIds = ids)
    }

    /**
     * Turns the path presenter's selections into column, project and task-list updates on this
     * presenter.
     */
    private inner class PathSelectionListener : TaskDetailFieldsView.FieldListener {

        override fun onItemSelected(selectedId: Long) {
            // A selection of 0 also shows the "none" column label before it is applied.
            if (selectedId == 0L) {
                showColumnNoneLabel()
            }
            selectProjectId(selectedId)
        }

        /**
         * The name is ignored; modelId is used as the new project id.
         */
        override fun onNameChanged(modelId: Long, name: String) {
            onProjectChanged(modelId)
        }

        override fun onTaskListChanged(taskListId: Long) {
            setTaskListId(taskListId)
        }
    }

    /**
     * Wraps the loaded people in a badge model with the assignees title.
     */
    private inner class AssigneesLoadCallback : Repository.LoadListener<List<PersonHandleModel>> {
        override fun onLoaded(requestType: Long, model: List<PersonHandleModel>) {
            (view as TaskDetailScreen).showAssignees(
                PeopleBadgeModel(
                    -926601L,
                    StringIds.assigneesTitle,
                    model
                )
            )
        }

        /**
         * Reports the failure, then sets progress visibility from whether the request is still
         * uploading.
         */
        override fun onError(requestType: Long, throwable: Throwable) {
            onUploadError(requestType, throwable)
            onProgressVisibilityChanged(isUploading(requestType))
        }
    }

    /**
     * Same as AssigneesLoadCallback, but for the privacy people list and title.
     */
    private inner class PrivacyLoadCallback : Repository.LoadListener<List<PersonHandleModel>> {
        override fun onLoaded(requestType: Long, model: List<PersonHandleModel>) {
            (view as TaskDetailScreen).setPeopleInPrivacy(
                PeopleBadgeModel(
                    -926602L,
                    StringIds.privacyTitle,
                    model
                )
            )
        }

        override fun onError(requestType: Long, throwable: Throwable) {
            onUploadError(requestType, throwable)
            onProgressVisibilityChanged(isUploading(requestType))
        }
    }

    /**
     * Shows the loaded column's name on the column row.
     */
    private inner class TasklistLoadCallback : Repository.LoadListener<BoardColumnUiModel> {
        override fun onLoaded(requestType: Long, model: BoardColumnUiModel) {
            (view as TaskDetailScreen).setBoardColumnName(model.name)
        }

        override fun onError(requestType: Long, throwable: Throwable) {
            onUploadError(requestType, throwable)
            onProgressVisibilityChanged(isUploading(requestType))
        }
    }

    /**
     * Tags from the editor are pushed into tagItemModelProcessor, whose sorted models come back
     * through TagItemsLoadCallback.
     */
    private inner class TagsLoadCallback :
        ProcessorBinding(), StatusCallback<List<Tag>> {

        override fun onSecondaryData(data: List<Tag>) {
            tagItemModelProcessor.getKey(data)
        }
    }

    /**
     * isEmptyData tells the base binding when the list is empty. onLoaded runs the base handling
     * before showing the chips.
     */
    private inner class TagItemsLoadCallback : GenericModelBinding<List<TagItemUiModel>>() {
        override fun isEmptyData(data: List<TagItemUiModel>) = data.isEmpty()

        override fun onLoaded(requestType: Long, model: List<TagItemUiModel>) {
            super.onLoaded(requestType, model)
            requireView().showTags(model)
        }
    }

    /**
     * Registered through loadFollowers, yet it passes those people into peopleInPrivacyProcessor.
     */
    private inner class PeopleLoadCallback : ProcessorBinding(), StatusCallback<List<Person>> {

        override fun onSecondaryData(data: List<Person>) {
            peopleInPrivacyProcessor.getKey(data)
        }
    }

    /**
     * Registered through loadAssignees; it passes the people into assigneesProcessor, whose output
     * reaches AssigneesLoadCallback.
     */
    private inner class PersonsLoadCallback : ProcessorBinding(), StatusCallback<List<Person>> {

        override fun onSecondaryData(data: List<Person>) {
            assigneesProcessor.getKey(data)
        }
    }

    /**
     * The base class receives updateSendButton, so attachment changes refresh the send button. The
     * dialog and send-button views come from requireView on every access, never from a stored
     * reference.
     */
    internal inner class AttachmentsUploader : AttachmentUploadPresenterBase(
        this@DraftTaskCreatorPresenter::updateSendButton,
        uploadAttachmentPresenter,
        hapticFeedbackManager,
        this@DraftTaskCreatorPresenter,
        StringIds.attachmentsTitle
    ) {
        override val presenter: DialogController
            get() = requireView()

        override val attachmentView: SendButtonView
            get() = requireView()
    }

    /**
     * An editor report that a column is selected shows the "none" label, and column data is passed
     * on to boardColumnItemProcessor.
     */
    private inner class BoardColumnCallback : ProcessorBinding(), DraftTaskEditor.BoardColumnListener {
        override fun onColumnSelected() {
            showColumnNoneLabel()
        }

        override fun onSecondaryData(data: BoardColumn) {
            boardColumnItemProcessor.getKey(data)
        }
    }

    inner class CreateTaskCallback :
        DraftSenderCallback(StringIds.sendingMessage), DraftTaskListener {
        /**
         * Repaints the screen from the created draft, then shows the send confirmation.
         */
        override fun onDraftCreated(draft: DraftTask) {
            this@DraftTaskCreatorPresenter.onDraftChanged(draft)
            showSendConfirmation()
        }

        /**
         * Returns RESULT_OK with the new task id and this presenter's current projectId.
         */
        override fun onResultReceived(taskEntityId: Long) {
            requireView().updateResult(
                Activity.RESULT_OK,
                TaskCreatorResult(taskEntityId, projectId)
            )
        }

        override fun onDraftSaved(draft: DraftTask) {
            this@DraftTaskCreatorPresenter.onDraftChanged(draft)
        }

        /**
         * Only error code 1 shows a dialog; other codes are ignored here.
         */
        override fun onInvalidField(invalidField: InvalidField) {
            if (invalidField.firstErrorCode == 1) {
                requireView().showConfirm(StringIds.invalidFieldError, StringIds.okButton) {}
            }
        }

        override val presenter: DialogController
            get() = requireView()

        /**
         * Shows the discard dialog with an empty action; the updated draft itself is not used.
         */
        override fun onDraftUpdated(draft: DraftTask) {
            requireView().showDialog(
                StringIds.discardTitle,
                StringIds.discardButton
            ) {
            }
        }
    }
}
