/*
 * Builds the task repository from its factories over TaskApiClientTest's tasks client. It creates
 * a task with one tag, completes it, and then reads the task straight from the API to check its
 * name, list, tag and status. The repository and the final read both use api.tasks, so they see
 * the same server state.
 */
package app.data.request2

import app.boardcolumn.cache.BoardColumnInfoConverter
import app.people.cache.PersonInfoMapperFactory
import app.task.request.StoreCacheFactory
import app.task.request.StoreProvider
import app.task.request.StoreStateFactory
import g.f.h.b.a.h0.payloads.CreateTaskPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import task.api.service.TaskApiClientTest
import task.reminder.mapper.SessionFactory

/** A task created with its tags and then completed through the app's task repository, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TasksRepositoryTest {

    private val api = TaskApiClientTest()

    @Before fun setUp() = api.setUp()

    @After fun tearDown() = api.tearDown()

    @Test fun createdTaskKeepsItsListAndTagsAndIsCompleted() {
        val converter = RepositoryHelperFactory.newInstance(PersonInfoMapperFactory.newInstance(), BoardColumnInfoConverter())
        val repository = TagDataSourceFactory.newInstance(api.tasks, converter,
            StoreProvider.newInstance(SessionFactory.create()), StoreStateFactory.create(), StoreCacheFactory.create())
        // The payload is positional; the fields the checks rely on are list 101 and the name, and
        // most of the rest are null, false or empty.
        val payload = CreateTaskPayload(false, 1, 101, null, "Write the launch post", "For the blog", null, null,
            false, "high", null, emptyList(), listOf(1L), emptyList(), emptyList(), emptyList(), null, emptyList(), null)

        // The tag names are passed beside the payload, not inside it.
        val created = repository.createTask(payload, listOf("launch"))
        // completeTask takes the id createTask returned and returns the ids it completed.
        val completed = repository.completeTask(created.taskId)

        // Exactly one id comes back, so completing this task completed nothing else.
        assertEquals(listOf(created.taskId), completed)
        // The task is read from the server, not from the repository, so the checks cover what was
        // really stored.
        val task = api.tasks.getTask(created.taskId).sync().body.task
        assertEquals("Write the launch post", task.name)
        assertEquals(101L, task.taskListId)
        assertEquals(listOf("launch"), task.tags!!.map { it.name })
        assertEquals("completed", task.status)
    }
}
