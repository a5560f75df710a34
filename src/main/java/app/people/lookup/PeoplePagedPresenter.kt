/*
 * Loads people page by page, 200 per page for the current projectId, with each page's request
 * registered under its own callback key. On pause it also fetches the complete people list. If
 * that list has any entries, it asks the base class to load multiple pages.
 */
package app.people.lookup

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.interactor.params.DataParams
import app.paging.listener.DataListener
import app.pagination.PaginatedInteractor
import app.people2.PeopleParams
import app.people2.PersonQueries
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonPage

class PeoplePagedPresenter(eventManager: BroadcastDispatcher<AppEventType>, private val peopleRepo: PersonQueries) : PaginatedInteractor<PersonPage, Person, DataListener<PersonPage>>(eventManager), PersonLookup {
    var projectId: Long = -1
    private val pageSize = 200
    private fun handleResults(people: List<Person>) {
        // An empty full list starts no page loading.
        if (!people.isEmpty()) {
            loadMultiplePages()
        }
    }

    override fun fetchPage(page: Int, params: DataParams) {
        // e.g. page 3 gives "callback_key_people:page_3", one key per page.
        val callbackKey = "callback_key_people:page_$page"
        val request = buildQuery(page)
        requestPage(peopleRepo.getPersonDetails(request), page, callbackKey, params)
    }

    private fun buildQuery(page: Int): PeopleParams {
        // No filter term is passed, unlike the text-filter data source.
        return PeopleParams(page, getSize2(), projectId)
    }

    override fun getSize2(): Int {
        return pageSize
    }

    override fun pause() {
        super.pause()
        // Runs after the base pause; every pause reuses the same fixed prefetch key.
        executeRequestWithCallback(peopleRepo.listAllPeople(), "callback_key_prefetch_people") { dataItem, _, _ -> handleResults(dataItem.get()) }
    }

    override fun getEntityClass(): Class<*> {
        return Person::class.java
    }

    override fun shouldRefreshOnVisible(): Boolean = true
}
