/*
 * Loads paged entities by handing each load to a lazily built PaginatedSyncer, which gets this
 * source as its cleanup, items and response module. It also gets a SharedPreferences-backed
 * updated-after store. accept and invalidate go to that same store, so the fetcher and callers
 * share one per-key record. Subclasses supply page size, page limit, request building and page
 * parsing. fetchPage builds a request from those and runs it with sync. load and accept are
 * synchronized on the instance, so they never overlap.
 */
package app.paginated.fetch

import android.content.SharedPreferences
import app.cache.key2.PageKey
import app.core.paging.PageSource
import app.cache.source.KeyMapper
import app.cache.source.ParamsConsumer
import app.cache.source.repository.query.CountableQuery
import app.cache.source.repository.query.ParamCacheOps
import app.cache.source.repository.query.fetch.PagedItemMapper
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.PaginationConfig
import app.cache.source.repository.query.fetch.ResultLoader
import app.paging.fetch.impl.PaginatedSyncer
import app.cache.query.SharedPrefsUpdatedAfterStore
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import io.reactivex.annotations.Beta
import java.io.IOException

@Beta
// Java subclasses override the list members of the Java interfaces, which take List<T> without wildcards
@JvmSuppressWildcards
abstract class PaginatedDataSource<Response, ParamsResponse, Params : PageKey, Entity : PageSource>(
    protected val updatedAfterPrefs: SharedPreferences
) : ResultLoader<Params, List<Entity>>,
    PaginatedFetcher2<Params, ParamsResponse>,
    PagedItemMapper<Response, ParamsResponse, Entity>,
    ParamsConsumer<Params>,
    KeyMapper<Params>,
    CountableQuery<Params> {

    /**
     * Built on first use rather than in the constructor, then shared with the fetcher as its
     * updatedAfterModule.
     */
    private val syncer: ParamCacheOps<Params> by lazy {
        PrefsKeyStore()
    }

    /**
     * Built lazily, so getPageSize and getMaxPages are read only once, at the first load, and
     * later changes to them are not seen.
     */
    private val fetchDelegate: ResultLoader<Params, List<Entity>> by lazy {
        PaginatedFetcher()
    }

    /**
     * Shares the instance lock with load, so accepting params waits for any load in progress.
     */
    @Synchronized
    override fun accept(params: Params) {
        syncer.accept(params)
    }

    ///////////////////////////////////////////////////////////////////////////
    // ResultLoader
    ///////////////////////////////////////////////////////////////////////////

    @Synchronized
    @Throws(IOException::class, TeamworkHttpException::class)
    override fun load(params: Params): List<Entity> {
        return fetchDelegate.load(params)
    }

    ///////////////////////////////////////////////////////////////////////////
    // PaginatedFetcher2
    ///////////////////////////////////////////////////////////////////////////

    @Throws(Exception::class)
    override fun fetchFirstPage(params: Params): TeamworkPaginatedResponse<ParamsResponse> {
        // Calls the PaginatedFetcher2 default explicitly, since several inherited interfaces make
        // a bare super ambiguous.
        return super<PaginatedFetcher2>.fetchFirstPage(params)
    }

    override fun fetchPage(
        page: Int,
        params: Params,
        requestAfter: String?
    ): TeamworkPaginatedResponse<ParamsResponse> {
        // Each page is a fresh call from the subclass, run with sync, and its response is returned
        // as is.
        return buildPaginatedRequest(
            page,
            params,
            requestAfter
        ).sync()
    }

    protected abstract fun parsePage(response: TeamworkPaginatedResponse<ParamsResponse>): List<Entity>

    protected abstract fun getPageSize(): Int

    protected abstract fun getMaxPages(): Int

    protected abstract fun buildPaginatedRequest(page: Int, params: Params, requestAfter: String?): TeamworkPaginatedCall<ParamsResponse>

    ///////////////////////////////////////////////////////////////////////////
    // Convenience
    ///////////////////////////////////////////////////////////////////////////

    fun invalidate(params: Params) {
        // Not synchronized, unlike accept, yet it touches the same store.
        syncer.invalidate(params)
    }

    override fun countMatches(params: Params, updatedAfter: String): Int {
        // Reports zero matches for any params and updatedAfter value.
        return 0
    }

    override fun mapItems(responseModels: List<Response>): List<Entity> {
        // Subclasses must override this before anything calls mapItems, or the call throws.
        throw UnsupportedOperationException("toEntities() must be explicitly overridden")
    }

    override fun mapEntity(response: Response): Entity {
        throw UnsupportedOperationException("toEntity() must be explicitly overridden")
    }

    override fun extractItems(response: TeamworkPaginatedResponse<ParamsResponse>): List<Response> {
        // Both item extraction and the total count go through extractRequestModels, so overriding
        // it feeds both.
        return extractRequestModels(response)
    }

    override fun getTotalCount(response: TeamworkPaginatedResponse<ParamsResponse>): Int {
        // The count is just this response's item count: a page holding 25 models reports 25.
        return extractRequestModels(response).size
    }

    open fun extractRequestModels(response: TeamworkPaginatedResponse<ParamsResponse>): List<Response> {
        throw UnsupportedOperationException("getRequestBody() must be explicitly overridden")
    }

    /**
     * Updated-after store keyed by this data source's key mapping.
     */
    protected inner class PrefsKeyStore : SharedPrefsUpdatedAfterStore<Params>(
        updatedAfterPrefs = updatedAfterPrefs
    ) {

        /**
         * Keys the stored values with the outer toKey, so store entries match this source's key
         * mapping.
         */
        override fun toKey(params: Params): String {
            return this@PaginatedDataSource.toKey(params)
        }
    }

    /**
     * Uses the outer instance for three of its modules and the shared syncer for the updated-after
     * module.
     */
    protected inner class PaginatedFetcher : PaginatedSyncer<Params, Entity, Response, ParamsResponse>(
        config = PaginationConfig(getPageSize(), getMaxPages()),
        cacheCleanupModule = this@PaginatedDataSource,
        getItemsModule = this@PaginatedDataSource,
        updatedAfterModule = syncer,
        responseModule = this@PaginatedDataSource
    ) {

        override fun toEntities(response: TeamworkPaginatedResponse<ParamsResponse>): List<Entity> {
            // Page entities come from the subclass's parsePage, not from mapItems.
            return parsePage(response)
        }
    }
}
