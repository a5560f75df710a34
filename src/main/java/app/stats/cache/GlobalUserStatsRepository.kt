/*
 * Serves global user stats through BaseRepository with UserStatsCache as its secondary cache. It
 * acts as its own remote loader and forwards each load to GlobalUserStatsRemoteSource.
 */
package app.stats.cache

import app.cache.loader.Loader
import app.repository.base.BaseRepository
import app.stats.GlobalUserStatsParams
import app.stats.GlobalUserStatsRequests
import app.stats.cache.dao.UserStatsCache
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.business.entity.stats.GlobalUserStats

class GlobalUserStatsRepository(
    private val repoHelper: GlobalUserStatsRemoteSource,
    secondaryStatsCache: UserStatsCache,
    requestProcessor: DataRequestProcessor
) : BaseRepository<Long, GlobalUserStats>(
    requestProcessor,
    null,
    secondaryStatsCache
), GlobalUserStatsRequests, Loader<Long, GlobalUserStats> {

    /**
     * For example, user 42 gets the key "global_stats:42".
     */
    override fun keyToString(userId: Long) = "global_stats:$userId"

    override fun getGlobalUserStats(params: GlobalUserStatsParams) = getItem(params.userId)

    /**
     * Returning this routes remote loads through load below, which forwards to repoHelper.
     */
    override fun getRemoteSource(): Loader<Long, GlobalUserStats> = this

    override fun load(userId: Long): GlobalUserStats? {
        return repoHelper.load(userId)
    }
}
