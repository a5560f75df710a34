/*
 * Supplies the timer-specific hooks of a generic paginated cache. Each fetch, total-count and
 * item-extraction call is forwarded to the TimersCache delegate, and converted timers are packed
 * into a ProjectsTimerPage. The secondary cache and the response converter are passed straight to
 * the base class.
 */
package app.di.core

import app.cache.timers.ProjectsTimerCache
import app.data.repository.paginated.BaseCache
import app.projects.timer.ProjectsTimerParams
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimerPage
import com.zalvalin.projects.data.time.timer.api.response.TimerResponse
import com.zalvalin.projects.data.time.timer.api.response.TimersResponse
import java.io.IOException

class TimerRepoHelper(
    secondaryCache: ProjectsTimerCache,
    responseConverter: TimerResponseConverter,
    private val apiDelegate: TimersCache,
) : BaseCache<Long, ProjectsTimer, ProjectsTimerPage, ProjectsTimerParams, TimerResponse.Wrapper, TimersResponse>(
    secondaryCache, responseConverter
) {
    override fun getName(): String = "timer"

    override fun getTotalCount(response: TeamworkPaginatedResponse<TimersResponse>): Int {
        // The total is read from the response by the delegate, not counted from the extracted
        // items.
        return apiDelegate.getTotalCount(response)
    }

    override fun convertResponses(response: TeamworkPaginatedResponse<TimersResponse>): List<TimerResponse.Wrapper> {
        return apiDelegate.extractItems(response)
    }

    override fun createPage(
        dataList: List<ProjectsTimer>,
        totalCount: Int,
        page: Int,
        pageSize: Int
    ): ProjectsTimerPage {
        return ProjectsTimerPage(
            dataList,
            totalCount,
            page,
            pageSize,
        )
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun fetchFirstPage(params: ProjectsTimerParams): TeamworkPaginatedResponse<TimersResponse> {
        // The page number is taken from params itself rather than fixed at a first page, and the
        // delegate's third argument is left null.
        return apiDelegate.fetchPage(params.page, params, null)
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    fun fetchTimer(timerId: Long): TimerResponse.Wrapper {
        return apiDelegate.getTimer(timerId)
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun fetchOne(id: Long): TimerResponse.Wrapper {
        // id is already a Long, so the cast and toLong() leave the value unchanged; routing
        // through fetchTimer means single-item fetches and direct timer fetches share one delegate
        // call.
        return this.fetchTimer((id as Number).toLong())
    }
}
