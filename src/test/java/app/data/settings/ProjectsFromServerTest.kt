/*
 * Calls ProjectsApi as SignedInServices builds it against a StubServer: one listing of active
 * projects sorted by name ascending, and single projects mapped with ProjectResponseMapper.
 * Project 10 is checked as active, with people and a link path. Project 13 is checked as archived
 * but not deleted.
 */
package app.data.settings

import app.data.cache.ProjectsApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import stubs.server.SignedInServices

/** The projects API as the app builds it, reading from the server stand-in, mapped to [Project]s. */
@RunWith(RobolectricTestRunner::class)
class ProjectsFromServerTest {

    private lateinit var server: StubServer
    private lateinit var api: ProjectsApi

    /**
     * A new server per test, stopped in tearDown.
     */
    @Before fun setUp() {
        server = StubServer.start(0)
        val factory = SignedInServices.factory(server, "okhttp-test")
        api = factory.getService(ProjectsApi::class.java)
    }

    @After fun tearDown() = server.stop()

    @Test fun readsTheActiveProjectsAndMapsOneToAProject() {
        // Page 1 of 50, status "active", sorted by "name" "asc"; the list is compared unsorted, so
        // the server's order must already be alphabetical.
        val page = api.listProjects(1, 50, "active", "name", "asc", null, null, null).sync()
        assertEquals(listOf("Client onboarding", "Mobile app", "Website relaunch"), page.body.projects.map { it.name })
        // Three projects fill less than one page of 50, so no further page is reported.
        assertFalse(page.morePagesAvailable())

        val project = ProjectResponseMapper().map(api.getProject(10).sync().body)
        assertEquals(10L, project.id)
        assertEquals("Website relaunch", project.name)
        assertEquals("projects/10", project.linkPath)
        assertFalse(project.isArchived())
        assertTrue(project.peopleIds.isNotEmpty())
    }

    @Test fun anArchivedProjectMapsAsArchived() {
        val project = ProjectResponseMapper().map(api.getProject(13).sync().body)
        assertTrue(project.isArchived())
        // Archived and deleted are separate flags: project 13 has the first set and not the
        // second.
        assertFalse(project.isDeleted)
    }
}
