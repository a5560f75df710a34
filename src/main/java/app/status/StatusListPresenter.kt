/*
 * Pages through statuses 120 at a time from StatusRepository, on top of PaginatedInteractor. It
 * relays StatusReset broadcasts to listeners as onStatusMoved calls. Pausing issues a prefetch of
 * all statuses, and the class asks to refresh both when it becomes visible and after handling.
 */
package app.status

import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.interactor.params.DataParams
import app.pagination.PaginatedInteractor
import app.status.event.StatusResetEvent
import com.zalvalin.projects.business.entity.status.Status
import com.zalvalin.projects.business.entity.status.StatusPage
import status.StatusRange
import status.StatusRepository
import java.util.Locale

class StatusListPresenter(private val statusesRepo: StatusRepository, eventManager: BroadcastDispatcher<AppEventType>) : PaginatedInteractor<StatusPage, Status, StatusContract.StatusListener>(eventManager), StatusContract {
    private val pageSize = 120

    //<editor-fold desc="Events">
    private fun dispatchStatusReset(event: StatusResetEvent) {
        // Passes the event's status id and user id unchanged to every listener.
        notifyListeners { l -> l.onStatusMoved(event.statusId, event.userId) }
    }

    private fun handleStatusEvent(parcelable: Parcelable?) {
        if (parcelable is StatusResetEvent) {
            dispatchStatusReset(parcelable)
        }
    }

    override fun dispatchEvent(event: AppEventType, eventData: Parcelable?) {
        // The base handling always runs first. Only a StatusReset whose payload is a
        // StatusResetEvent gets extra handling here; every other event is left to the base.
        super.dispatchEvent(event, eventData)
        when (event) {
            AppEventType.StatusReset -> handleStatusEvent(eventData)
            else -> {}
        }
    }

    override fun onEntityAddedById(entityId: Long) {
        super.onEntityAddedById(entityId)
        // Adding a status re-enables the interactor.
        setEnabled(true)
    }

    /**
     * Adds StatusReset to the event types this class asks for on top of the base ones.
     */
    override fun getExtraEventTypes(): List<AppEventType> =
                                                                 listOf(AppEventType.StatusReset)
    //</editor-fold>

    override fun fetchPage(pageNumber: Int, dataParams: DataParams) {
        // Worked example: page 3 gives StatusRange(3, 120) and the key
        // "callback_key_statuses:page_3". Locale.US keeps the digits in that key ASCII on any
        // device locale.
        val statusRange = StatusRange(pageNumber, getSize2())
        val callbackKey = String.format(Locale.US, "callback_key_statuses:page_%d", pageNumber)
        val request = statusesRepo.getStatusPage(statusRange)
        requestPage(request, pageNumber, callbackKey, dataParams)
    }

    override fun getSize2(): Int = pageSize

    override fun pause() {
        super.pause()
        val prefetchRequest = statusesRepo.getStatuses()
        executeRequestSimple(prefetchRequest, "callback_key_prefetch_statuses")
    }

    override fun shouldRefreshOnVisible(): Boolean = true

    override fun shouldRefreshAfterHandle(): Boolean = true

    override fun getEntityClass(): Class<*> = Status::class.java
}
