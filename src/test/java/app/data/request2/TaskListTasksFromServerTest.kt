/*
 * Fetches page 1 of task list 100 from the server through TaskApiClientTest's tasks client. The
 * response is run through the transformer built by TagSyncManagerFactory and
 * RepositoryHelperFactory to get Task entities, and their list, project, assignee, creator and
 * parent-task fields are checked. This test's setUp and tearDown simply call the helper's.
 */
package app.data.request2

import app.boardcolumn.cache.BoardColumnInfoConverter
import app.people.cache.PersonInfoMapperFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import task.api.service.TaskApiClientTest

/** A task list's page of tasks from the server stand-in, turned into Task entities as the app's factories join them. */
@RunWith(RobolectricTestRunner::class)
class TaskListTasksFromServerTest {

    /**
     * The helper is a plain field, used only for its server setup and its tasks client, so JUnit
     * does not run its own tests from here.
     */
    private val api = TaskApiClientTest()

    @Before fun setUp() = api.setUp()

    @After fun tearDown() = api.tearDown()

    @Test fun pageOfATaskListBecomesTasksWithListProjectAndPeople() {
        val transformer = TagSyncManagerFactory.newInstance(
            RepositoryHelperFactory.newInstance(PersonInfoMapperFactory.newInstance(), BoardColumnInfoConverter()))
        // List 100, page 1, size 50, "manual" order; the remaining arguments are null or empty.
        val response = api.tasks.getTaskListTasks(100, 1, 50, "manual", null, emptyMap(), null).sync()

        // The tasks are keyed by name, and a repeated name would keep only the last task with it.
        val tasks = transformer.mapItems(transformer.extractItems(response)).associateBy { it.name }

        val draft = tasks.getValue("Draft the home page")
        assertEquals("Design", draft.taskListName)
        assertEquals("Website relaunch", draft.projectName)
        assertEquals(100L, draft.taskListId)
        assertEquals(listOf(1L), draft.assigneesIds)
        assertEquals("Ada", draft.createdByInfo.firstName)
        assertEquals(200L, tasks.getValue("Hero image").parentTaskId)
        // Since the map collapses repeated names, this equality requires both that every task
        // counted by the response was mapped and that the names are distinct.
        assertEquals(transformer.getTotalCount(response), tasks.size)
    }
}
