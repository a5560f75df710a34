/*
 * Sends a search request to a StubServer started for each test, converts the response with
 * SearchResultPageConverter2 into a page of entities, and maps each entity through
 * SearchResultConverter into the screen's items. Both chains are built by hand, one converter per
 * result type on each side. A fixed ExtendedContract supplies the US locale and UTC, so date text
 * does not depend on the machine. Setting projectId on the row converter changes how it maps
 * afterwards.
 */
package com.zalvalin.projects.core.search.mapper

import app.locale.ExtendedContract
import app.people.cache.PersonInfoMapper
import app.search.di.SearchResultPageConverter2
import app.search.factory.SearchApi
import app.search.factory.SearchApiClient
import app.search2.SearchResultType
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import com.zalvalin.projects.core.search.items.DateRangeSearchItem
import com.zalvalin.projects.core.search.items.MilestoneItem
import com.zalvalin.projects.data.search.api.response.SearchResultsBundle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInServices
import stubs.server.StubServer
import java.util.Locale
import java.util.TimeZone
import app.search.di.CalendarEventSearchResultConverter as EventResult
import app.search.di.CommentSearchResultConverter as CommentResult
import app.search.di.FileSearchResultConverter as FileResult
import app.search.di.MessageSearchResultConverter as MessageResult
import app.search.di.MilestoneSearchResultConverter as MilestoneResult
import app.search.di.NotebookSearchResultConverter as NotebookResult
import app.search.di.PersonSearchResultConverter as PersonResult
import app.search.di.ProjectSearchResultConverter as ProjectResult
import app.search.di.TaskListSearchResultConverter as TaskListResult
import app.search.di.TaskSearchResultConverter as TaskResult

/** A search on the server stand-in becomes the search screen's rows, one row of its own type per hit. */
@RunWith(RobolectricTestRunner::class)
class SearchRowsFromServerTest {

    private lateinit var server: StubServer

    /**
     * Port 0 lets the system pick a free port. The server is started before each test and stopped
     * after it in tearDown.
     */
    @Before fun setUp() { server = StubServer.start(0) }

    @After fun tearDown() = server.stop()

    @Test fun allTypesSearchBecomesRows() {
        val search = SearchApiClient()
        search.setService(SignedInServices.factory(server, "okhttp-search-rows").getService(SearchApi::class.java))
        // The term "design" with type "all" decides the hits, and the three expected below are a
        // task list, a milestone and an event, in that order.
        val response = search.searchResults(1, 20, "design", "all", false, null, null).sync()
        // The converters are passed in the constructor's order. createSearchOnly wraps the single
        // response into the bundle that mapEntity takes.
        val page = SearchResultPageConverter2(ProjectResult(), TaskListResult(), TaskResult(), MessageResult(),
            MilestoneResult(), NotebookResult(), FileResult(), EventResult(), PersonResult(),
            CommentResult(PersonInfoMapper())).mapEntity(SearchResultsBundle.createSearchOnly(response))

        val res = RuntimeEnvironment.getApplication().resources
        // Locale and time zone are fixed, so converters that format dates give the same text on
        // every machine.
        val settings = object : ExtendedContract {
            override fun isToggled() = true
            override fun getLocale(): Locale = Locale.US
            override fun getTimeZone(): TimeZone = TimeZone.getTimeZone("UTC")
        }
        val people = PersonInfoConverter()
        val rows = SearchResultConverter(TaskSearchResultConverter(res, settings, people), MessageSearchResultConverter(res),
            CalendarEventSearchResultConverter(res, CalendarEventDatesConverter(settings)), TaskListSearchResultConverter(res),
            ProjectSearchResultConverter(res), MilestoneSearchResultConverter(res, settings), FileSearchResultConverter(res),
            NotebookSearchResultConverter(res), PersonSearchResultConverter(res), CommentSearchResultConverter(res, settings, people))

        // Each page entity is mapped to exactly one item in the same order, which is why the later
        // indexes 1 and 2 point at the milestone and the event.
        val items = page.list().map(rows::map)
        assertEquals(listOf(SearchResultType.TASKLIST, SearchResultType.MILESTONE, SearchResultType.EVENT), items.map { it.itemType })
        // The cast throws if the server's order changes, failing the test before the name checks.
        val milestone = items[1] as MilestoneItem
        assertEquals("Design sign-off", milestone.name.toString())
        assertEquals("Website relaunch", milestone.title.toString())
        assertEquals("Design review", (items[2] as DateRangeSearchItem).name.toString())
        // Before projectId is set, the milestone row keeps its project line.
        assertFalse(milestone.isSubtitleOverridden)
        // inside a project the rows drop their project line
        rows.projectId = 10L
        // The item mapped earlier does not change, so the milestone entity is mapped again to see
        // the effect of the new projectId.
        assertTrue(rows.map(page.list()[1]).isSubtitleOverridden)
    }
}
