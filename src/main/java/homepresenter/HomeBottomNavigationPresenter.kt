/*
 * Loads the notification list each time a view attaches, counts the unread ones and posts that
 * count to the handler. There the count becomes a badge, or the badge is hidden when the count is
 * zero.
 */
package homepresenter

import app.concurrent.MainHandler
import app.notifications.product.ProductNotificationRepository
import homenavigation.HomeBottomNavigationView
import timber.log.Timber

/**
 * Counts the account's unread notifications for home's bottom bar, each time the bar is shown.
 */
class HomeBottomNavigationPresenter(
    private val notifications: ProductNotificationRepository,
) {
    private val handler = MainHandler()
    private var view: HomeBottomNavigationView? = null

    fun attachView(view: HomeBottomNavigationView) {
        this.view = view
        notifications.listProductNotifications()
            .useDefaultContext()
            .setSimpleSuccessCallback { list ->
                val unread = list.count { !it.isRead }
                // The count reaches the view through the handler rather than straight from the
                // request callback.
                handler.post { showUnreadCount(unread) }
            }
            .setErrorCallback { e -> Timber.e(e, "The notifications did not load") }
            .execute()
    }

    fun detachView() {
        view = null
    }

    private fun showUnreadCount(unread: Int) {
        // A load that finishes after detachView finds no view and is dropped.
        val view = view ?: return
        if (unread > 0) view.showUnreadCount(unread) else view.hideUnreadCount()
    }
}
