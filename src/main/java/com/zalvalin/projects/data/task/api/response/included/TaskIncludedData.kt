package com.zalvalin.projects.data.task.api.response.included

import com.zalvalin.projects.data.project.api.response.included.ProjectNameIncludedData

/**
 * The task lists and projects side-loaded beside the tasks of a v2 task response.
 */
interface TaskIncludedData {
    val taskLists: List<TaskIncludedTaskListResponse>?
    val projects: List<ProjectNameIncludedData>?
}
