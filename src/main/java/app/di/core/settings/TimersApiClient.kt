/*
 * Implements TimersApi by forwarding each call, with its arguments unchanged, to service from
 * ServiceHolder. TimersCache depends on this class rather than on the Retrofit interface directly.
 */
package app.di.core.settings

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.time.timer.api.request.PostProjectsTimerRequest
import com.zalvalin.projects.data.time.timer.api.request.PutProjectsTimerRequest
import com.zalvalin.projects.data.time.timer.api.response.PutTimerErrorResponseWrapper
import com.zalvalin.projects.data.time.timer.api.response.TimerResponse.Wrapper
import com.zalvalin.projects.data.time.timer.api.response.TimersResponse

class TimersApiClient : ServiceHolder<TimersApi>(), TimersApi {
  override fun completeTimer(timerId: Long): TeamworkCall<Unit> {
    return service.completeTimer(timerId)
  }

  override fun resumeTimer(timerId: Long): TeamworkCall<Wrapper> {
    return service.resumeTimer(timerId)
  }

  override fun getTimer(timerId: Long): TeamworkCall<Wrapper> {
    return service.getTimer(timerId)
  }

  override fun updateTimer(
    timerId: Long,
    request: PutProjectsTimerRequest
  ): TeamworkCall<Wrapper> {
    // The call is configured before it is returned, so error bodies of an update are decoded as
    // PutTimerErrorResponseWrapper. apply returns the same call object, and no other method here
    // sets an error class.
    val call = service.updateTimer(timerId, request)
    return call.apply {
      setErrorClass(PutTimerErrorResponseWrapper::class.java)
    }
  }

  override fun createTimer(request: PostProjectsTimerRequest): TeamworkCall<Wrapper> {
    return service.createTimer(request)
  }

  override fun pauseTimer(timerId: Long): TeamworkCall<Wrapper> {
    return service.pauseTimer(timerId)
  }

  override fun listTimers(
    page: Int,
    pageSize: Int,
    updatedAfterDate: String?,
    showDeleted: Boolean?,
    projectId: Long?,
    taskId: Long?
  ): TeamworkPaginatedCall<TimersResponse> {
    // Null arguments pass through unchanged, which leaves the omission of those query parameters
    // to Retrofit.
    return service.listTimers(page, pageSize, updatedAfterDate, showDeleted, projectId, taskId)
  }

  override fun deleteTimer(timerId: Long): TeamworkCall<Unit> {
    return service.deleteTimer(timerId)
  }
}
