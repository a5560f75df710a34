/*
 * Runs SearchApiClient against a local server and maps its results. Task hits are mapped with
 * TaskSearchResultConverter, and an all-types search is turned into one page by
 * SearchResultPageConverter2, built from one converter per result type. setUp starts a fresh
 * server and sets the client's service from SignedInServices before any search; tearDown stops the
 * server.
 */
package app.search.factory

import app.people.cache.PersonInfoMapper
import app.search.di.CalendarEventSearchResultConverter
import app.search.di.CommentSearchResultConverter
import app.search.di.FileSearchResultConverter
import app.search.di.MessageSearchResultConverter
import app.search.di.MilestoneSearchResultConverter
import app.search.di.NotebookSearchResultConverter
import app.search.di.PersonSearchResultConverter
import app.search.di.ProjectSearchResultConverter
import app.search.di.SearchResultPageConverter2
import app.search.di.TaskListSearchResultConverter
import app.search.di.TaskSearchResultConverter
import com.zalvalin.projects.data.search.api.response.SearchResultsBundle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import stubs.server.SignedInServices

/** The search service as the app holds it, against the server stand-in, its task hits mapped to search results. */
@RunWith(RobolectricTestRunner::class)
class SearchApiClientTest {

    private lateinit var server: StubServer
    /**
     * Created with each test instance; its service is set in setUp, before either test searches.
     */
    private val search = SearchApiClient()

    @Before fun setUp() {
        server = StubServer.start(0)
        val factory = SignedInServices.factory(server, "okhttp-search")
        search.setService(factory.getService(SearchApi::class.java))
    }

    @After fun tearDown() = server.stop()

    /**
     * Searches the first page of 20 for the term in tasks only and maps each task hit; the !!
     * fails the test when the response has no task section.
     */
    private fun tasks(term: String, completed: Boolean) =
        search.searchResults(1, 20, term, "tasks", completed, null, null).sync().body.searchResult.tasks!!
            .results.map(TaskSearchResultConverter()::mapEntity)

    @Test fun taskHitsAreReadWithTheirListAndProject() {
        val hit = tasks("home page", false).single()
        assertEquals(200L, hit.id)
        assertEquals("Design", hit.taskListName)
        assertEquals("Website relaunch", hit.projectName)
        // a completed task is found only when completed items are asked for
        assertTrue(tasks("colour scheme", false).isEmpty())
        // The same term with completed set to true finds exactly task 201.
        assertEquals(201L, tasks("colour scheme", true).single().id)
    }

    @Test fun allResultTypesFormOnePageInTypeOrder() {
        val response = search.searchResults(1, 20, "design", "all", false, null, null).sync()
        // Each result type gets its own converter, passed in the constructor's order; only
        // CommentSearchResultConverter needs a mapper, for person info.
        val page = SearchResultPageConverter2(ProjectSearchResultConverter(), TaskListSearchResultConverter(),
            TaskSearchResultConverter(), MessageSearchResultConverter(), MilestoneSearchResultConverter(),
            NotebookSearchResultConverter(), FileSearchResultConverter(), CalendarEventSearchResultConverter(),
            PersonSearchResultConverter(), CommentSearchResultConverter(PersonInfoMapper()))
            .mapEntity(SearchResultsBundle.createSearchOnly(response))
        // task list, milestone and event hits, in the page's type order
        assertEquals(listOf(100L, 300L, 800L), page.list().map { it.id })
        // The milestone hit is also reachable through the page's milestones section, where it is
        // the only result.
        assertEquals("Design sign-off", page.milestones.results.single().name)
    }
}
