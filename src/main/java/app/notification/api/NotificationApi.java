/*
 * Retrofit interface for the notification endpoints: a paged listing, marking one or all
 * notifications as read, and a paged listing limited by an update date.
 */
package app.notification.api;

import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;
import com.zalvalin.projects.data.notification.api.response.NotificationsResponse;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationApi {

  @GET("/me/notifications.json")
  TeamworkPaginatedCall<NotificationsResponse> getNotifications(@Query("page") int page, @Query("pageSize") int pageSize);

  @PUT("/notifications/{id}/read.json")
  TeamworkCall<Void> markAsRead(@Path("id") long notificationId);

  /**
   * PUT with no body: marks every notification of the user read.
   */
  @PUT("/notifications/read.json")
  TeamworkCall<Void> markAllAsRead();

  /**
   * Uses the same endpoint as getNotifications; only the extra updatedAfterDate query parameter
   * narrows the result, so callers choose between the two by whether they have a date.
   */
  @GET("/me/notifications.json")
  TeamworkPaginatedCall<NotificationsResponse> getUpdatedNotifications(@Query("page") int page, @Query("pageSize") int pageSize, @Query("updatedAfterDate") String afterDate);
}
