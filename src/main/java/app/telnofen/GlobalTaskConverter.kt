/*
 * Turns a global task response into a GlobalTask. It rebuilds the response as a regular task
 * wrapper for TaskConverter and maps the project's company details separately through
 * CompanyConverter.
 */
package app.telnofen

import app.data.request2.TaskConverter
import app.company.repo.CompanyConverter
import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.data.project.api.response.included.ProjectNameIncludedResponse
import com.zalvalin.projects.data.task.api.response.GlobalTaskResponse
import com.zalvalin.projects.data.task.api.response.TaskResponse

class GlobalTaskConverter(
    private val taskConverter: TaskConverter,
    private val companyInfoConverter: CompanyConverter,
) : ResponseMapper<GlobalTaskResponse, GlobalTask> {
    override fun mapEntity(model: GlobalTaskResponse): GlobalTask {
        val taskResp = model.task
        // Only the first project and the first task list are used; first throws
        // NoSuchElementException when either list is empty.
        val projectResp = model.projects.first()
        val taskListResp = model.taskLists.first()

        // The wrapper's project entry carries only the id and the name; the full project response
        // goes to the company converter below.
        val taskWrapper =
            TaskResponse.Wrapper(
                task = taskResp,
                taskLists = listOf(taskListResp),
                projects =
                    listOf(
                        ProjectNameIncludedResponse(
                            projectId = projectResp.projectId,
                            projectName = projectResp.projectName,
                        ),
                    ),
            )
        val task = taskConverter.mapEntity(taskWrapper)
        val companyInfo = companyInfoConverter.mapEntity(projectResp)
        return GlobalTask(task = task, companyInfo = companyInfo)
    }
}
