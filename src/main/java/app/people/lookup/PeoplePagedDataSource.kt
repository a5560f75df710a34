/*
 * Supplies the paged, text-filterable people lookup. For each page the base class asks for, it
 * builds parameters with a fixed size of 200, the current projectId and the filter text. It then
 * turns them into a person-details request on the repository. Set projectId before pages are
 * fetched, since it is read on each createParams call and starts at -1.
 */
package app.people.lookup

import app.broadcast.BroadcastDispatcher
import app.cache.sync.TextFilterInteractor
import app.events.AppEventType
import app.network.ConnectivityMonitor
import app.paging.listener.DataListener
import app.people2.PeopleParams
import app.people2.PersonQueries
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonPage

class PeoplePagedDataSource(eventManager: BroadcastDispatcher<AppEventType>, private val peopleRepo: PersonQueries, networkStateNotifier: ConnectivityMonitor) : TextFilterInteractor<PersonPage, Person, PeopleParams, DataListener<PersonPage>>(eventManager, networkStateNotifier), PersonLookupView {
    /**
     * Public so callers can set it; if it is never set, -1 is sent as is.
     */
    var projectId: Long = -1
    private val pageSize = 200
    override fun getSize2(): Int {
        return pageSize
    }

    override fun createParams(page: Int): PeopleParams {
        // A null filter gives a null filterTerm. Otherwise the filter text is sent with the page,
        // size 200 and projectId.
        return PeopleParams(page, getSize2(), projectId, filterTerm = getFilterTerm()?.toString())
    }

    override fun createRequest(params: PeopleParams, strategy: TextFilterInteractor.FetchMode): DataRequest.DataRequestBuilder<PersonPage> {
        // Every fetch mode yields the same request built from the params.
        return peopleRepo.getPersonDetails(params)
    }

    override fun getEntityClass(): Class<*> {
        return Person::class.java
    }
}
