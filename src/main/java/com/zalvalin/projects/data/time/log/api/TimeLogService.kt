/*
 * Declares the Retrofit endpoints for time logs: paged reads by user, project or task, fetching a
 * single entry, and create, update and delete. Each method only builds a TeamworkCall or
 * TeamworkPaginatedCall and executes nothing, so callers decide when to run it. The "Updated"
 * variants add a fixed showDeleted=true to the URL and need a non-null updatedAfterDate. The plain
 * reads take only optional date bounds. Paths mix the v2 and v3 trees with unversioned root-level
 * paths.
 */
package com.zalvalin.projects.data.time.log.api

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.time.log.api.request.PostTimeLogRequest
import com.zalvalin.projects.data.time.log.api.request.PutTimeLogRequest
import com.zalvalin.projects.data.time.log.api.response.DeleteTimeLogResponse
import com.zalvalin.projects.data.time.log.api.response.PutTimeLogResponse
import com.zalvalin.projects.data.time.log.api.response.TimeLogResponse
import com.zalvalin.projects.data.time.log.api.response.TimeLogsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TimeLogService {

  @GET("projects/api/v2/time.json?showDeleted=true")
  fun getUpdatedTimeLogsForUser(
      @Query("userId") userId: Long,
      @Query("projectId") projectId: Long,
      @Query("fromDate") fromDate: String?,
      @Query("toDate") toDate: String?,
      @Query("updatedAfterDate") updatedAfterDate: String,
      @Query("sortBy") orderBy: String,
      @Query("sortOrder") orderMode: String,
      @Query("page") page: Int,
      @Query("pageSize") pageSize: Int
  ): TeamworkPaginatedCall<TimeLogsResponse>

  /**
   * The leading slash makes Retrofit resolve this path against the host root and drop any path of
   * the base URL, unlike the relative api/v2 paths.
   */
  @POST("/projects/{projectId}/time_entries.json")
  fun createProjectTimeLog(
      @Path("projectId") projectId: Long,
      @Body request: PostTimeLogRequest
  ): TeamworkCall<PostTimeLogResponse>

  @GET("projects/api/v2/time.json")
  fun getProjectTimeLogs(
      @Query("projectId") projectId: Long,
      @Query("fromDate") fromDate: String?,
      @Query("toDate") toDate: String?,
      @Query("sortBy") orderBy: String,
      @Query("sortOrder") orderMode: String,
      @Query("page") page: Int,
      @Query("pageSize") pageSize: Int
  ): TeamworkPaginatedCall<TimeLogsResponse>

  /**
   * Takes the same body type and returns the same response as createProjectTimeLog; only the
   * parent id in the path differs.
   */
  @POST("/tasks/{taskId}/time_entries.json")
  fun createTaskTimeLog(
      @Path("taskId") taskId: Long,
      @Body request: PostTimeLogRequest
  ): TeamworkCall<PostTimeLogResponse>

  @GET("projects/api/v2/tasks/{taskId}/time_entries.json")
  fun getTaskTimeLogs(
      @Path("taskId") taskId: Long,
      @Query("fromDate") fromDate: String?,
      @Query("toDate") toDate: String?,
      @Query("sortBy") orderBy: String,
      @Query("sortOrder") orderMode: String,
      @Query("page") page: Int,
      @Query("pageSize") pageSize: Int
  ): TeamworkPaginatedCall<TimeLogsResponse>

  @DELETE("/time_entries/{timelogId}.json")
  fun deleteTimeLog(@Path("timelogId") timeLogId: Long): TeamworkCall<DeleteTimeLogResponse>

  /**
   * The only plain read with nullable userId and projectId, so either filter can be left out of
   * the query.
   */
  @GET("projects/api/v2/time.json")
  fun getUserTimeLogs(
      @Query("userId") userId: Long?,
      @Query("projectId") projectId: Long?,
      @Query("fromDate") fromDate: String?,
      @Query("toDate") toDate: String?,
      @Query("sortBy") orderBy: String,
      @Query("sortOrder") orderMode: String,
      @Query("page") page: Int,
      @Query("pageSize") pageSize: Int
  ): TeamworkPaginatedCall<TimeLogsResponse>

  /**
   * A relative path on the v3 tree, so it resolves under the base URL the same way the v2 reads
   * do.
   */
  @PUT("projects/api/v3/time/{timelogId}.json")
  fun updateTimeLog(@Path("timelogId") timeLogId: Long, @Body request: PutTimeLogRequest): TeamworkCall<PutTimeLogResponse>

  /**
   * The response is a Wrapper around TimeLogResponse, not the bare type.
   */
  @GET("projects/api/v2/time_entries/{timelogId}.json")
  fun getTimeLog(@Path("timelogId") timeLogId: Long): TeamworkCall<TimeLogResponse.Wrapper>

  @GET("projects/api/v2/tasks/{taskId}/time_entries.json?showDeleted=true")
  fun getUpdatedTaskTimeLogs(
      @Path("taskId") taskId: Long,
      @Query("fromDate") fromDate: String?,
      @Query("toDate") toDate: String?,
      @Query("updatedAfterDate") updatedAfterDate: String,
      @Query("sortBy") orderBy: String,
      @Query("sortOrder") orderMode: String,
      @Query("page") page: Int,
      @Query("pageSize") pageSize: Int
  ): TeamworkPaginatedCall<TimeLogsResponse>

  @GET("projects/api/v2/time.json?showDeleted=true")
  fun getUpdatedProjectTimeLogs(
      @Query("projectId") projectId: Long,
      @Query("fromDate") fromDate: String?,
      @Query("toDate") toDate: String?,
      @Query("updatedAfterDate") updatedAfterDate: String,
      @Query("sortBy") orderBy: String,
      @Query("sortOrder") orderMode: String,
      @Query("page") page: Int,
      @Query("pageSize") pageSize: Int
  ): TeamworkPaginatedCall<TimeLogsResponse>

  companion object

}
