/*
 * Builds a GlobalUserStats entity from the stats API response. The caller must set userId before
 * mapping, because mapEntity takes the user id from that property rather than from the response.
 */
package app.stats.cache

import app.concurrent.threadLocalProperty
import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.stats.GlobalUserStats
import com.zalvalin.projects.business.entity.stats.PersonalTaskStats
import com.zalvalin.projects.data.stats.api.GlobalUserStatsResponse

class GlobalUserStatsConverter : ResponseMapper<GlobalUserStatsResponse, GlobalUserStats> {

    /**
     * Starts at -1L through threadLocalProperty; GlobalUserStatsRemoteSource.load sets it before
     * each load.
     */
    var userId by threadLocalProperty { -1L }

    override fun mapEntity(response: GlobalUserStatsResponse): GlobalUserStats {
        // Fails with IllegalStateException when Person.isValidId rejects the current userId.
        check(Person.isValidId(userId)) {
            "userId must be set"
        }

        val statsResponse = response.stats

        return GlobalUserStats(
            userId,
            statsResponse.tasks,
            statsResponse.mapPersonalTasks(),
            statsResponse.projects,
            statsResponse.milestones,
            statsResponse.events,
            statsResponse.updates,
            statsResponse.users,
            statsResponse.permissions
        )
    }

    private fun GlobalUserStatsResponse.StatsResponse.mapPersonalTasks(): PersonalTaskStats {
        // An absent personalTasks block becomes PersonalTaskStats(null), so the entity never holds
        // null there.
        return personalTasks ?: PersonalTaskStats(null)
    }
}
