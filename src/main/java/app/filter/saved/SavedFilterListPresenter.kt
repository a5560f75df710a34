/*
 * Pages through the saved filters of one section, and of a project if one is set, at 200 per page,
 * and turns SavedFilterDeleted events for that section into onTick calls on the listeners.
 * setSection must be called with a non-null value before any page fetch or pause, because
 * createParams requires the section; projectId may stay null. On initialization it loads through a
 * private EventSubscriber, passed as both arguments to loadWithOrder. On pause it sends a separate
 * listSavedFilters request for page 1 under a fixed key.
 */
package app.filter.saved

import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import app.cache.count.OrderedPresenter
import app.events.AppEventType
import app.filter.saved.FilterEditor.FilterEditorListener
import app.filters.SavedFilterParams
import app.filters.SavedFilterRepository
import app.filters.saved.event.SavedFilterEvent
import app.interactor.params.DataParams
import app.pagination.PaginatedInteractor
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.business.entity.filter.SavedFilterList

class SavedFilterListPresenter(
        eventManager: BroadcastDispatcher<AppEventType>,
        private val savedFiltersRepo: SavedFilterRepository
) : PaginatedInteractor<SavedFilterList, SavedFilter, FilterEditorListener>(eventManager), FilterEditor {

    private var projectId: Long? = null
    private var section: String? = null

    private val eventSubscriber = EventSubscriber(eventManager)

    override fun getSize2(): Int = 200

    private fun createParams(page: Int): SavedFilterParams {
        // Throws IllegalArgumentException while the section is null, so both fetchPage and pause
        // fail until setSection has run.
        val section = requireNotNull(section) { "section shouldn't be null" }
        return SavedFilterParams(projectId, section, page, getSize2())
    }

    private fun onSavedFilterEvent(type: AppEventType, event: SavedFilterEvent) {
        // Events from another section are dropped; if both sections are null they count as equal
        // and the event passes.
        if(event.section != section) {
            return
        }
        when(type) {
            AppEventType.SavedFilterDeleted -> {
                // Only the deleted filter's id reaches the listeners, through onTick.
                notifyListeners { l -> l.onTick(event.filterId) }
            }
            else -> { /* do nothing */ }
        }
    }

    override fun dispatchEvent(type: AppEventType, event: Parcelable?) {
        // The base class handles the event first, then the section check and the onTick
        // notification run.
        super.dispatchEvent(type, event)
        when(type) {
            AppEventType.SavedFilterDeleted -> {
                // A SavedFilterDeleted event whose payload is null or of another type fails this
                // cast with an exception.
                val typedEvent = event as SavedFilterEvent
                onSavedFilterEvent(type, typedEvent)
            }
            else -> { /* do nothing */ }
        }
    }

    /**
     * SavedFilterDeleted is the one type that dispatchEvent acts on here.
     */
    override fun getExtraEventTypes(): List<AppEventType> = listOf(AppEventType.SavedFilterDeleted)

    override fun setProjectId(projectId: Long?) {
        this.projectId = projectId
    }

    override fun onInitialized() {
        super.onInitialized()
        val subscriber = eventSubscriber
        // The same subscriber instance fills both parameters.
        this.loadWithOrder(subscriber, subscriber)
    }

    override fun fetchPage(page: Int, dataParams: DataParams) {
        val request = savedFiltersRepo.getFilterOptions(createParams(page))
        requestPage(request, page, buildPageKey(page), dataParams)
    }

    override fun pause() {
        super.pause()
        // Uses the fixed page 1 with the page size of 200, unlike fetchPage, which calls
        // getFilterOptions.
        val request = savedFiltersRepo.listSavedFilters(createParams(1))
        executeRequestSimple(request, SYNC_DATA_KEY)
    }

    override fun setSection(section: String?) {
        this.section = section
    }

    override fun shouldRefreshAfterHandle(): Boolean = true

    private class EventSubscriber(
            eventManager: BroadcastDispatcher<AppEventType>
    ) : OrderedPresenter<SavedFilterList>(eventManager), FilterEditorListener

    companion object {
        private const val SYNC_DATA_KEY = "callback_key_prefetch_saved_filters"

        /**
         * Gives each page its own key, for example page 3 becomes
         * "callback_key_saved_filters_page_3".
         */
        private fun buildPageKey(page: Int): String {
            return "callback_key_saved_filters_page_$page"
        }
    }
}
