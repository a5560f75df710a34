/*
 * Holds one page of tasks together with the task lists and projects that may be included beside
 * them, and indexes those included lists into maps for lookup. The companion extension marks every
 * task in a paginated response as personal when the request parameters ask for personal tasks.
 */
package com.zalvalin.projects.data.task.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.data.project.api.response.included.ProjectNameIncludedResponse
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedData
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedTaskListResponse
import task.TaskParams

@JsonClass(generateAdapter = true)
@Keep
data class TasksResponse(
    val tasks: List<TaskResponse>,
    override val taskLists: List<TaskIncludedTaskListResponse>?,
    override val projects: List<ProjectNameIncludedResponse>?
) : TaskIncludedData {

    /**
     * Keyed by id; associateBy keeps the last entry for a duplicate id, and a null list gives an
     * empty map. The adapter reads and writes only tasks, taskLists and projects.
     */
    @Transient
    val taskListMap = taskLists?.associateBy { it.id } ?: emptyMap()

    /**
     * This map is keyed by projectId, not id.
     */
    @Transient
    val projectMap = projects?.associateBy { it.projectId } ?: emptyMap()

    internal companion object {
        // Mutates the tasks in place and returns the same receiver so the call can be chained.
        // When isPersonalTasks is false, nothing is reset.
        fun TeamworkPaginatedResponse<TasksResponse>.setIsPersonalTasksResponse(params: TaskParams): TeamworkPaginatedResponse<TasksResponse> {
            if (params.isPersonalTasks) {
                body.tasks.forEach {
                    it.isPersonalTask = true
                }
            }
            return this
        }
    }

}
