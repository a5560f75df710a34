package task.api.service

import com.zalvalin.projects.data.task.api.request.PostTaskRequest
import com.zalvalin.projects.data.task.api.request.PutTaskRequest
import com.zalvalin.projects.data.task.api.request.TaskRequestPayload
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

/** The task service as the app creates and holds it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TaskApiClientTest {

    lateinit var server: StubServer
    /**
     * Must receive its service in setUp() before any test calls it.
     */
    val tasks = TaskApiClient()

    @Before fun setUp() {
        server = StubServer.start(0)
        val factory = SignedInServices.factory(server, "okhttp-tasks")
        tasks.setService(factory.getService(TaskService::class.java))
    }

    @After fun tearDown() = server.stop()

    @Test fun readsATaskListsTasksWithTheirListName() {
        // List 100 is named "Design", and the response's taskListMap side-loads that name by list
        // id.
        val response = tasks.getTaskListTasks(100, 1, 50, "manual", null, emptyMap(), null).sync()

        val names = response.body.tasks.map { it.name }
        assertTrue(names.toString(), "Draft the home page" in names)
        assertFalse(names.toString(), "Set up the CMS" in names)
        assertEquals("Design", response.body.taskListMap.getValue(100).name)
        assertEquals(1, response.page)
    }

    @Test fun createdTaskIsReadBackAndCompleted() {
        val created = tasks.createTaskInTaskList(101, PostTaskRequest(TaskRequestPayload(content = "Write the launch post"))).sync()
        val id = created.body.id.toLong()

        // The priority change and the completion are both read back below, so the update must not
        // undo the later completion.
        tasks.updateTask(id, PutTaskRequest.withPriorityOnly("high")).sync()
        tasks.completeTask(id).sync()

        val task = tasks.getTask(id).sync().body
        assertEquals("Write the launch post", task.task.name)
        assertEquals(101L, task.task.taskListId)
        assertEquals("high", task.task.priority)
        assertEquals("completed", task.task.status)
        // The single side-loaded list is 101, named "Build".
        assertEquals("Build", task.taskLists.single().name)
    }
}
