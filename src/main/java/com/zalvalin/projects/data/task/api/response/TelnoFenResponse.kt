package com.zalvalin.projects.data.task.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.task.filter.MyDayTaskInfo
import com.zalvalin.projects.data.project.api.response.included.ProjectAndCompanyIncludedResponse
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedData
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedTaskListResponse

/**
 * Represents a response that holds multiple global tasks together with the included data for the
 * projects and task lists that those tasks belong to.
 * @property tasks [List] of all global [TaskResponse] objects.
 * @property [taskLists] List of any [TaskIncludedTaskListResponse] that are included in the response.
 * @property [projects] List of any [ProjectAndCompanyIncludedResponse] that are included in the response.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TelnoFenResponse(
    val tasks: List<TaskResponse>,
    override val taskLists: List<TaskIncludedTaskListResponse>?,
    override val projects: List<ProjectAndCompanyIncludedResponse>?

) : TaskIncludedData {

    /**
     * Represents a [Map] of task lists that resolves the [taskLists] and mapped by their specific ID.
     */
    @Transient
    val taskListMap: Map<Long, TaskIncludedTaskListResponse> =
        taskLists?.associateBy { it.id } ?: emptyMap()

    /**
     * Represents a [Map] of projects that resolves the [projects] and mapped by their specific project ID.
     */
    @Transient
    val projectMap: Map<Long, ProjectAndCompanyIncludedResponse> =
        projects?.associateBy { it.projectId } ?: emptyMap()

    /**
     * Builds a [MyDayTaskInfo] for the given [task], resolving the name of its project and task list
     * from the included data.
     * @param task The [TaskResponse] whose additional info is built.
     * @param displayOrder Display order of the [task] among the list of displayed tasks.
     * @exception NoSuchElementException If the project or task list of the [task] cannot be resolved
     * using the resolved projects or task list maps.
     */
    fun getMyDayTaskInfo(task: TaskResponse, displayOrder: Int): MyDayTaskInfo {
        // getValue throws NoSuchElementException when the task's projectId or taskListId has no
        // entry. This also happens when projects or taskLists was null, since the maps are then
        // empty. If several entries share an ID, associateBy keeps the last one.
        return MyDayTaskInfo(
            task.id,
            projectMap.getValue(task.projectId).projectName,
            taskListMap.getValue(task.taskListId).name,
            task.parentTask?.content,
            displayOrder,
            task.dateChanged
        )
    }
}
