/*
 * Builds the data for a task detail screen by combining a primary task presenter with eight
 * secondary sources: assignees, available people, subtasks, board column, comments, followers,
 * creator and time logs. awaitLatch wraps taskProcessor in a CompoundProcessor and registers each
 * source under a key, with a post-process step that writes that source's result into the shared
 * TaskDetailItems model. Apart from that build, this class forwards calls. Subtask calls go to
 * subtasksProcessor, and project, task-list and draft calls go to taskProcessor. The init block
 * sets the sort comparators on three sources when the object is constructed, so they are in place
 * before any compound processor is built.
 */
package com.zalvalin.projects.core.task.detail2

import android.os.Bundle
import app.processor.secondary.CompoundProcessor
import app.processor.secondary.SecondaryProcessorInfo
import app.processor.secondary.listProcessorFor
import app.processor.secondary.processorFor
import app.ui.model.processor.delegate.ListUiModelProcessor
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.time.log.TimeLog
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiDataSource
import com.zalvalin.projects.core.comment.processor.CommentListProcessor
import com.zalvalin.projects.core.comment.processor.CommentProcessorKeys
import com.zalvalin.projects.core.mention.people.PersonListAdapter
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel
import com.zalvalin.projects.core.people.comparator.ItemNameComparator
import com.zalvalin.projects.core.people.source.PersonInfoSource
import com.zalvalin.projects.core.people.source.PersonInfoLazySource
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.field.detail.FollowersField
import com.zalvalin.projects.core.detail.row.AssigneesDetail
import com.zalvalin.projects.core.detail.row.CreatedByDetail
import com.zalvalin.projects.core.detail.container.SubtasksContainer
import com.zalvalin.projects.core.subtasks.model.SubtasksUiModelProcessor
import com.zalvalin.projects.core.presenter.ItemUpdater
import com.zalvalin.projects.core.task.filter.model.ItemComparators
import com.zalvalin.projects.core.timelog.list.SortComparators
import com.zalvalin.projects.core.timelog.list.TimeLogItemsFactory
import com.zalvalin.projects.core.timelog.list.TimeLogUiModel

class TaskDetailPresenter2(
    private val taskProcessor: TaskDetailPresenter,
    private val assigneesProcessor: PersonInfoSource,
    private val availablePeopleProcessor: PersonListAdapter,
    private val subtasksProcessor: SubtasksUiModelProcessor,
    private val commentsUiModelProcessor: CommentListProcessor,
    private val followersProcessor: PersonInfoSource,
    private val createdByProcessor: PersonInfoLazySource,
    private val boardColumnProcessor: BoardColumnUiDataSource,
    private val timeLogsProcessorDelegate: TimeLogItemsFactory,
) : CommentProcessorKeys<Task, TaskDetailItems>(), ItemUpdater<Task> {

    /**
     * Uses `!!`, so reading this before taskProcessor has an entity throws NullPointerException.
     */
    val task: Task
        get() = taskProcessor.entity!!

    /**
     * Exposes the inherited current model, which can be null, so callers must handle the case
     * where no model exists yet.
     */
    val detailModel: TaskDetailItems?
        get() = current

    /**
     * The delegate itself: its sort goes to the list processor it creates.
     */
    private val timeLogsItemsProcessor: ListUiModelProcessor<TimeLog, TimeLogUiModel>
        get() = timeLogsProcessorDelegate

    /**
     * Sets the ordering once at construction. Assignees are sorted by name, subtasks by the shared
     * task comparator, and time logs by the time-log comparator.
     */
    init {
        assigneesProcessor.sort(ItemNameComparator())
        subtasksProcessor.sort(ItemComparators.INSTANCE.comparator)
        timeLogsItemsProcessor.sort(SortComparators.INSTANCE.comparator)
    }

    fun setTasks(tasks: List<Task>) {
        subtasksProcessor.setTasks(tasks)
    }

    override fun updateItem(id: Long, item: Task) {
        subtasksProcessor.updateItem(id, item)
    }

    fun setProject(project: Project) {
        taskProcessor.setProject(project)
    }

    /**
     * Hands the same nullable bundle to both delegates, restoring subtask state first and then the
     * task draft.
     */
    fun restoreState(bundle: Bundle?) {
        subtasksProcessor.restoreState(bundle)
        taskProcessor.restoreDraft(bundle)
    }

    /**
     * Writes subtask state and the draft into one outState in the same order that restoreState
     * reads them.
     */
    fun saveState(outState: Bundle) {
        subtasksProcessor.saveState(outState)
        taskProcessor.saveDraft(outState)
    }

    /**
     * Expanding is forwarded as removeSubtaskById, and collapsing below is forwarded as
     * confirmSubtask. Both pass the id through unchanged.
     */
    fun expandSubtask(subtaskId: Long) {
        subtasksProcessor.removeSubtaskById(subtaskId)
    }

    fun collapseSubtask(subtaskId: Long) {
        subtasksProcessor.confirmSubtask(subtaskId)
    }

    fun setTaskList(taskList: TaskList) {
        taskProcessor.setTaskList(taskList)
    }

    fun addTasks(tasks: List<Task>) {
        subtasksProcessor.appendTasks(tasks)
    }

    fun refreshSubtasks() {
        subtasksProcessor.resetSubtasks()
    }

    override fun removeItem(id: Long) {
        subtasksProcessor.removeItem(id)
    }

    override fun renameItem(id: Long, title: CharSequence) {
        subtasksProcessor.renameItem(id, title)
    }

    /**
     * Each call builds a fresh CompoundProcessor with taskProcessor as the primary. Secondary
     * sources are added in code order: assignees, available people, subtasks, board column,
     * comments, followers, creator, time logs.
     */
    override fun awaitLatch(): CompoundProcessor<Task, TaskDetailItems> {
        val builder = CompoundProcessor.Builder(taskProcessor)
        SecondaryProcessorInfo.Builder<TaskDetailItems, _, _>(assigneesProcessor).apply {
            withProcessorKey(assigneesKey)
            // Only the assignees and followers sources are registered with withSettings(true).
            withSettings(true)
            withPostProcess { task, persons ->
                val header = task.header
                // The same persons list fills both the header badge, which has a fixed id and the
                // assignees title, and the assignees detail row. This keeps the two views of
                // assignees in step.
                val multiPeopleModel = PeopleBadgeModel(
                    id = -8736538475L,
                    titleResId = StringIds.assigneesTitle,
                    people = persons,
                )
                header.assignees = multiPeopleModel
                // The `as` cast throws ClassCastException if the detail stored for
                // DETAIL_ASSIGNEES is not an AssigneesDetail. The followers and created-by casts
                // below behave the same way.
                val taskAssigneesDetail = task.getRequiredDetail(
                    TaskSection.DETAIL_ASSIGNEES
                ) as AssigneesDetail
                taskAssigneesDetail.setPeople(persons)
            }
            builder.addProcessor(build())
        }

        SecondaryProcessorInfo.Builder<TaskDetailItems, _, _>(availablePeopleProcessor).apply {
            withProcessorKey(availablePeopleKey)
            // This result is not written into the model. It is handed back to taskProcessor
            // through updateAvailablePeople.
            withPostProcess { _, peopleAdapterItems ->
                taskProcessor.updateAvailablePeople(peopleAdapterItems)
            }
            builder.addProcessor(build())
        }

        SecondaryProcessorInfo.Builder<TaskDetailItems, _, _>(subtasksProcessor).apply {
            withProcessorKey(subtasksKey)
            // Replaces the whole subtask list in the section with the source's latest result.
            withPostProcess { task, subtasks ->
                task.subtasksSection.subtasks = subtasks
            }
            builder.addProcessor(build())
        }

        SecondaryProcessorInfo.Builder<TaskDetailItems, _, _>(boardColumnProcessor).apply {
            withProcessorKey(boardColumnKey)
            // Only the column's name is used; it replaces the text of the board-column detail row.
            withPostProcess { task, boardColumn ->
                task.getRequiredDetail(TaskSection.DETAIL_BOARD_COLUMN).updateText(
                    boardColumn.name
                )
            }
            builder.addProcessor(build())
        }

        SecondaryProcessorInfo.Builder<TaskDetailItems, _, _>(commentsUiModelProcessor).apply {
            withProcessorKey(commentsKey)
            // Comments go to the comments container rather than a detail row.
            withPostProcess { task, comments ->
                task.commentsContainer.updateComments(comments)
            }
            builder.addProcessor(build())
        }

        SecondaryProcessorInfo.Builder<TaskDetailItems, _, _>(followersProcessor).apply {
            withProcessorKey(followersKey)
            withSettings(true)
            withPostProcess { task, followers ->
                val taskFollowersDetail =
                    task.getRequiredDetail(TaskSection.DETAIL_FOLLOWERS) as FollowersField
                taskFollowersDetail.setPeople(followers)
            }
            builder.addProcessor(build())
        }

        SecondaryProcessorInfo.Builder<TaskDetailItems, _, _>(createdByProcessor).apply {
            withProcessorKey(creatorKey)
            // The creator key is built with processorFor rather than listProcessorFor. So this
            // step receives one PersonInfo and binds it, instead of setting a list of people.
            withPostProcess { task, personInfo ->
                val taskAssigneesDetail = task.getRequiredDetail(
                    TaskSection.DETAIL_CREATED_BY
                ) as CreatedByDetail
                taskAssigneesDetail.bindPerson(personInfo)
            }
            builder.addProcessor(build())
        }

        SecondaryProcessorInfo.Builder<TaskDetailItems, _, _>(timeLogsProcessorDelegate).apply {
            withProcessorKey(timeLogsKey)
            // The section's time logs are replaced by the output of the delegate, which was sorted
            // in init.
            withPostProcess { task, timeLogs ->
                task.timeLogsSection.timeLogs = timeLogs
            }
            builder.addProcessor(build())
        }

        return builder.build()
    }

    /**
     * List-valued sources get keys from listProcessorFor, and single-value sources such as the
     * creator and board column get keys from processorFor. The string passed in names each key.
     */
    companion object {

        @JvmField
        val subtasksKey = "subtasks".listProcessorFor(Task::class)
        @JvmField
        val assigneesKey = "task_assignees".listProcessorFor(PersonInfo::class)
        @JvmField
        val followersKey = "task_followers".listProcessorFor(PersonInfo::class)
        @JvmField
        val creatorKey = "task_creator".processorFor(PersonInfo::class)
        @JvmField
        val boardColumnKey = "task_board_column".processorFor(BoardColumn::class)

        @JvmField
        val timeLogsKey = "time_logs".listProcessorFor(TimeLog::class)
    }
}
