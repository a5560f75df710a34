/*
 * Implements TimeLogService by forwarding every call, with its arguments unchanged, to the service
 * instance held by ServiceHolder. Code can therefore depend on the interface while the concrete
 * instance comes through the holder. No method runs its call; each returns the call object for the
 * caller to execute. deleteTimeLog is the one method that adjusts the call before returning it.
 * Because the class implements the interface directly, any endpoint added to TimeLogService needs
 * a matching override here.
 */
package com.zalvalin.projects.data.time.log.api

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.common.api.response.ProjectsV0SendDataError
import com.zalvalin.projects.data.time.log.api.request.PostTimeLogRequest
import com.zalvalin.projects.data.time.log.api.request.PutTimeLogRequest
import com.zalvalin.projects.data.time.log.api.response.DeleteTimeLogResponse
import com.zalvalin.projects.data.time.log.api.response.PutTimeLogResponse
import com.zalvalin.projects.data.time.log.api.response.TimeLogResponse
import com.zalvalin.projects.data.time.log.api.response.TimeLogsResponse

class TimeLogServiceDelegate : ServiceHolder<TimeLogService>(), TimeLogService {

  /**
   * Arguments are passed by position, so swapping two same-typed ones, such as fromDate and
   * toDate, would still compile and query the wrong range.
   */
  override fun getUpdatedTimeLogsForUser(
      userId: Long,
      projectId: Long,
      fromDate: String?,
      toDate: String?,
      updatedAfterDate: String,
      orderBy: String,
      orderMode: String,
      page: Int,
      pageSize: Int
  ): TeamworkPaginatedCall<TimeLogsResponse> = service.getUpdatedTimeLogsForUser(userId, projectId,
      fromDate, toDate, updatedAfterDate, orderBy, orderMode, page, pageSize)

  override fun createProjectTimeLog(
      projectId: Long,
      request: PostTimeLogRequest
  ): TeamworkCall<PostTimeLogResponse> = service.createProjectTimeLog(projectId, request)

  override fun getProjectTimeLogs(
      projectId: Long,
      fromDate: String?,
      toDate: String?,
      orderBy: String,
      orderMode: String,
      page: Int,
      pageSize: Int
  ): TeamworkPaginatedCall<TimeLogsResponse> = service.getProjectTimeLogs(projectId, fromDate,
      toDate, orderBy, orderMode, page, pageSize)

  override fun createTaskTimeLog(taskId: Long, request: PostTimeLogRequest):
    TeamworkCall<PostTimeLogResponse> = service.createTaskTimeLog(taskId, request)

  override fun getTaskTimeLogs(
      taskId: Long,
      fromDate: String?,
      toDate: String?,
      orderBy: String,
      orderMode: String,
      page: Int,
      pageSize: Int
  ): TeamworkPaginatedCall<TimeLogsResponse> = service.getTaskTimeLogs(taskId, fromDate, toDate,
      orderBy, orderMode, page, pageSize)

  /**
   * apply hands back the same call after setErrorClass, so the caller gets the service's call with
   * ProjectsV0SendDataError registered as its error class. No other method here sets one.
   */
  override fun deleteTimeLog(timeLogId: Long):
    TeamworkCall<DeleteTimeLogResponse> =
      service.deleteTimeLog(timeLogId).apply { setErrorClass(ProjectsV0SendDataError::class.java) }

  /**
   * A null userId or projectId passes straight through to the service unchanged.
   */
  override fun getUserTimeLogs(
      userId: Long?,
      projectId: Long?,
      fromDate: String?,
      toDate: String?,
      orderBy: String,
      orderMode: String,
      page: Int,
      pageSize: Int
  ): TeamworkPaginatedCall<TimeLogsResponse> = service.getUserTimeLogs(userId, projectId, fromDate,
      toDate, orderBy, orderMode, page, pageSize)

  override fun updateTimeLog(timeLogId: Long, request: PutTimeLogRequest):
    TeamworkCall<PutTimeLogResponse> = service.updateTimeLog(timeLogId, request)

  override fun getTimeLog(timeLogId: Long):
    TeamworkCall<TimeLogResponse.Wrapper> = service.getTimeLog(timeLogId)

  /**
   * updatedAfterDate is non-null here as in the interface, so callers of the "Updated" variants
   * must always supply it.
   */
  override fun getUpdatedTaskTimeLogs(
      taskId: Long,
      fromDate: String?,
      toDate: String?,
      updatedAfterDate: String,
      orderBy: String,
      orderMode: String,
      page: Int,
      pageSize: Int
  ): TeamworkPaginatedCall<TimeLogsResponse> = service.getUpdatedTaskTimeLogs(taskId, fromDate,
      toDate, updatedAfterDate, orderBy, orderMode, page, pageSize)

  override fun getUpdatedProjectTimeLogs(
      projectId: Long,
      fromDate: String?,
      toDate: String?,
      updatedAfterDate: String,
      orderBy: String,
      orderMode: String,
      page: Int,
      pageSize: Int
  ): TeamworkPaginatedCall<TimeLogsResponse> = service.getUpdatedProjectTimeLogs(projectId,
      fromDate, toDate, updatedAfterDate, orderBy, orderMode, page, pageSize)

}
