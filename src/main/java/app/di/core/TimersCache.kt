/*
 * Lists the user's timers as a paginated data source and performs single timer actions through
 * timersApi. Listing runs through the base class hooks: buildPaginatedRequest forms the call,
 * fetchPage runs it, and extractItems and parsePage turn the TimersResponse body into Wrapper
 * items and then ProjectsTimer entities via converter. Create and update first map a payload to a
 * request with their own mapper. Every action that gets a Wrapper back converts it, except
 * getTimer.
 */
package app.di.core

import android.content.SharedPreferences
import app.cache.timers.ProjectsTimerCache
import app.di.core.settings.TimersApiClient
import app.paginated.fetch.PaginatedDataSource
import app.projects.timer.ProjectsTimerParams
import app.projects.timer.payload.CreateProjectsTimerPayload
import app.projects.timer.payload.UpdateProjectsTimerPayload
import app.util.text.StringBooleans
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.data.api.network.response.TeamworkResponse
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.data.time.timer.api.response.TimerResponse.Wrapper
import com.zalvalin.projects.data.time.timer.api.response.TimersResponse
import java.io.IOException

class TimersCache(
  updatedAfterPrefs: SharedPreferences,
  secondaryCache: ProjectsTimerCache,
  private val converter: TimerResponseConverter,
  private val postPayloadConverter: PostTimerRequestMapper,
  private val putPayloadConverter: PutTimerRequestMapper,
  private val timersApi: TimersApiClient
) : PaginatedDataSource<Wrapper, TimersResponse, ProjectsTimerParams, ProjectsTimer>(
  updatedAfterPrefs,
) {
  override fun getPageSize(): Int = 100

  override fun toKey(params: ProjectsTimerParams): String {
    // The key depends only on params.hashCode(), so two params objects with equal hash codes
    // resolve to the same key string.
    return "prefs:timers_cache/${params.hashCode()}/_updated_after"
  }

  override fun getMaxPages(): Int = 1

  override fun buildPaginatedRequest(
    page: Int,
    params: ProjectsTimerParams,
    requestAfter: String?,
  ): TeamworkPaginatedCall<TimersResponse> {
    // A task id of -1 is sent as 0
    val taskId = if (params.taskId == -1L) 0L else params.taskId
    // The page size sent comes from params.pageSize, not getPageSize(). requestAfter goes out as
    // updatedAfterDate and also sets the showDeleted flag through StringBooleans.toTrueIfNotBlank.
    return timersApi.listTimers(
      page, params.pageSize,
      requestAfter,
      StringBooleans.toTrueIfNotBlank(requestAfter),
      params.projectId,
      taskId
    )
  }

  @Throws(TeamworkHttpException::class, IOException::class)
  override fun fetchPage(
    page: Int,
    filterParam: ProjectsTimerParams,
    requestAfter: String?
  ): TeamworkPaginatedResponse<TimersResponse> {
    // A fresh call is built for every page and run with sync(). HTTP and I/O failures propagate as
    // the declared exceptions rather than being caught here.
    return buildPaginatedRequest(page, filterParam, requestAfter).sync()
  }

  override fun extractItems(
    response: TeamworkPaginatedResponse<TimersResponse>
  ): List<Wrapper> {
    return converter.mapList(response.body)
  }

  override fun parsePage(response: TeamworkPaginatedResponse<TimersResponse>): List<ProjectsTimer> {
    // Reuses extractItems so both hooks read the same Wrapper list, then converts each item.
    return extractItems(response).map(converter::toProjectsTimer)
  }

  override fun getTotalCount(response: TeamworkPaginatedResponse<TimersResponse>): Int {
    // Counts only the timers in this response body, so the value is the size of the current page,
    // not a server-side total.
    return response.body.timers.size
  }

  @Throws(TeamworkHttpException::class, IOException::class)
  fun createTimer(payload: CreateProjectsTimerPayload): ProjectsTimer {
    val request = postPayloadConverter.toRequest(payload)
    // The POST request is built from the payload before the call, and the Wrapper in the reply's
    // body is converted into the returned ProjectsTimer.
    return converter.toProjectsTimer(timersApi.createTimer(request).sync().body)
  }

  @Throws(TeamworkHttpException::class, IOException::class)
  fun updateTimer(
    timerId: Long,
    payload: UpdateProjectsTimerPayload
  ): ProjectsTimer {
    val rq = putPayloadConverter.toRequest(payload)
    // Error bodies from this call are parsed as PutTimerErrorResponseWrapper, because
    // TimersApiClient.updateTimer sets that error class on the call.
    val response = timersApi.updateTimer(timerId, rq).sync()
    return converter.toProjectsTimer(response.body)
  }

  @Throws(TeamworkHttpException::class, IOException::class)
  fun deleteTimer(timerId: Long): TeamworkResponse<Unit> {
    return timersApi.deleteTimer(timerId).sync()
  }

  @Throws(TeamworkHttpException::class, IOException::class)
  fun getTimer(itemId: Long): Wrapper {
    // Unlike the other single-timer reads, this returns the raw Wrapper without passing it through
    // converter.
    return timersApi.getTimer(itemId).sync().body
  }

  @Throws(TeamworkHttpException::class, IOException::class)
  fun completeTimer(timerId: Long): TeamworkResponse<Unit> {
    return timersApi.completeTimer(timerId).sync()
  }

  fun pauseTimer(timerId: Long): ProjectsTimer {
    // Pause and resume both return the converted body of the PUT reply.
    return converter.toProjectsTimer(timersApi.pauseTimer(timerId).sync().body)
  }

  fun resumeTimer(timerId: Long): ProjectsTimer {
    return converter.toProjectsTimer(timersApi.resumeTimer(timerId).sync().body)
  }
}
