/*
 * Builds saved-filter data requests on the generic repository, using the order-aware cache for
 * lists and a pagination helper for fetching and params. After lists are stored or cached, deleted
 * filters in them are handled: the project's stored order is invalidated, any default pointing at
 * the filter is cleared and a delete event is dispatched. Each stored list also records its order
 * in the secondary cache.
 */
package app.savedfilters

import app.cache.Resource
import app.cache.context.EntityEventDispatcher
import app.cache.source.ParamsConsumer
import app.cache.source.RepoBackedRepository
import app.events.AppEventType
import app.filter.dao.SavedFiltersCache
import app.filters.SavedFilterEditor
import app.filters.SavedFilterParams
import app.filters.SavedFilterRepository
import app.filters.saved.event.SavedFilterEvent
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.ContextNameProvider
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.ResultHandler
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.business.entity.filter.SavedFilterList
import com.zalvalin.projects.business.entity.project.Project
import timber.log.Timber

/**
 * paginationHelper is app.savedfilters.SavedFiltersCache, a different class from the imported
 * app.filter.dao.SavedFiltersCache used for savedFiltersSecondaryCache.
 */
internal class SavedFiltersRepository2(
    requestProcessor: DataRequestProcessor,
    private val savedFiltersSecondaryCache: SavedFiltersCache,
    repoHelper: SavedFiltersRepository,
    private val defaultSavedFiltersRepo: SavedFilterEditor,
    private val paginationHelper: app.savedfilters.SavedFiltersCache,
    override val eventManager: EntityEventDispatcher,
) :

    RepoBackedRepository<Long, SavedFilter, SavedFilterList, SavedFilterParams>(
        requestProcessor, null,
        savedFiltersSecondaryCache,
        repoHelper,
        eventManager
    ),
    SavedFilterRepository {

    override fun hasSecondaryCache(): Boolean {
        return true
    }

    override fun getSavedFilter(filterId: Long): DataRequest.DataRequestBuilder<SavedFilter> {
        return getQueryItem(filterId)
    }

    override fun getFilterOptions(params: SavedFilterParams):
            DataRequest.DataRequestBuilder<SavedFilterList> {
        return getQueryItemsRequest(params)
    }

    override fun listSavedFilters(params: SavedFilterParams):
            DataRequest.DataRequestBuilder<List<SavedFilter>> {

        // Fetches through paginationHelper.load and stores the list in memory and on disk with the
        // shared putter and updater. It then passes the result to onListCached, so deleted filters
        // get cleaned up.
        val request = requestBuilder(DataRequest2.CacheRequestBuilder<List<SavedFilter>>().apply {
            setContextName("prefetchSavedFilters")

            withCacheModeCheck()

            setSourceAction(object : SourceFetchAction<List<SavedFilter>> {
                override fun fetch(): List<SavedFilter> = paginationHelper.load(params)
            })

            setContextProvider(PrefetchCacheKey)
            setStoreMemoryAction(listPutter)
            setStoreIoAction(listUpdater)

            setResultHandler(object : ResultHandler<List<SavedFilter>> {
                override fun handle(data: Resource<List<SavedFilter>>) {
                    // The context name matches PrefetchCacheKey, but onListCached here does not
                    // use it.
                    onListCached("savedfilters.json:prefetch", data.get())
                }
            })
        })
        request.setStrategy(DataStrategy.NO_CACHE)
        return request
    }

    override fun getParamsHandler(): ParamsConsumer<SavedFilterParams>? {
        return paginationHelper
    }

    override fun onListItemsSaved(requestParams: SavedFilterParams, data: Resource<List<SavedFilter>>) {
        super.onListItemsSaved(requestParams, data)
        // Runs after the base handling, so the order saved under these params belongs to the list
        // just stored.
        savedFiltersSecondaryCache.storeOrderedFilters(requestParams, data.get())
    }

    override fun onListCached(contextName: String?, dataList: List<*>) {
        // Only items that are SavedFilter and flagged deleted are handled; anything else is
        // skipped, and an empty list does nothing.
        dataList.asSequence().filterIsInstance<SavedFilter>().filter(SavedFilter::isDeleted).forEach { filter ->
            savedFiltersSecondaryCache.updateOrder(filter.projectId) // invalidate order

            clearDefaultIfMatches(filter)

            // Dispatch delete event
            eventManager.dispatch(AppEventType.SavedFilterDeleted,
                SavedFilterEvent(filter.id, filter.projectId, filter.section))
        }
    }

    private fun clearDefaultIfMatches(filter: SavedFilter) {
        // First check project defaults
        val checked = if (Project.isValidId(filter.projectId)) {
            clearProjectDefault(filter)
        } else -1L

        // If no project default exists, check global defaults
        if (!SavedFilter.isValidId(checked)) {
            clearGlobalDefault(filter)
        }
    }

    private fun clearProjectDefault(filter: SavedFilter): Long {
        // Reads -1 when nothing is stored for this section and project.
        val setDefaultFilter = defaultSavedFiltersRepo.getProjectDefaultFilterId(filter.section, filter.projectId)

        // Update defaults if it was set to filter
        if (setDefaultFilter == filter.id) {
            // This clears the defaults of every project in the section, not only filter.projectId.
            defaultSavedFiltersRepo.clearProjectDefaultFilters(filter.section)

            Timber.i("Cleared default filter for project ${filter.projectId} and section ${filter.section}")
        }

        return setDefaultFilter
    }

    private fun clearGlobalDefault(filter: SavedFilter) {
        // Clear based on section
        val setDefaultFilter = defaultSavedFiltersRepo.getDefaultFilterId(filter.section)

        // Update defaults if it was set to filter
        if (setDefaultFilter == filter.id) {
            defaultSavedFiltersRepo.clearDefaultFilter(filter.section)

            Timber.i("Cleared default global filter for section ${filter.section}")
        }
    }

    /**
     * Supplies the prefetch request's context name, the same string listSavedFilters passes to
     * onListCached.
     */
    object PrefetchCacheKey : ContextNameProvider {

        override fun getContextName() = "savedfilters.json:prefetch"
    }
}
