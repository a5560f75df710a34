/*
 * Turns a Task entity into the TaskDetailItems model for the task detail screen. map calls one
 * helper per section (header, tags, subtasks, detail rows, files, comments, time logs) and passes
 * along the inherited availablePeople. The details, subtasks, files and time-log containers are
 * fields created once and updated in place on every call, so repeated mapping returns the same
 * container instances with refreshed values. The project and task-list rows are created without
 * text, and TaskDetailPresenter fills them in later.
 */
package com.zalvalin.projects.core.task.detail2

import android.content.res.Resources
import app.locale.ExtendedContract
import app.time2.Iso8601Dates
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.comment.processor.AvailablePeopleConverter
import com.zalvalin.projects.core.comment.processor.CommentsSectionUiModel
import com.zalvalin.projects.core.comparator.name.NameComparators
import com.zalvalin.projects.core.comparator.name.TagItemConverter
import com.zalvalin.projects.core.detail.container.DetailsContainer
import com.zalvalin.projects.core.detail.container.FilesContainer
import com.zalvalin.projects.core.detail.container.SubtasksContainer
import com.zalvalin.projects.core.detail.container.TimeLogsContainer
import com.zalvalin.projects.core.detail.row.AssigneesDetail
import com.zalvalin.projects.core.detail.row.CreatedByDetail
import com.zalvalin.projects.core.detail.row.DateDetail
import com.zalvalin.projects.core.detail.row.ProgressDetail
import com.zalvalin.projects.core.field.detail.BoardColumnField
import com.zalvalin.projects.core.field.detail.DetailField
import com.zalvalin.projects.core.field.detail.EstimatedTimeField
import com.zalvalin.projects.core.field.detail.FollowersField
import com.zalvalin.projects.core.field.detail.PriorityField
import com.zalvalin.projects.core.field.detail.PrivacyField
import com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter
import com.zalvalin.projects.core.tags.TagFilter
import com.zalvalin.projects.core.task.item.BoardColumnMapper
import com.zalvalin.projects.core.task.item.TaskCheckStateMapper
import com.zalvalin.projects.core.task.item.TaskDatesMapper
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.task.util.TaskPriority

/**
 * systemSettingsProvider is read only once, during construction, for its locale, and is not kept
 * as a field.
 */
class TaskDetailConverter(private val resources: Resources,
        private val stateConverter: TaskCheckStateMapper,
        private val tagsConverter: TagItemConverter,
        private val taskTimeInfoConverter: TaskDatesMapper,
        private val filesUiModelConverter: ProjectsFileInfoConverter,
        private val boardColumnModelConverter: BoardColumnMapper,
        systemSettingsProvider: ExtendedContract,
        private val markdownRenderer: HtmlAdapter<TaskDetailHeader>) :
        AvailablePeopleConverter<Task, TaskDetailItems>() {

    /**
     * The locale is fixed for the life of this converter, so date rows and time logs keep using it
     * even if the system locale changes later.
     */
    private val locale = systemSettingsProvider.locale

    /**
     * Reused across map calls: createDetailList replaces its rows each time instead of building a
     * new container.
     */
    private val detailList = DetailsContainer()

    /**
     * Holds the subtasks section, and only its can-add-subtasks flag is updated for each task.
     */
    private val permissions = SubtasksContainer()

    /**
     * Shared files container whose showAddFiles flag and files list are overwritten on every
     * mapping.
     */
    private val attachments = FilesContainer()

    private val timeLogging = TimeLogsContainer(locale)

    private fun createCommentsItem(task: Task): CommentsSectionUiModel {
        // The id comes from TaskSection.COMMENTS_CONTAINER rather than from the task, so it is the
        // same for every task. Only the comment count is filled here, and the comment list starts
        // empty.
        return CommentsSectionUiModel(TaskSection.COMMENTS_CONTAINER.stableId(),
                R.string.comments_header, task.details.commentsInfo.numComments, emptyList())
    }

    private fun createPermissions(task: Task): SubtasksContainer {
        return permissions.apply {
            // Delegates to applyPermissions, which allows adding subtasks only when the task's
            // permissions grant canEdit.
            applyPermissions(task, this)
        }
    }

    private fun createDetailList(task: Task): DetailsContainer {
        // Rows are passed to setDetails in this order. The project and task-list rows carry no
        // text here, and TaskDetailPresenter later writes their names through getRequiredDetail,
        // which throws if either row is absent. A task without a board column still gets a row, as
        // BoardColumnField(null, null). The created-on date goes through parseCached, while the
        // start and due dates use parseBasicDate.
        val details = listOf(
                AssigneesDetail(resources, task.assigneesIds),
                DateDetail(locale = locale, type = TaskSection.DETAIL_START_DATE,
                        iconId = ResourceIds.startDateIcon,
                        titleId = R.string.start_date_label,
                        date = Iso8601Dates.parseBasicDate(task.timeInfo.startDate),

                        defaultStringId = R.string.empty_start_date),
                DateDetail(locale = locale, type = TaskSection.DETAIL_DUE_DATE,
                        iconId = ResourceIds.dueDateIcon,
                        titleId = R.string.due_date_label,
                        date = Iso8601Dates.parseBasicDate(task.timeInfo.dueDate),
                        defaultStringId = R.string.no_due_date_text),
                PriorityField(TaskPriority.fromKey(task.state.priority)),
                createProgress(task),
                task.boardColumn?.let { boardColumnModelConverter.map(it) } ?: BoardColumnField(null, null),
                DetailField(TaskSection.DETAIL_PROJECT, ResourceIds.projectIcon,
                        R.string.project_label),
                DetailField(TaskSection.DETAIL_TASKLIST, ResourceIds.taskListIcon,
                        R.string.task_list_label),
                PrivacyField(resources),
                DetailField(TaskSection.DETAIL_REPEATS,
                        ResourceIds.repeatsIcon,
                        R.string.repeats_label, "On Selected Days"),
                EstimatedTimeField(resources, task.timeInfo.estMinsCount),
                CreatedByDetail(),
                DateDetail(locale = locale, type = TaskSection.DETAIL_CREATED_ON,
                        iconId = ResourceIds.createdOnIcon, titleId = R.string.created_on_label,
                        date = Iso8601Dates.parseCached(task.state.dateCreated),
                        defaultStringId = R.string.no_due_date_text),
                DetailField(TaskSection.DETAIL_TASK_ID, ResourceIds.taskIdIcon,
                        R.string.task_id_label, textValue = task.id.toString()),
                FollowersField(resources, task.followersIds)
        )
        // setDetails replaces the previous task's rows in the shared container.
        detailList.setDetails(details)
        return detailList
    }

    private fun createAttachments(task: Task): FilesContainer {
        return attachments.apply {
            showAddFiles = task.permissions.canEdit
            // Every file is converted again on each call, and the previous list is discarded.
            files = task.files.map { filesUiModelConverter.map(it) }
        }
    }

    private fun createHierarchy(task: Task): TaskDetailPath {
        return TaskDetailPath(task.projectName, task.taskListName, task.parentTaskName)
    }

    private fun createProgress(task: Task): ProgressDetail {
        // The resource string serves as a format pattern with progress as its only argument, and
        // the raw progress number is kept alongside the formatted text.
        val progressIndicator = resources.getString(R.string.task_progress_value)
        val formattedProgress = String.format(progressIndicator, task.state.progress)
        return ProgressDetail(formattedProgress, task.state.progress)
    }

    private fun createTags(task: Task): TagFilter {
        // Tags are sorted by name before the list is hashed, so the TagFilter id follows the
        // displayed order. Two tasks with equal mapped tag lists get the same id, and a task with
        // no tags gets the empty list's hash of 1.
        val mappedItems = task.tags.map { tagsConverter.map(it) }.sortedWith(NameComparators.INSTANCE.nameComparator)
        return TagFilter(mappedItems.hashCode().toLong(),
                mappedItems.map { it.id },
                task.canEdit())
                .apply {
                    tags = mappedItems
                }
    }

    private fun createTimeLogging(task: Task): TimeLogsContainer {
        // Only the add-time-log flag depends on the task; the same container instance is returned
        // on every call.
        timeLogging.showAddTimeLog = task.canLogTime()
        return timeLogging
    }

    private fun applyPermissions(task: Task, container: SubtasksContainer) {
        container.updateCanAddSubtasks(task.permissions.canEdit)
    }

    fun createHeader(entity: Task): TaskDetailHeader {
        val mappedState = stateConverter.map(entity)
        val hierarchy = createHierarchy(entity)
        // setParentId must run before map so the mapped time info is tied to this task's id. The
        // mapper is a shared field, so this call also changes it for any later use.
        val timeInfo = taskTimeInfoConverter.apply {
            setParentId(entity.id)
        }.map(entity.timeInfo)
        // A missing description becomes an empty string, so the renderer always receives text.
        return TaskDetailHeader(
                entity.name, hierarchy, mappedState, entity.details.description ?: "", timeInfo,
                TaskPriority.fromKey(entity.state.priority).colorRes,
                entity.isPrivate, resources).apply {
            // Rendering runs inside apply, after the header is built, because the renderer takes
            // the header itself together with its rawDescription.
            renderedDescription = markdownRenderer.toText(this, rawDescription)
        }
    }

    /**
     * Helpers run once each per call, in argument order. createHeader runs first and updates
     * taskTimeInfoConverter's parent id along the way.
     */
    override fun map(entity: Task): TaskDetailItems {
        return TaskDetailItems(
                header = createHeader(entity),
                taskTags = createTags(entity),
                subtasksSection = createPermissions(entity),
                taskDetailsSection = createDetailList(entity),
                filesSection = createAttachments(entity),
                commentsContainer = createCommentsItem(entity),
                timeLogsSection = createTimeLogging(entity),
                availablePeople = availablePeople)
    }
}
