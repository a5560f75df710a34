/*
 * Pages through product notifications 80 at a time and marks them read, handing URL building to
 * the injected UrlService. fetchPage requests a summary page under a per-page callback key. pause
 * sends a separate full-list request under a fixed prefetch key. Marking one notification read
 * shows the returned notification to listeners, while marking all read calls loadData(true). Each
 * mark request is tagged with getTagForRequest, and its handle is stored under a callback key.
 */
package app.notification

import android.net.Uri
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.interactor.params.DataParams
import app.notification.NotificationPresenter.NotificationListener
import app.notifications.product.ProductNotificationParams
import app.notifications.product.ProductNotificationRepository
import app.pagination.PaginatedInteractor
import app.url.UrlBuilder
import app.url.UrlService
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.notification.NotificationPage
import com.zalvalin.projects.business.entity.notification.ProductNotification
import com.annimon.stream.Optional
import java.util.Locale

class NotificationsPresenter(
    private val notificationsRepo: ProductNotificationRepository,
    private val urlInteractor: UrlService,
    eventManager: BroadcastDispatcher<AppEventType>,
) : PaginatedInteractor<NotificationPage, ProductNotification, NotificationListener>(eventManager),
    NotificationPresenter, UrlBuilder by urlInteractor {

    /**
     * Listeners are notified only when the Optional holds a notification; an empty result is
     * dropped without notice.
     */
    private fun handleResult(value: Optional<ProductNotification>) {
        if (value.isPresent) {
            notifyListeners { it.showNotification(value.get()) }
        }
    }

    private val pageSize = 80

    // region paging
    public override fun shouldRefreshAfterHandle() = true

    override fun fetchPage(page: Int, dataParams: DataParams) {
        // Page 2 gives "callback_key_notifications:page_2"; Locale.US keeps the digits ASCII.
        val callbackKey = String.format(Locale.US, NOTIF_TAG_PAGED, page)
        // No project scope here: the params carry only page and size.
        val params = ProductNotificationParams(page, getSize2())

        val request =
            notificationsRepo.getNotificationSummary(params)

        requestPage(request, page, callbackKey, dataParams)
    }

    override fun getSize2() = pageSize

    override fun pause() {
        super.pause()

        val request = notificationsRepo.listProductNotifications()
        executeRequestSimple(request, PREFETCH_TAG_NOTIFS)
    }

    // endregions

    override fun markNotificationRead(notificationId: Long) {
        // Keyed by notification id, so 42 gives "callback_key_notification_read:42" and marks on
        // different notifications are stored apart.
        val callbackKey = String.format(Locale.US, NOTIF_TAG_ENTITY, notificationId)

        val request = notificationsRepo.markNotificationRead(notificationId)
        // The context key is set before execute, so the request carries this presenter's tag when
        // it runs.
        request.setContextKey(getTagForRequest())

        request.setSimpleSuccessCallback(object : DataRequest.SuccessCallback<Optional<ProductNotification>> {
            override fun onSuccess(notification: Optional<ProductNotification>) {
                handleResult(notification)
            }
        })
        // The handle returned by execute is kept under the per-notification key.
        storeCallback(callbackKey, request.execute())
    }

    override fun markAllNotificationsRead() {
        val request = notificationsRepo.markAllNotificationsRead()
        request.setContextKey(getTagForRequest())
        request.setSimpleSuccessCallback(object : DataRequest.SuccessCallback<Boolean> {
            // The Boolean result is not checked; any successful response reloads the list with
            // loadData(true).
            override fun onSuccess(done: Boolean) {
                loadData(true)
            }
        })
        // Mark-all uses one fixed key, unlike the per-id key for single marks.
        storeCallback(NOTIF_TAG_ALL_READ, request.execute())
    }

    override fun buildUrl(path: String): Uri = urlInteractor.buildUrl(path)

    companion object {

        private val PREFETCH_TAG_NOTIFS = "callback_key_prefetch_notifications"
        private val NOTIF_TAG_PAGED = "callback_key_notifications:page_%d"
        private val NOTIF_TAG_ENTITY = "callback_key_notification_read:%d"
        private val NOTIF_TAG_ALL_READ = "callback_key_notifications_all_read"

    }

}
