/*
 * Splits a paginated tasks response into one wrapper per task, each carrying its own task list and
 * project looked up in the response's side maps, so TaskConverter can read their names.
 */
package app.data.request2

import app.paging.fetch.impl.PagedResponseConverter
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.data.task.api.response.TaskResponse
import com.zalvalin.projects.data.task.api.response.TasksResponse

class TaskWrapperTransformer(
    converter: TaskConverter
) : PagedResponseConverter<TaskResponse.Wrapper, TasksResponse, Task>(converter) {

    override fun extractItemsBase(
        response: TeamworkPaginatedResponse<TasksResponse>
    ): List<TaskResponse.Wrapper> {
        val taskListMap = response.body.taskListMap
        val projectMap = response.body.projectMap

        // getValue throws if a task's taskListId or projectId has no entry in the maps. Each
        // wrapper gets one-element lists, which fits TaskConverter's use of first().
        return response.body.tasks.map { task ->
            TaskResponse.Wrapper(
                task,
                listOf(taskListMap.getValue(task.taskListId)),
                listOf(projectMap.getValue(task.projectId))
            )
        }
    }
}
