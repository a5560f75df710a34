/*
 * Fetches people from the people API in pages of 200 and turns the responses into Person entities
 * for the paginated data source it extends. Every page request goes through buildPaginatedRequest,
 * which picks the project-scoped or the global endpoint and then runs synchronously through
 * sync(). Each page is unwrapped by extractRequestModels and mapped one entry at a time with the
 * PersonResponseMapper. Single people and id lists use separate endpoints, and toKey gives every
 * query the same key.
 */
package app.people.cache

import android.content.SharedPreferences
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.data.api.network.response.TeamworkResponse
import app.cache.loader.ListLoader
import com.zalvalin.projects.business.entity.people.Person
import app.people2.PeopleParams
import app.paginated.fetch.PaginatedDataSource
import app.cache.source.repository.RequestDates
import app.cache.source.repository.query.fetch.PaginatedFetcher
import app.cache.source.repository.query.fetch.SingleFetcher
import app.util.text.StringBooleans
import app.people.provider.PeopleApiService
import com.zalvalin.projects.data.people.api.response.PeopleResponse
import com.zalvalin.projects.data.people.api.response.PersonResponse

/**
 * An ApiDelegate for the People API
 *
 * @param prefs A [SharedPreferences] instance
 * @param peopleApi A [PeopleApiService] instance
 * @param personConverter A [PersonResponseMapper] instance
 */
class PeopleApiDelegate(
    prefs: SharedPreferences,
    private val peopleApi: PeopleApiService,
    private val personConverter: PersonResponseMapper
) : PaginatedDataSource<PersonResponse, PeopleResponse, PeopleParams, Person>(prefs), ListLoader<Long, Person>,
    SingleFetcher<Long, PersonResponse.Wrapper>, PaginatedFetcher<PeopleResponse, PeopleParams> {

    override fun getPageSize(): Int = PAGE_SIZE

    /**
     * Five pages at PAGE_SIZE 200 amount to 1,000 people.
     */
    override fun getMaxPages(): Int = 5

    /**
     * Maps each PersonResponse of the page in order, so the result has one Person per response
     * entry, and an empty page gives an empty mutable list.
     */
    override fun parsePage(response: TeamworkPaginatedResponse<PeopleResponse>): MutableList<Person> {
        val items = extractRequestModels(response)

        return items.mapTo(mutableListOf()) { personConverter.mapEntity(it) }
    }

    /**
     * The cast expects the body to be a PeopleResponse; any other body type throws
     * ClassCastException.
     */
    override fun extractRequestModels(response: TeamworkPaginatedResponse<PeopleResponse>): List<PersonResponse> {
        val result = response.body as PeopleResponse
        return result.people
    }

    /**
     * Every PeopleParams, whatever its project or search text, maps to this one key.
     */
    override fun toKey(params: PeopleParams): String = PEOPLE_UPDATE_TIME_KEY

    /**
     * Starts from page 1 with PAGE_SIZE and hands the params to the inherited load.
     */
    override fun loadAll(): List<Person> {
        return load(PeopleParams(page = 1, pageSize = PAGE_SIZE))
    }

    override fun describe(): String = "people.json"

    override fun countMatches(params: PeopleParams, updatedAfter: String): Int {
        return 0
    }

    /**
     * Fetches params.page with no update date, so removed people are left out and the search comes
     * from params.searchText.
     */
    override fun fetchFilteredPage(params: PeopleParams, filterTerm: String): TeamworkPaginatedResponse<PeopleResponse> =
        buildPaginatedRequest(params.page, params, null).sync() as TeamworkPaginatedResponse<PeopleResponse>

    /**
     * Unlike fetchFilteredPage, passes the caller's page and update date through to
     * buildPaginatedRequest.
     */
    fun fetchPageUpdatedAfter(
        page: Int,
        params: PeopleParams,
        updatedAfter: String?
    ): TeamworkPaginatedResponse<PeopleResponse> =
        buildPaginatedRequest(page, params, updatedAfter).sync() as TeamworkPaginatedResponse<PeopleResponse>

    /**
     * The limit always comes from pageSize, not params.pageSize. Removed people are included only
     * when updatedAfter is non-blank, so incremental fetches also report deletions. Params with a
     * projectId ask for that project's people.
     */
    override fun buildPaginatedRequest(
        page: Int,
        params: PeopleParams,
        updatedAfter: String?
    ) = if (params.projectId != -1L) peopleApi.fetchProjectPeople(
        projectId = params.projectId,
        page = page,
        pageSize = getPageSize(),
        searchTerm = params.searchText,
        updatedAfter = RequestDates.normalizeDate(updatedAfter),
        showDeleted = StringBooleans.toTrueIfNotBlank(updatedAfter)
    ) else peopleApi.fetchPeople(
        page = page,
        pageSize = getPageSize(),
        searchTerm = params.searchText,
        updatedAfter = RequestDates.normalizeDate(updatedAfter),
        showDeleted = StringBooleans.toTrueIfNotBlank(updatedAfter)
    )

    /**
     * Blocks on the request and returns the response body, which wraps the person.
     */
    override fun fetchOne(itemId: Long): PersonResponse.Wrapper =
        (peopleApi.fetchPerson(itemId).sync() as TeamworkResponse<PersonResponse.Wrapper>).body

    /**
     * peopleIds is sent unchanged, as one already-joined string of ids.
     */
    fun fetchPeopleByIds(peopleIds: String): TeamworkPaginatedResponse<PeopleResponse> {
        val call = peopleApi.fetchPeopleByIds(peopleIds)

        return call.sync() as TeamworkPaginatedResponse<PeopleResponse>
    }

    companion object {

        private const val PAGE_SIZE = 200

        private const val PEOPLE_UPDATE_TIME_KEY = "prefs:people_cache_updated_after"

    }

}
