/*
 * Converts a task API response wrapper into a Task entity by grouping the flat response fields
 * into details, state, time, hierarchy and permission objects, and hands person and board column
 * mapping to the injected converters. mapEntity builds those groups, constructs the Task, then
 * sets tags and file info on the finished entity, because the file info needs the entity's
 * projectId. The remaining public methods turn the create, quick-add, update and delete responses
 * into ID lists by parsing them through QueryParams.codec and dropping null entries.
 */
package app.data.request2

import app.api.query.QueryParams
import app.boardcolumn.cache.BoardColumnInfoConverter
import app.network.mapper.ResponseMapper
import app.people.cache.PersonInfoMapper
import app.task.cache.event.CreatedTaskData
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.business.entity.task.QuickAddTasksData
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.detail.TaskCommentsInfo
import com.zalvalin.projects.business.entity.task.detail.TaskDetails
import com.zalvalin.projects.business.entity.task.detail.TaskHierarchy
import com.zalvalin.projects.business.entity.task.detail.TaskPermissions
import com.zalvalin.projects.business.entity.task.detail.TaskState
import com.zalvalin.projects.business.entity.task.detail.TaskTimeInfo
import com.zalvalin.projects.data.task.api.response.DeleteTaskResponse
import com.zalvalin.projects.data.task.api.response.PostQuickAddTasksResponse
import com.zalvalin.projects.data.task.api.response.PostTaskResponse
import com.zalvalin.projects.data.task.api.response.PutTaskResponse
import com.zalvalin.projects.data.task.api.response.TaskResponse

class TaskConverter(
    private val personInfoConverter: PersonInfoMapper,
    private val boardColumnConverter: BoardColumnInfoConverter
) : ResponseMapper<TaskResponse.Wrapper, Task> {

    /**
     * Collects the description, ticket and reminder flags and attachment count; the three comment
     * fields are nested in a TaskCommentsInfo.
     */
    private fun buildDetails(task: TaskResponse): TaskDetails {
        return TaskDetails(
            task.description,
            task.hasTickets,
            task.hasReminders,
            task.hasRemindersForUser,
            task.numAttachments,
            TaskCommentsInfo(
                task.numComments, task.numCommentsRead, task.followingComments
            )
        )
    }

    /**
     * The completed flag comes from TaskState.isCompleted(status), not from a response field. A
     * missing completer becomes -1 and a missing board column becomes 0, so the two "absent"
     * markers differ. A null or empty priority becomes "".
     */
    private fun buildState(task: TaskResponse): TaskState {
        return TaskState(
            task.priority.nullToEmpty(),
            task.status,
            task.progress,
            TaskState.isCompleted(task.status),
            task.isArchived,
            task.isPersonalTask,
            task.completedBy?.id ?: -1L,
            task.completedOn,
            task.createdBy.id,
            task.dateCreated,
            task.dateChanged,
            task.hasFollowers,
            task.followingChanges,
            task.boardColumn?.id ?: 0L
        )
    }

    private fun buildTimeInfo(task: TaskResponse): TaskTimeInfo {
        return TaskTimeInfo(
            task.startDate,
            task.dueDate,
            task.dueDateFromMilestone,
            task.numEstMins,
            task.hasLoggedTime,
            task.numMinutesLogged
        )
    }

    private fun buildHierarchy(task: TaskResponse): TaskHierarchy {
        return TaskHierarchy(
            task.taskListId,
            task.parentTaskId,
            task.order,
            task.position,
            task.numActiveSubTasks,
            task.numCompletedSubTasks,
            task.numPredecessors,
            task.numDependencies
        )
    }

    /**
     * A missing privacyIsInherited value counts as false.
     */
    private fun buildPermissions(task: TaskResponse): TaskPermissions {
        return TaskPermissions(
            task.isPrivate,
            task.privacyIsInherited ?: false,
            task.canComplete,
            task.canEdit,
            task.canLogTime,
            task.canViewEstTime
        )
    }

    /**
     * Each file takes its projectId from the already built entity, so this can only run after the
     * Task exists. A null attachments list gives an empty list.
     */
    private fun buildAttachments(task: TaskResponse, taskEntity: Task) : List<ProjectsFileInfo> {
        return task.attachments?.map { attachment ->
            ProjectsFileInfo(
                attachment.id,
                attachment.fileVersionId,
                taskEntity.projectId,
                attachment.name,
                attachment.filename,
                attachment.thumbnail,
                attachment.uploadedDate
            )
        } ?: emptyList()
    }

    /**
     * Overwrites tags and files on the given entity in place; null tags become an empty list.
     */
    fun applyTagsAndFiles(taskEntity: Task, task: TaskResponse) {
        taskEntity.tags = task.tags ?: emptyList()
        taskEntity.files = buildAttachments(task, taskEntity)
    }

    override fun mapEntity(response: TaskResponse.Wrapper): Task {
        val task = response.task

        val details = buildDetails(task)
        val state = buildState(task)
        val timeInfo = buildTimeInfo(task)
        val hierarchy = buildHierarchy(task)
        val permissions = buildPermissions(task)
        val createdBy = personInfoConverter.mapEntity(task.createdBy)

        // The board column is mapped only when the response has one; otherwise the Task gets null.
        val mappedBoardColumn = task.boardColumn?.let {
            boardColumnConverter.mapEntity(it)
        }

        // The wrapper must hold at least one task list and one project, because first() throws on
        // an empty list. Only the first entry's name is used.
        val taskEntity = Task(
            task.id,
            task.projectId,
            details,
            state,
            timeInfo,
            hierarchy,
            permissions,
            task.name,
            task.parentTask?.content,
            response.taskLists.first().name,
            response.projects.first().projectName,
            QueryParams.codec.mapIds(task.assignedTo) { personInfo ->
                personInfo.id
            }.filterNotNull(),
            QueryParams.codec.parseIds(task.changeFollowerIds).filterNotNull(),
            task.attachments?.map { it.id } ?: emptyList(),
            createdBy,
            mappedBoardColumn
        )

        // This has to run after construction because buildAttachments reads taskEntity.projectId.
        applyTagsAndFiles(taskEntity, task)

        return taskEntity
    }

    /**
     * Both null and "" come back as "", so callers never see null.
     */
    private fun String?.nullToEmpty() = if (isNullOrEmpty()) "" else this

    /**
     * Keeps the caller's taskListId and the one the response reports side by side, with the
     * created task IDs after them.
     */
    fun toQuickAddResult(
        taskListId: Long,
        response: PostQuickAddTasksResponse
    ) : QuickAddTasksData {
        return QuickAddTasksData(
            taskListId,
            response.taskListId,
            QueryParams.codec.parseIds(response.taskIds).filterNotNull()
        )
    }

    /**
     * The new task's id is converted with toLong(); the other tasks the server reports as affected
     * are parsed into IDs.
     */
    fun toPostResult(response: PostTaskResponse) : CreatedTaskData {
        return CreatedTaskData(
            response.id.toLong(),
            QueryParams.codec.parseIds(response.affectedTaskIds).filterNotNull()
        )
    }

    /**
     * Update and delete responses yield only the parsed, non-null affected IDs.
     */
    fun updatedTaskIds(response: PutTaskResponse): List<Long> {
        return QueryParams.codec.parseIds(response.affectedTaskIds).filterNotNull()
    }

    fun deletedTaskIds(response: DeleteTaskResponse): List<Long> {
        return QueryParams.codec.parseIds(response.affectedTaskIds).filterNotNull()
    }
}
