/*
 * Converts one task-list search response into a TaskListSearchResult by copying its id, project
 * id, project name, company name and list name directly, with no transformation.
 */
package app.search.di

import com.zalvalin.projects.business.entity.search.result.TaskListSearchResult
import com.zalvalin.projects.data.search.api.response.TaskListSearchResultResponse
import app.network.mapper.ResponseMapper

class TaskListSearchResultConverter : ResponseMapper<TaskListSearchResultResponse, TaskListSearchResult> {

    override fun mapEntity(response: TaskListSearchResultResponse): TaskListSearchResult {
        return TaskListSearchResult(response.id, response.projectId, response.projectName, response.companyName, response.name)
    }
}
