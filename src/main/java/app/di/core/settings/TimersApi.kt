/*
 * Declares the Retrofit endpoints for timers under projects/api/v3, each returning a TeamworkCall,
 * or a TeamworkPaginatedCall for the list. Every endpoint that returns Wrapper or TimersResponse
 * embeds include=projects,tasks with field lists in its path. Those requests therefore ask for
 * related project records (id, companyId, name) and task records (id, name, parentTaskId).
 * Complete and delete carry no query and have Unit bodies.
 */
package app.di.core.settings

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.time.timer.api.request.PostProjectsTimerRequest
import com.zalvalin.projects.data.time.timer.api.request.PutProjectsTimerRequest
import com.zalvalin.projects.data.time.timer.api.response.TimerResponse.Wrapper
import com.zalvalin.projects.data.time.timer.api.response.TimersResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TimersApi {

  @PUT("projects/api/v3/me/timers/{timerId}/complete.json")
  fun completeTimer(@Path("timerId") timerId: Long): TeamworkCall<Unit>

  @PUT("projects/api/v3/me/timers/{timerId}/resume.json?include=projects,tasks&fields[tasks]=id,name,parentTaskId&fields[projects]=id,companyId,name")
  fun resumeTimer(@Path("timerId") timerId: Long): TeamworkCall<Wrapper>

  /**
   * Only this endpoint uses timers/{timerId} without the me/ segment that every other path
   * includes.
   */
  @GET("projects/api/v3/timers/{timerId}.json?include=projects,tasks&fields[tasks]=id,name,parentTaskId&fields[projects]=id,companyId,name")
  fun getTimer(@Path("timerId") timerId: Long): TeamworkCall<Wrapper>

  @PUT("projects/api/v3/me/timers/{timerId}.json?include=projects,tasks&fields[tasks]=id,name,parentTaskId&fields[projects]=id,companyId,name")
  fun updateTimer(
    @Path("timerId") timerId: Long,
    @Body request: PutProjectsTimerRequest
  ): TeamworkCall<Wrapper>

  @POST("projects/api/v3/me/timers.json?include=projects,tasks&fields[tasks]=id,name,parentTaskId&fields[projects]=id,companyId,name")
  fun createTimer(@Body request: PostProjectsTimerRequest): TeamworkCall<Wrapper>

  @PUT("projects/api/v3/me/timers/{timerId}/pause.json?include=projects,tasks&fields[tasks]=id,name,parentTaskId&fields[projects]=id,companyId,name")
  fun pauseTimer(@Path("timerId") timerId: Long): TeamworkCall<Wrapper>

  @GET("projects/api/v3/me/timers.json?include=projects,tasks&fields[tasks]=id,name,parentTaskId&fields[projects]=id,companyId,name")
  fun listTimers(
    @Query("page") page: Int,
    @Query("pageSize") pageSize: Int,
    @Query("updatedAfterDate") updatedAfterDate: String?,
    @Query("showDeleted") showDeleted: Boolean?,
    @Query("projectId") projectId: Long?,
    @Query("taskId") taskId: Long?
  ): TeamworkPaginatedCall<TimersResponse>

  @DELETE("projects/api/v3/me/timers/{timerId}.json")
  fun deleteTimer(@Path("timerId") timerId: Long): TeamworkCall<Unit>

  companion object
}
