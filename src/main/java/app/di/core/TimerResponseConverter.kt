/*
 * Turns timer API responses into ProjectsTimer entities. mapList splits a list response into one
 * wrapper per timer, each holding only the included project and task that the timer refers to, and
 * toProjectsTimer reads names from that per-timer included data. Missing names fall back to an
 * empty project name or a null task name, and a missing task id becomes -1.
 */
package app.di.core

import app.api.query.IncludedResponseConverter.filterMapByIds
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.detail.TimerDetails
import com.zalvalin.projects.business.entity.time.timer.detail.TimerState
import com.zalvalin.projects.data.api.util.api.included.IncludedResponseMapper
import com.zalvalin.projects.data.time.timer.api.response.TimerResponse
import com.zalvalin.projects.data.time.timer.api.response.TimersResponse

class TimerResponseConverter : IncludedResponseMapper<TimerResponse.Wrapper, TimersResponse, ProjectsTimer> {
    override fun mapList(response: TimersResponse): List<TimerResponse.Wrapper> {
        // Example: timers on projects 5 and 7 give two wrappers, the first carrying only project 5
        // in its included projects.
        return response.timers.map {
            TimerResponse.Wrapper(
                timer = it,
                included = TimerResponse.IncludedData(
                    projects = filterMapByIds(response.included.projects, listOf(it.projectId)),
                    tasks = it.taskId?.let { it1 -> filterMapByIds(response.included.tasks, listOf(it1)) }
                )
            )
        }
    }

    override fun mapEntity(response: TimerResponse.Wrapper): ProjectsTimer = toProjectsTimer(response)

    fun toProjectsTimer(response: TimerResponse.Wrapper): ProjectsTimer {
        val item = response.timer
        val timer = ProjectsTimer(
            id = item.id,
            projectId = item.projectId,
            taskId = unwrapTaskId(item.taskId),
            details = TimerDetails(
                projectName = getProjectName(response, item.projectId),
                description = item.description,
                isBillable = item.billable
            ),
            state = TimerState(
                isRunning = item.running,
                duration = item.duration,
                lastStartedAt = item.lastStartedAt,
                serverTime = item.serverTime,
                lastModifiedAt = item.updatedAt,
                isDeleted = item.deleted
            )
        )
        // The task name is looked up with the raw nullable task id, so a timer with no task gets a
        // null name even though its taskId is stored as -1.
        timer.taskName = getTaskName(response, item.taskId)

        return timer
    }

    private fun getProjectName(response: TimerResponse.Wrapper, projectId: Long): String {
        // Included maps are keyed by the id as a string, for example "5" for project 5.
        return response.included.projects?.get(projectId.toString())?.name ?: ""
    }

    private fun getTaskName(response: TimerResponse.Wrapper, taskId: Long?): String? {
        return if (taskId == null) {
            null
        } else {
            response.included.tasks?.get(taskId.toString())?.name
        }
    }

    private fun unwrapTaskId(taskId: Long?): Long {
        return taskId ?: -1
    }

}
