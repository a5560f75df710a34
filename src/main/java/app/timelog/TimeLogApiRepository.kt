/*
 * Talks to the time log endpoints of TimeLogServiceDelegate and plugs them into the generic
 * paginated BaseCache. Single-item methods create, update, delete and load one log. The overridden
 * hooks tell the base class how to fetch a first page, how to unwrap a page response into
 * TimeLogResponse items, and how to wrap converted TimeLog items in a TimeLogPage. Create builds
 * its request through TimeLogPayloadMapper, while update builds its TimeLogV3RequestPayload
 * inline. Paged fetches pick an endpoint from the ids that TimeLogParams carries, using the same
 * branch order that TimeLogCache uses for local queries.
 */
package app.timelog

import app.timelog.query.TimeLogParams
import app.timelog.form.CreateTimeLogPayload
import app.data.repository.paginated.BaseCache
import app.timelog.data.dao.TimeLogCache
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.time.log.TimeLog
import com.zalvalin.projects.business.entity.time.log.TimeLogPage
import com.zalvalin.projects.data.time.log.api.TimeLogServiceDelegate
import com.zalvalin.projects.data.time.log.api.request.PostTimeLogRequest
import com.zalvalin.projects.data.time.log.api.request.PutTimeLogRequest
import com.zalvalin.projects.data.time.log.api.request.TimeLogV3RequestPayload
import com.zalvalin.projects.data.time.log.api.response.TimeLogResponse
import com.zalvalin.projects.data.time.log.api.response.TimeLogsResponse

class TimeLogApiRepository(
    secondaryCache: TimeLogCache,
    responseConverter: TimeLogConverter,
    private val timeLogsApi: TimeLogServiceDelegate,
    private val updateConverter: TimeLogPayloadMapper
) : BaseCache<Long, TimeLog, TimeLogPage, TimeLogParams, TimeLogResponse, TimeLogsResponse>(
    secondaryCache,
    responseConverter
) {

    @Throws(Exception::class)
    fun deleteTimeLog(timeLogId: Long) {
        // Nothing is returned, and whatever the call raises propagates to the caller; @Throws lets
        // Java callers see it as a checked Exception.
        timeLogsApi.deleteTimeLog(timeLogId).call()
    }

    /**
     * Returns the id read from the response body's timeLogId. Both branches send the same
     * PostTimeLogRequest, and only the endpoint differs.
     */
    fun createTimeLog(payload: CreateTimeLogPayload): Long {
        val logPayload = updateConverter.toRequestPayload(payload)
        val postTimeLogRequest = PostTimeLogRequest(logPayload)

        val taskId = payload.taskId
        val projectId = payload.projectId

        // A valid task takes precedence over the project
        if (Task.isValidId(taskId)) {
            // The task endpoint is used whenever the task id is valid, even if a valid project id
            // is also supplied; in that case the project id is not passed to the call.
            return timeLogsApi.createTaskTimeLog(taskId!!, postTimeLogRequest).call().body.timeLogId
        } else if (Project.isValidId(projectId)) {
            return timeLogsApi.createProjectTimeLog(projectId!!, postTimeLogRequest).call().body.timeLogId
        }
        // Reached only when neither id is valid, so no request is sent at all.
        throw IllegalArgumentException(
            "No valid taskId ($taskId) or projectId ($projectId) supplied."
        )
    }

    /**
     * Sends the edited log's fields; a task or project id that is not valid is left out, so the log
     * keeps its own.
     */
    fun updateTimeLog(timeLogId: Long, payload: CreateTimeLogPayload) {
        // Total minutes are split into whole hours and the remainder; for example, 135 minutes
        // become hours = 2 and minutes = 15.
        val logPayload = TimeLogV3RequestPayload(
            taskId = payload.taskId?.takeIf { Task.isValidId(it) },
            projectId = payload.projectId?.takeIf { Project.isValidId(it) },
            date = payload.startDate,
            time = payload.startTime,
            hours = payload.minutes / 60,
            minutes = payload.minutes % 60,
            description = payload.description,
            isBillable = payload.isBillable
        )
        timeLogsApi.updateTimeLog(timeLogId, PutTimeLogRequest(logPayload)).call()
    }

    /**
     * Returns only the body's timeEntry; fetchOne relies on this method.
     */
    fun loadTimeLog(itemId: Long): TimeLogResponse {
        val call = timeLogsApi.getTimeLog(itemId).call()
        return call.body.timeEntry
    }

    override fun fetchFirstPage(params: TimeLogParams): TeamworkPaginatedResponse<TimeLogsResponse> {
        // Branch order matters. A project plus a user selects the user endpoint, whether or not a
        // task is set. A project without a task selects the project endpoint. Any remaining case
        // with a task selects the task endpoint, and that includes project plus task; a user id is
        // ignored there. A user id alone, with neither project nor task, throws.
        val call = when {
            params.hasProjectId() && params.hasUserId() ->
                timeLogsApi.getUserTimeLogs(
                    params.userId,
                    params.projectId,
                    params.fromDate,
                    params.toDate,
                    params.orderBy,
                    params.orderMode,
                    params.page,
                    params.pageSize
                )
            params.hasProjectId() && !params.hasTaskId() ->
                timeLogsApi.getProjectTimeLogs(
                    params.projectId,
                    params.fromDate,
                    params.toDate,
                    params.orderBy,
                    params.orderMode,
                    params.page,
                    params.pageSize
                )
            params.hasTaskId() ->
                timeLogsApi.getTaskTimeLogs(
                    params.taskId,
                    params.fromDate,
                    params.toDate,
                    params.orderBy,
                    params.orderMode,
                    params.page,
                    params.pageSize
                )
            else -> throw IllegalArgumentException(
                "No valid taskId (${params.taskId}), projectId (${params.projectId}) or userId (${params.userId}) set."
            )
        }
        @Suppress("UNCHECKED_CAST")
        return call.call()
    }

    override fun getName(): String {
        return "time_log"
    }

    override fun createPage(dataList: List<TimeLog>, page: Int, pageSize: Int, total: Int): TimeLogPage {
        return TimeLogPage(
            dataList,
            page,
            pageSize,
            total
        )
    }

    /**
     * The cast throws ClassCastException if the body is not a TimeLogsResponse; otherwise its
     * timeEntries list is returned as is.
     */
    override fun convertResponses(response: TeamworkPaginatedResponse<TimeLogsResponse>): List<TimeLogResponse> {
        val value = response.body as TimeLogsResponse
        return value.timeEntries
    }

    override fun fetchOne(timeLogId: Long): TimeLogResponse {
        // Delegates to loadTimeLog; the Number cast followed by toLong leaves a Long id unchanged.
        return loadTimeLog((timeLogId as Number).toLong())
    }
}
