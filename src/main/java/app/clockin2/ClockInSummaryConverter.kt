/*
 * Builds a ClockInSummary from a summary response by copying clockedIn, finalizedMins and
 * lastClockedIn, in that order, into ClockInStats.Data; ClockInRepository passes it the stats
 * object of the response body.
 */
package app.clockin2

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.clockin.ClockInStats
import com.zalvalin.projects.business.entity.clockin.ClockInSummary
import com.zalvalin.projects.data.clockin.api.response.ClockInSummaryResponse

class ClockInSummaryConverter : ResponseMapper<ClockInSummaryResponse, ClockInSummary> {

    override fun mapEntity(response: ClockInSummaryResponse): ClockInSummary {
        return ClockInSummary(
            ClockInStats.Data(
                response.clockedIn,
                response.finalizedMins,
                response.lastClockedIn
            )
        )
    }
}
