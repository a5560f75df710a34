/*
 * Older notification repository built on BaseCache: it fetches the first page of notifications
 * through NotificationApiClient, hands the response list to the base class through
 * convertResponses, and wraps results with createPage. It also sends mark-as-read requests
 * directly to the API. Lookup of a single notification by id is not offered, because fetchOne
 * always throws.
 */
package app.notification2;

import app.data.repository.paginated.BaseCache;
import app.notification.api.NotificationApiClient;
import app.notification.cache.NotificationCache;
import app.notifications.product.ProductNotificationParams;

import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse;
import com.zalvalin.projects.business.entity.notification.NotificationPage;
import com.zalvalin.projects.business.entity.notification.ProductNotification;
import com.zalvalin.projects.data.notification.api.response.NotificationResponse;
import com.zalvalin.projects.data.notification.api.response.NotificationsResponse;

import java.util.List;

@Deprecated
public class LegacyNotificationRepository extends BaseCache<
        Long,
        ProductNotification,
        NotificationPage,
        ProductNotificationParams,
        NotificationResponse,
        NotificationsResponse> {

  private final NotificationApiClient api;

  LegacyNotificationRepository(NotificationCache cache,
                               NotificationApiClient api,
                               NotificationConverter mapper) {

    super(cache, mapper);
    this.api = api;
  }

  @Override
  public List<NotificationResponse> convertResponses(TeamworkPaginatedResponse<NotificationsResponse> paginatedBody) {
    // Unwraps the notification list from the paginated body with no filtering or mapping;
    // conversion is left to the mapper given to the base class.
    return paginatedBody.getBody().getNotifications();
  }

  protected NotificationPage createPage(List<ProductNotification> list, int totalCount, int page, int pageSize) {
    return new NotificationPage(list, totalCount, page, pageSize);
  }

  @Override
  public NotificationResponse fetchOne(Long aLong) {
    throw new UnsupportedOperationException("Single notification API request not supported!");
  }

  @Override
  public TeamworkPaginatedResponse<NotificationsResponse> fetchFirstPage(ProductNotificationParams params) throws Exception {

    // Always requests the unfiltered listing, using the page and page size carried by params.
    TeamworkPaginatedCall<NotificationsResponse> networkCall = api.getNotifications(params.getPage(), params.getPageSize());
    // Any failure from call() propagates to the caller, as the throws clause allows.
    return networkCall.call();
  }

  @Override
  public String getName() {
    // Constant string returned for every instance.
    return "product_notification";
  }

  /**
   * The Void body is discarded; success means only that call() did not throw.
   */
  void markAsRead(long notificationId) throws Exception {

    TeamworkCall<Void> response = api.markAsRead(notificationId);
    response.call();
  }

  void markAllAsRead() throws Exception {
    // Builds and executes the call in one step; any exception from call() reaches the caller.
    api.markAllAsRead().call();
  }
}
