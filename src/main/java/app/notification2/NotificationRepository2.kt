/*
 * Builds data requests for product notifications on top of a notification cache and a legacy
 * remote helper. The paging helper serves as the params handler and loads a first page for
 * prefetch. Each public method fills a CacheRequestBuilder with a context name, a query action for
 * the cache, a source action for the remote side and, for prefetch, store actions. It then wraps
 * the builder with requestBuilder and picks a DataStrategy.
 */
package app.notification2

import app.cache.source.ParamsConsumer
import app.cache.source.RepoBackedRepository
import app.notification.cache.NotificationCache
import app.notifications.product.ProductNotificationParams
import app.notifications.product.ProductNotificationRepository
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.QueryAction
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.notification.NotificationPage
import com.zalvalin.projects.business.entity.notification.ProductNotification
import com.annimon.stream.Optional

class NotificationRepository2(
    requestProcessor: DataRequestProcessor,
    private val paginationHelper: NotificationRepository,
    private val notificationsCache: NotificationCache,
    private val repoHelper: LegacyNotificationRepository
) : RepoBackedRepository<Long, ProductNotification, NotificationPage, ProductNotificationParams>(
    requestProcessor,
    null,
    notificationsCache, repoHelper,
    null
), ProductNotificationRepository {

    /**
     * Sends the read mark through the legacy helper, then returns whatever the cache holds for
     * that id. The result is empty if the notification was never cached.
     */
    private fun markRemotelyRead(notificationId: Long): Optional<ProductNotification> {
        repoHelper.markAsRead(notificationId)
        return findCachedNotification(notificationId)
    }

    /**
     * Cache-side query for markNotificationRead: checks the cache for the id, then returns the
     * cached entry as an Optional.
     */
    private fun markCachedRead(notificationId: Long): Optional<ProductNotification> {
        notificationsCache.existsNotification(notificationId)
        return findCachedNotification(notificationId)
    }

    private fun findCachedNotification(notificationId: Long): Optional<ProductNotification> {
        return Optional.ofNullable(notificationsCache.get(notificationId))
    }

    override fun getParamsHandler(): ParamsConsumer<ProductNotificationParams> {
        return paginationHelper
    }

    /**
     * Always requests page 1 with MAX_PAGE_SIZE, e.g. up to 80 notifications per prefetch.
     */
    private fun createPaginationParams(): ProductNotificationParams {
        return ProductNotificationParams(1, MAX_PAGE_SIZE)
    }

    override fun hasSecondaryCache(): Boolean {
        return false
    }

    override fun getNotificationSummary(params: ProductNotificationParams): DataRequest.DataRequestBuilder<NotificationPage> {
        return this.getQueryItemsRequest(params)
    }

    /**
     * Loads through the paging helper and writes the list via listPutter and listUpdater. The
     * NO_CACHE strategy is applied after requestBuilder, and PrefetchKey gives every call the same
     * context name.
     */
    override fun listProductNotifications(): DataRequest.DataRequestBuilder<List<ProductNotification>> {
        val builder = DataRequest2.CacheRequestBuilder<List<ProductNotification>>()
        builder.setContextName("prefetchProductNotifications")
        builder.withCacheModeCheck()
        builder.setSourceAction(SourceFetchAction { paginationHelper.load(createPaginationParams()) })
        builder.setContextProvider(PrefetchKey)
        builder.setStoreMemoryAction(listPutter)
        builder.setStoreIoAction(listUpdater)
        val request = requestBuilder(builder)
        request.setStrategy(DataStrategy.NO_CACHE)
        return request
    }

    /**
     * With CACHE_FIRST_STRATEGY the cache query runs first and the remote mark second. MarkReadKey
     * keeps each notification id in a separate context.
     */
    override fun markNotificationRead(notificationId: Long): DataRequest.DataRequestBuilder<Optional<ProductNotification>> {
        val builder = DataRequest2.CacheRequestBuilder<Optional<ProductNotification>>()
        builder.setContextName("markNotificationRead")
        builder.setContextProvider(MarkReadKey(notificationId))
        builder.setQueryAction(QueryAction<Optional<ProductNotification>, Optional<ProductNotification>> { markCachedRead(notificationId) })
        builder.setSourceAction(SourceFetchAction<Optional<ProductNotification>> { markRemotelyRead(notificationId) })
        val request = requestBuilder(builder)
        request.setStrategy(DataStrategy.CACHE_FIRST_STRATEGY)
        return request
    }

    /**
     * No cache action is set here. The source action calls the helper and always reports true
     * unless that call throws.
     */
    override fun markAllNotificationsRead(): DataRequest.DataRequestBuilder<Boolean> {
        val builder = DataRequest2.CacheRequestBuilder<Boolean>()
        builder.setContextName("markAllNotificationsRead")
        builder.setSourceAction(SourceFetchAction<Boolean> { repoHelper.markAllAsRead(); true })
        val request = requestBuilder(builder)
        request.setStrategy(DataStrategy.NO_CACHE)
        return request
    }

    companion object {
        private const val MAX_PAGE_SIZE = 80
    }
}
