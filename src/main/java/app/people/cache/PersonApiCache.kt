/*
 * Caches Person records on top of the base cache, getting network data from PeopleApiDelegate and
 * keeping the raw responses in the PersonCacheStore. The base cache calls the overrides here to
 * fetch a first page, filtered pages or a single person. It also uses them to pull the
 * PersonResponse list out of a paginated response before mapping it to Person entities.
 */
package app.people.cache

import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonPage
import app.people2.PeopleParams
import app.data.repository.paginated.BaseCache
import app.api.query.joinIds
import com.zalvalin.projects.data.people.api.response.PeopleResponse
import com.zalvalin.projects.data.people.api.response.PersonResponse
import app.people.dao.PersonCacheStore

/**
 * The [BaseCache] implementation for the person api entity records
 *
 * @param secondaryCache A [PersonCacheStore] secondary cache store for the [PersonResponse]
 * @param apiDelegate The [PeopleApiDelegate] instance
 * @param responseConverter The [PersonResponseMapper] instance
 */
class PersonApiCache(
    secondaryCache: PersonCacheStore,
    private val apiDelegate: PeopleApiDelegate,
    responseConverter: PersonResponseMapper
) : BaseCache<Long, Person, PersonPage, PeopleParams, PersonResponse, PeopleResponse>(secondaryCache, responseConverter) {

    override fun getName(): String = "person"

    override fun createPage(dataList: List<Person>, page: Int, pageSize: Int, total: Int): PersonPage =
        PersonPage(dataList, page, pageSize, total)

    /**
     * Returns the wrapper's person.
     */
    override fun fetchOne(itemId: Long): PersonResponse = apiDelegate.fetchOne(itemId).person

    override fun executeFilterItemsParamsRequest(params: PeopleParams, filterTerm: String): TeamworkPaginatedResponse<PeopleResponse> =
        apiDelegate.fetchFilteredPage(params, filterTerm)

    /**
     * Passes null as the update date, so the first page is never limited to recent changes and
     * leaves out removed people.
     */
    override fun fetchFirstPage(params: PeopleParams): TeamworkPaginatedResponse<PeopleResponse> =
        apiDelegate.fetchPageUpdatedAfter(params.page, params, null)

    override fun convertResponses(response: TeamworkPaginatedResponse<PeopleResponse>): List<PersonResponse> =
        apiDelegate.extractRequestModels(response)

    /**
     * Joins the ids into one string, fetches them in a single request and maps the responses
     * through the base cache's mapItems; the !! throws if joinIds returns null.
     */
    fun getPeopleByIds(peopleIds: Collection<Long>): List<Person> {
        val str = peopleIds.joinIds()

        val call = apiDelegate.fetchPeopleByIds(str!!)
        val response = call
        val items = mapItems(convertResponses(response))
        return items
    }

}
