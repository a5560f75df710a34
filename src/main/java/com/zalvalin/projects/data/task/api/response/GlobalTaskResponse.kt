/*
 * Holds one task together with the task lists and projects sent alongside it, exposing those lists
 * and projects through TaskIncludedData; Moshi generates its JSON adapter.
 */
package com.zalvalin.projects.data.task.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.project.api.response.included.ProjectAndCompanyIncludedResponse
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedData
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedTaskListResponse

@JsonClass(generateAdapter = true)
@Keep
public data class GlobalTaskResponse(
    val task: TaskResponse,
    override val taskLists: List<TaskIncludedTaskListResponse>,
    override val projects: List<ProjectAndCompanyIncludedResponse>
): TaskIncludedData
