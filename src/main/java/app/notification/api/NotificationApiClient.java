/*
 * Implements NotificationApi by forwarding each call unchanged to the service object that
 * ServiceHolder returns from getService(), so callers can depend on this concrete class. No
 * arguments are checked or altered, and the returned call is not executed here.
 */
package app.notification.api;

import com.zalvalin.data.api.network.adapter.ServiceHolder;
import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;
import com.zalvalin.projects.data.notification.api.response.NotificationsResponse;

public class NotificationApiClient extends ServiceHolder<NotificationApi> implements NotificationApi {
  /**
   * Package-private, so instances are built by code in this package, such as
   * NotificationApiClientFactory.
   */
  NotificationApiClient() {
    super();
  }

  @Override
  public TeamworkPaginatedCall<NotificationsResponse> getNotifications(int page, int pageSize) {

    return getService().getNotifications(page, pageSize);
  }

  @Override
  public TeamworkCall<Void> markAsRead(long notificationId) {

    return getService().markAsRead(notificationId);
  }

  @Override
  public TeamworkCall<Void> markAllAsRead() {

    return getService().markAllAsRead();
  }

  @Override
  public TeamworkPaginatedCall<NotificationsResponse> getUpdatedNotifications(int page, int pageSize, String afterDate) {

    return getService().getUpdatedNotifications(page, pageSize, afterDate);
  }
}
