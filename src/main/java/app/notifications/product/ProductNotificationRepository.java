/*
 * Declares notification requests, each returned as a DataRequestBuilder: a paged summary keyed by
 * ProductNotificationParams, the full list, and marking one notification or all of them read.
 */
package app.notifications.product;

import com.annimon.stream.Optional;
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.notification.NotificationPage;
import com.zalvalin.projects.business.entity.notification.ProductNotification;

import app.cache.Clearable;


import java.util.List;

public interface ProductNotificationRepository extends Clearable {
    DataRequestBuilder<NotificationPage> getNotificationSummary(ProductNotificationParams productNotificationParams);

    DataRequestBuilder<List<ProductNotification>> listProductNotifications();

    /**
     * The result is wrapped in an Optional, so callers must handle a request that yields no
     * notification.
     */
    DataRequestBuilder<Optional<ProductNotification>> markNotificationRead(long notificationId);

    /**
     * Marks every notification read on the server; the result is true once it is done.
     */
    DataRequestBuilder<Boolean> markAllNotificationsRead();
}
