package app.data.request2

import g.f.h.b.a.h0.payloads.CreatePersonalTaskPayload
import g.f.h.b.a.h0.payloads.CreateTaskPayload
import g.f.h.b.a.h0.payloads.QuickAddTasksPayload
import task.api.service.TaskApiClient
import app.task.request.PersonalTaskRequestConverter
import app.task.request.QuickAddTasksRequestConverter
import app.task.request.TaskRequestConverter
import app.task.cache.event.CreatedTaskData
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.projects.business.entity.task.QuickAddTasksData
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.data.task.api.request.PostPersonalTaskRequest
import com.zalvalin.projects.data.task.api.request.PostTaskRequest
import com.zalvalin.projects.data.task.api.request.PutTaskRequest
import java.io.IOException

/**
 * Data-layer repository for task API calls.
 */
class TasksRepository(
    private val tasksApi: TaskApiClient,
    private val taskResponseConverter: TaskConverter,
    private val createTaskPayloadConverter: TaskRequestConverter,
    private val quickAddTasksPayloadConverter: QuickAddTasksRequestConverter,
    private val personalTaskPayloadConverter: PersonalTaskRequestConverter
) {

    /**
     * Deletes a specific task.
     *
     * @param taskId The ID of the task to delete.
     * @return list of deleted task IDs.
     */
    @Throws(Exception::class)
    fun deleteTask(taskId: Long): List<Long> =
        taskResponseConverter.deletedTaskIds(tasksApi.deleteTask(taskId).sync().body)

    /**
     * Creates a personal task, returning the created task id.
     */
    fun createPersonalTask(payload: CreatePersonalTaskPayload): Long {
        val request = PostPersonalTaskRequest(personalTaskPayloadConverter.toRequestPayload(payload))
        // The new id is read straight from the response body, with no converter in between, unlike
        // the other calls here.
        return tasksApi.createPersonalTask(request).sync().body.id
    }

    /**
     * Quick-adds tasks to a project.
     */
    @Throws(Exception::class)
    fun quickAddTasks(payload: QuickAddTasksPayload): QuickAddTasksData {
        // The request is built from the whole payload, including projectId, which is also sent
        // separately in the endpoint call.
        val quickAddTasksRequest = quickAddTasksPayloadConverter.toRequestPayload(payload)
        val projectId = payload.projectId
        // The same projectId is given to both the endpoint and the result converter, so the result
        // carries the project the tasks were posted to.
        return taskResponseConverter.toQuickAddResult(
            projectId,
            tasksApi.quickAddTasks(projectId, quickAddTasksRequest).sync().body
        )
    }

    /**
     * Creates a task inside its task list when that one is valid, otherwise inside the project.
     */
    @Throws(Exception::class)
    fun createTask(payload: CreateTaskPayload, tagNames: List<String>): CreatedTaskData {
        // Tag names go inside the task payload itself, so the task and its tags are created in one
        // request.
        val postTaskRequest = PostTaskRequest(
            createTaskPayloadConverter.toRequestPayloadWithTags(payload, tagNames)
        )
        // Read from the payload rather than passed in, so the payload alone decides where the task
        // is created.
        val tasklistId = payload.tasklistId
        val projectId = payload.projectId
        // Both branches post the same request body and yield the same response type, so only the
        // target endpoint differs.
        val response = when {
            // The !! holds only while TaskList.isValid never accepts a null id. Any id it rejects
            // sends the task to the project endpoint instead.
            TaskList.isValidId(tasklistId) -> tasksApi.createTaskInTaskList(tasklistId!!, postTaskRequest)
            else -> tasksApi.createProjectTask(projectId, postTaskRequest)
        }
        // A single conversion handles the response from either endpoint.
        return taskResponseConverter.toPostResult(response.sync().body)
    }

    /**
     * Marks the task as completed.
     *
     * @param taskId The ID of the task to complete.
     * @return List of completed task IDs.
     */
    @Throws(Exception::class)
    fun completeTask(taskId: Long): List<Long> =
        taskResponseConverter.updatedTaskIds(tasksApi.completeTask(taskId).sync().body)

    /**
     * Updates personal task properties.
     *
     * @param id The ID of the task to update.
     * @param payload Task data to update.
     */
    @Throws(IOException::class, TeamworkHttpException::class)
    fun updatePersonalTask(id: Long, payload: CreatePersonalTaskPayload) {
        // Updates reuse the create request type and converter, so an update sends the same fields
        // as a create.
        val request = PostPersonalTaskRequest(personalTaskPayloadConverter.toRequestPayload(payload))
        // The body is read but discarded; this method returns nothing.
        tasksApi.updatePersonalTask(id, request).sync().body
    }

    /**
     * Updates task assignees.
     *
     * @param taskId The ID of the task to update.
     * @param assigneeIds List of task assignee IDs.
     * @return List of updated task IDs.
     */
    @Throws(Exception::class)
    fun updateAssignees(taskId: Long, assigneeIds: List<Long>): List<Long> =
        taskResponseConverter.updatedTaskIds(
            tasksApi.updateTask(taskId, PutTaskRequest.withAssigneesOnly(assigneeIds)).sync().body
        )

    /**
     * Updates a task's board column.
     *
     * @param taskId The ID of the task to update.
     * @param boardColumnId The board column ID to move the task into.
     * @return List of updated task IDs.
     */
    @Throws(IOException::class, TeamworkHttpException::class)
    fun moveTaskToColumn(taskId: Long, boardColumnId: Long): List<Long> =
        taskResponseConverter.updatedTaskIds(
            tasksApi.updateTask(taskId, PutTaskRequest.withBoardColumnOnly(boardColumnId)).sync().body
        )

    /**
     * Updates a task's description.
     *
     * @param taskId The ID of the task to update.
     * @param description The description to set.
     * @return List of updated task IDs.
     */
    @Throws(Exception::class)
    fun updateDescription(taskId: Long, description: String?): List<Long> =
        taskResponseConverter.updatedTaskIds(
            tasksApi.updateTask(taskId, PutTaskRequest.withDescriptionOnly(description)).sync().body
        )

    /**
     * Attaches a file reference to a task.
     *
     * @param taskId The ID of the task to update.
     * @param fileRef The attachment reference.
     * @return List of updated task IDs.
     */
    @Throws(Exception::class)
    fun attachFile(taskId: Long, fileRef: String): List<Long> =
        taskResponseConverter.updatedTaskIds(
            tasksApi.updateTask(taskId, PutTaskRequest.withFileAttachment(fileRef)).sync().body
        )

    /**
     * The priority string is passed through as given, with no validation in this method.
     */
    @Throws(Exception::class)
    fun updatePriority(taskId: Long, priority: String): List<Long> =
        taskResponseConverter.updatedTaskIds(
            tasksApi.updateTask(taskId, PutTaskRequest.withPriorityOnly(priority)).sync().body
        )

    /**
     * @param taskId        The ID of the task to update.
     * @param startDate     Task start date.
     * @param dueDate       Task due date.
     * @return              List of updated task IDs.
     */
    @Throws(IOException::class, TeamworkHttpException::class)
    fun updateDates(taskId: Long, startDate: String, dueDate: String): List<Long> =
        taskResponseConverter.updatedTaskIds(
            tasksApi.updateTask(
                taskId,
                PutTaskRequest.withStartAndDueDate(
                    startDate = startDate,
                    dueDate = dueDate
                )
            ).sync().body
        )

    /**
     * Tags are sent by name, the same way createTask sends them.
     */
    @Throws(Exception::class)
    fun updateTags(taskId: Long, tagNames: List<String>): List<Long> =
        taskResponseConverter.updatedTaskIds(
            tasksApi.updateTask(taskId, PutTaskRequest.withTagsOnly(tagNames)).sync().body
        )

    /**
     * The result comes from updatedTaskIds, as with the other single-field updates.
     */
    @Throws(Exception::class)
    fun updateTitle(taskId: Long, title: String): List<Long> =
        taskResponseConverter.updatedTaskIds(
            tasksApi.updateTask(taskId, PutTaskRequest.withTitleOnly(title)).sync().body
        )

    /**
     * Marks a task as incomplete
     *
     * @param taskId The ID of the task to mark as incomplete.
     * @return List of updated task IDs.
     */
    @Throws(Exception::class)
    fun uncompleteTask(taskId: Long): List<Long> =
        taskResponseConverter.updatedTaskIds(tasksApi.uncompleteTask(taskId).sync().body)
}
