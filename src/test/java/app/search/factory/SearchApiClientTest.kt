package app.search.factory

import app.search.di.TaskSearchResultConverter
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
    private val search = SearchApiClient()

    @Before fun setUp() {
        server = StubServer.start(0)
        val factory = SignedInServices.factory(server, "okhttp-search")
        search.setService(factory.getService(SearchApi::class.java))
    }

    @After fun tearDown() = server.stop()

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
        assertEquals(201L, tasks("colour scheme", true).single().id)
    }
}
