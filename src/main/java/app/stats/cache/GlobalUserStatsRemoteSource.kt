/*
 * Fetches global stats for one user from UserStatsApiClient and leaves the loading steps to
 * RemoteDataSource, which gets the UserStatsCache and the converter. load must set the converter's
 * userId before it delegates, since the converter refuses to map without a valid one.
 */
package app.stats.cache

import app.data.repository.paginated.RemoteDataSource
import app.stats.cache.dao.UserStatsCache
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.projects.business.entity.stats.GlobalUserStats
import com.zalvalin.projects.data.stats.api.GlobalUserStatsResponse
import com.zalvalin.projects.data.stats.api.UserStatsApiClient
import java.io.IOException

class GlobalUserStatsRemoteSource(
    private val api: UserStatsApiClient,
    secondaryStatsCache: UserStatsCache,
    private val converter: GlobalUserStatsConverter
) : RemoteDataSource<Long, GlobalUserStats, GlobalUserStatsResponse>(
    secondaryStatsCache,
    converter
) {
    override fun getName(): String = "global_user_stats"

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun fetchOne(itemId: Long): GlobalUserStatsResponse {
        // Blocks on the call and returns the parsed body; HTTP and IO failures surface as the
        // declared exceptions.
        return api.fetchGlobalUserStats(itemId).sync().body
    }

    override fun load(userId: Long): GlobalUserStats {
        // the converter needs the user id to build the entity
        converter.userId = userId

        return super.load(userId)
    }
}
