/*
 * Maps an included task-list response to a TaskListInfo holding only its id, project id and name.
 */
package app.tasklist.data

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo
import com.zalvalin.projects.data.tasklist.api.response.included.TaskListIncludedResponse

internal class TaskListInfoConverter: ResponseMapper<TaskListIncludedResponse, TaskListInfo> {
    override fun mapEntity(response: TaskListIncludedResponse): TaskListInfo {
        return TaskListInfo(response.id, response.projectId, response.name)
    }
}
