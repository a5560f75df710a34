/*
 * Loads pages of notifications and builds URLs. Its listener gets each NotificationPage and can
 * also be handed one ProductNotification to show, while notifications are marked read either one
 * at a time by id or all at once.
 */
package app.notification;

import app.pagination.LoadableData;
import app.paging.listener.DataListener;
import app.url.UrlBuilder;

import com.zalvalin.projects.business.entity.notification.NotificationPage;
import com.zalvalin.projects.business.entity.notification.ProductNotification;

public interface NotificationPresenter extends
        LoadableData<NotificationPage, NotificationPresenter.NotificationListener>,
        UrlBuilder {

    interface NotificationListener extends DataListener<NotificationPage> {
        void showNotification(final ProductNotification notification);
    }

    /**
     * Marks just the notification with this id read, in contrast to markAllNotificationsRead.
     */
    void markNotificationRead(final long notificationId);

    /**
     * Marks every notification read, then loads the list again.
     */
    void markAllNotificationsRead();
}
