/*
 * Binds the inbox's paging to the notification interactor. Pages reach the processor through
 * EntryListener, and the processor keeps its items in the order of the shared comparator and
 * reports loads to EmptyState. A click opens a screen directly for three item types and goes
 * through the router for any other, and the clicked row is then marked read. The processor's
 * listener and data are dropped with the view, and the list refreshes on every resume.
 */
package inbox

import android.os.Bundle
import app.notification.NotificationPresenter
import com.zalvalin.projects.business.entity.notification.NotificationPage
import com.zalvalin.projects.business.entity.notification.ProductNotification
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.contract.sort.ItemComparators
import com.zalvalin.projects.core.contract.sort.NotificationUiConverter
import com.zalvalin.projects.core.contract.sort.ProductNotificationUiModel
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.notification.routing.NotificationRouter

/**
 * Presents the notifications inbox: the pages of notifications, a row's item, marking one or all
 * read, and the settings.
 */
class InboxListPresenter @JvmOverloads constructor(
    private val processor: NotificationUiConverter,
    private val interactor: NotificationPresenter,
    private val router: NotificationRouter = NotificationRouter(interactor)
) : PaginatedPresenter<InboxListView>() {

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // The load listener set in onViewCreated goes with the view, and the processor's items are
        // cleared after it.
        processor.addLoadListener(null)
        processor.reset()
    }

    override fun resetData() {
        processor.reset()
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(interactor, EntryListener())
    }

    override fun shouldRefreshOnResume(): Boolean = true

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The processor's sort order is set on creation and comes from the shared notification
        // comparator.
        processor.sort(ItemComparators.INSTANCE.comparator)
    }

    override fun onViewCreated(view: InboxListView) {
        super.onViewCreated(view)
        processor.addLoadListener(EmptyState())
        setEnabled(false)
    }

    override fun shouldShowMoreIndicator() = false

    /**
     * Opens the row's item and marks it read.
     */
    fun onItemClicked(entry: ProductNotificationUiModel) {
        // Three item types open their screen directly, and every other type goes to the router.
        // fileVersion rows must carry a parentId and taskList rows a projectId, or the non-null
        // assertion throws.
        when (entry.itemType) {
            "fileVersion" -> requireView().onFileMoved(entry.parentId!!, entry.itemId)
            "taskList" -> requireView().showTasks(entry.itemId, entry.projectId!!, false)
            "event" -> requireView().onEventDeleted(entry.itemId)
            else -> router.dispatch(requireView(), entry)
        }
        // The row is marked read after its screen opens, whichever branch opened it.
        interactor.markNotificationRead(entry.id)
    }

    fun onOptionSelected(entry: ProductNotificationUiModel, optionId: Int) {
        // Only the mark-read option acts; any other option id does nothing.
        if (optionId == R.id.inbox_option_mark_read) interactor.markNotificationRead(entry.id)
    }

    fun onMarkAllReadClicked() = interactor.markAllNotificationsRead()

    fun onSettingsClicked() = requireView().showSettings()

    private inner class EmptyState : ListBinding<ProductNotificationUiModel>()

    private inner class EntryListener :
        ProcessedPageBinding<NotificationPage, ProductNotification>(processor, true),
        NotificationPresenter.NotificationListener {

        override fun showNotification(notification: ProductNotification) {
            // A single notification pushed by the interactor goes to the processor as one item,
            // outside the paged flow.
            sendItem(notification, false)
        }
    }
}
