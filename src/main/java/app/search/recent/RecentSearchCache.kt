/*
 * Stores recent search queries through the DAO-backed list cache. Queries are answered by passing
 * requestParams.limit to the DAO's getRecent.
 */
package app.search.recent

import app.cache.disk.QueryStore
import app.cache.disk.relation.SecondaryListCacheImpl
import app.search3.RecentSearchParams
import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery

/**
 * A cache implementation used for storing and retrieving the recent search queries.
 */
class RecentSearchCache(
    private val recentSearchQueriesDao: RecentSearchQueryDao
) : SecondaryListCacheImpl<String, RecentSearchQuery>(recentSearchQueriesDao),
    QueryStore<String, RecentSearchQuery, RecentSearchParams> {

    /**
     * A null from the DAO becomes an empty list, so SearchRepository.getRecentSearches gets an
     * empty list rather than null.
     */
    override fun query(requestParams: RecentSearchParams): List<RecentSearchQuery> =
        recentSearchQueriesDao.getRecent(requestParams.limit) ?: emptyList()
}
