/*
 * Exposes product activity requests on top of RepoBackedRepository, backed by an ActivityCache, an
 * ActivityRemoteSource and an ActivityPager. getProductActivity goes through the base query path.
 * listProductActivity builds its own cache request whose source is the pager and whose results are
 * stored through listPutter and listUpdater. ActivityCacheWriter acts as the list event notifier:
 * when an activity is fetched, it removes the cached activity for the same item and posts a
 * deleted event for each entry it removed.
 */
package app.activity.di

import app.activity.ProductActivityParams
import app.activity.ProductActivityRequests
import app.activity.cache.ActivityCache
import app.broadcast.BroadcastDispatcher
import app.cache.loader.FetchCallback
import app.cache.source.DeletableItemCache
import app.cache.source.ParamsConsumer
import app.cache.source.RepoBackedRepository
import app.core.paging.PageItem
import app.entity2.toIdSetFromEntities
import app.events.AppEventType
import com.zalvalin.data.repository.request.ContextNameProvider
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.activity.ActivityPage
import com.zalvalin.projects.business.entity.activity.ProductActivity

class ProductActivityRepository internal constructor(
    requestProcessor: DataRequestProcessor,
    private val activitiesSecondaryCache: ActivityCache,
    repoHelper: ActivityRemoteSource,
    override val eventManager: BroadcastDispatcher<AppEventType>,
    private val paginationHelper: ActivityPager
) : RepoBackedRepository<Long, ProductActivity, ActivityPage, ProductActivityParams>(
    requestProcessor,
    null,
    activitiesSecondaryCache,
    repoHelper,
    eventManager
), ProductActivityRequests {

    override fun getProductActivity(params: ProductActivityParams): DataRequest.DataRequestBuilder<ActivityPage> =
        getQueryItemsRequest(params)

    /**
     * withCacheModeCheck is applied before the source action is set. Results go to memory through
     * listPutter and to storage through listUpdater, and the finished builder is then switched to
     * NO_CACHE.
     */
    override fun listProductActivity(params: ProductActivityParams): DataRequest.DataRequestBuilder<List<ProductActivity>> =
        requestBuilder(DataRequest2.CacheRequestBuilder<List<ProductActivity>>().apply {
            contextName = "prefetchProductActivities"

            withCacheModeCheck()

            setSourceAction {
                paginationHelper.load(params)
            }

            contextProvider = PrefetchKey
            storeMemoryAction = listPutter
            storeIoAction = listUpdater
        }).apply {
            setStrategy(DataStrategy.NO_CACHE)
        }

    /**
     * Gives every prefetch request the fixed context name "activities:prefetch", whatever the
     * params are.
     */
    private object PrefetchKey : ContextNameProvider {

        override fun getContextName() = "activities:prefetch"
    }

    override fun createListEventNotifier(): DeletableItemCache<Long> =
        ActivityCacheWriter(eventManager, activitiesSecondaryCache)

    // The list config is always the deletion-aware variant here
    @Suppress("UNCHECKED_CAST")
    override fun <D : PageItem> getDeleteConfig(): FetchCallback<Long, D> =
        super.getDeleteConfig<D>() as FetchCallback<Long, D>

    override fun hasSecondaryCache() = true

    /**
     * The pager doubles as the params consumer, so one ActivityPager instance serves both
     * listProductActivity and the base class.
     */
    override fun getParamsHandler(): ParamsConsumer<ProductActivityParams> = paginationHelper


    private class ActivityCacheWriter(
        eventManager: BroadcastDispatcher<AppEventType>,
        private val secondaryCache: ActivityCache
    ) : DeletableItemCache<Long>(eventManager, secondaryCache), FetchCallback<Long, PageItem> {

        /**
         * Throws ClassCastException if the PageItem is not a ProductActivity.
         */
        override fun onFetched(item: PageItem) {
            val activity = item as ProductActivity
            // Finds every cached activity with the same itemId and itemType as the fetched one.
            val cacheBelongingToSameItem =
                secondaryCache.getActivitiesForItem(activity.itemId, activity.itemType)

            // Deletion runs before the events are posted. Example: if two cached activities share
            // the item, both ids are deleted together and then two deleted events follow. If
            // nothing matches, no events are posted.
            secondaryCache.deleteByIds(cacheBelongingToSameItem.toIdSetFromEntities())

            for (activity2 in cacheBelongingToSameItem) {
                postDeletedEvent(activity2)
            }
        }
    }
}
