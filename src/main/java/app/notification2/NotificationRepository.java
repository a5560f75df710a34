/*
 * Notification source built on PaginatedDataSource: it builds either a full or a date-limited page
 * request, unwraps the notification list, and converts each item with NotificationConverter,
 * dropping items that fail. The SharedPreferences go to the base class, with toKey giving its key.
 * countMatches forwards to the cache's deleteChangedBefore.
 */
package app.notification2;

import android.content.SharedPreferences;

import app.paginated.fetch.PaginatedDataSource;
import app.cache.source.repository.RequestDates;
import app.notification.api.NotificationApiClient;
import app.notification.cache.NotificationCache;
import app.notifications.product.ProductNotificationParams;

import com.annimon.stream.Stream;
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse;
import com.zalvalin.projects.business.entity.notification.ProductNotification;
import com.zalvalin.projects.data.notification.api.response.NotificationResponse;
import com.zalvalin.projects.data.notification.api.response.NotificationsResponse;

import java.util.List;
import timber.log.Timber;

public class NotificationRepository extends PaginatedDataSource<
        NotificationResponse,
        NotificationsResponse,
        ProductNotificationParams,
        ProductNotification
        > {

  private final NotificationCache cache;
  private final NotificationApiClient api;
  private final NotificationConverter mapper;


  NotificationRepository(SharedPreferences preferences,
                         NotificationCache cache,
                         NotificationApiClient api,
                         NotificationConverter mapper) {

    super(preferences);
    this.cache = cache;
    this.api = api;
    this.mapper = mapper;
  }

  @Override
  protected List<ProductNotification> parsePage(TeamworkPaginatedResponse<NotificationsResponse> paginatedBody) {
    return mapItems(extractRequestModels(paginatedBody));
  }

  @Override
  public int countMatches(ProductNotificationParams params, String s) {
    // Params are ignored; the int comes straight from cache.deleteChangedBefore(s).
    return cache.deleteChangedBefore(s);
  }

  @Override
  protected TeamworkPaginatedCall<NotificationsResponse> buildPaginatedRequest(int i, ProductNotificationParams params, String lastUpdate) {
    // When normalizeDate yields null, the full listing is requested; otherwise only notifications
    // updated after that date are requested. Both requests use page index i and the fixed page
    // size of 80.
    String afterDate = RequestDates.normalizeDate(lastUpdate);
    if (afterDate == null) {
      return api.getNotifications(i, getPageSize());
    }
    return api.getUpdatedNotifications(i, getPageSize(), afterDate);
  }

  @Override
  public ProductNotification mapEntity(NotificationResponse obj) {
    try {
      return mapper.mapEntity(obj);
    } catch(Exception e) {
      // A conversion error is logged with the response class name and turned into null, so one bad
      // item does not abort the page.
      Timber.w(e, "Response conversion failed for '%s'", obj.getClass().getName());
      return null;
    }
  }

  @Override
  public List<ProductNotification> mapItems(List<NotificationResponse> requestModels) {
    // Nulls from failed conversions are filtered out, so 80 responses with 2 failures give 78
    // items in their original order.
    return Stream.of(requestModels)
            .map(this::mapEntity)
            .withoutNulls()
            .toList();
  }

  @Override
  public List<NotificationResponse> extractRequestModels(TeamworkPaginatedResponse<NotificationsResponse> paginatedResponse) {
    return paginatedResponse.getBody().getNotifications();
  }

  @Override
  public String toKey(ProductNotificationParams productNotificationParams) {
    // Returns the same key for every params value, so all parameter sets share one stored entry.
    return "prefs:product_notifications_cache_updated_after";
  }

  @Override
  protected int getPageSize() {
    return 80;
  }

  @Override
  protected int getMaxPages() {
    return 1;
  }
}
