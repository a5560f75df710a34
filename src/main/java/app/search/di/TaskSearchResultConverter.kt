/*
 * Converts a task search response into a TaskSearchResult, copying its scalar fields as they are
 * and turning each assignee into a PersonInfo with id, first and last name and avatar URL.
 */
package app.search.di

import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.search.result.TaskSearchResult
import com.zalvalin.projects.data.search.api.response.TaskSearchResultResponse
import app.network.mapper.ResponseMapper

class TaskSearchResultConverter : ResponseMapper<TaskSearchResultResponse, TaskSearchResult> {

    private fun convertAssignees(response: TaskSearchResultResponse): List<PersonInfo> {
        // Assignee order is kept, and an empty assignee list gives an empty list.
        return response.assignees.map { assignee: TaskSearchResultResponse.Assignee ->  convertAssignee(assignee) }
    }

    private fun convertAssignee(assignee: TaskSearchResultResponse.Assignee): PersonInfo {
        return PersonInfo(assignee.id, assignee.firstName, assignee.lastName, assignee.avatarUrl)
    }

    override fun mapEntity(response: TaskSearchResultResponse): TaskSearchResult {
        // The arguments are positional, so their order must match TaskSearchResult's constructor;
        // here the task list id and name come before the project fields.
        return TaskSearchResult(response.id, response.taskListId, response.taskListName, response.projectId, response.projectName,
                response.companyName, response.name, response.startDate, response.dueDate,response.completed,
                convertAssignees(response))
    }
}
