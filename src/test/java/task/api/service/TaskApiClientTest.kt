package task.api.service

import app.api.json.MoshiConverterFactory
import app.api.network.ProjectsNetworkConfig
import app.auth.Identity
import app.concurrent.MainThreadExecutor
import app.network.services.ApiServiceFactory
import app.network.services.CredentialedNetworkConfig
import com.zalvalin.projects.data.task.api.request.PostTaskRequest
import com.zalvalin.projects.data.task.api.request.PutTaskRequest
import com.zalvalin.projects.data.task.api.request.TaskRequestPayload
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** The task service as the app creates and holds it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TaskApiClientTest {

    private lateinit var server: StubServer
    val tasks = TaskApiClient()

    @Before fun setUp() {
        server = StubServer.start(0)
        val token = login()
        val account = object : Identity {
            override fun getUserId() = 1L
            override fun getAccessToken() = server.baseUrl()
            override fun getDisplayName() = "example"
        }
        val config = ProjectsNetworkConfig()
        // The signed-in user's bearer token, as the server requires on every API route.
        val client = config.newClientBuilder(config.buildOkHttpCache(RuntimeEnvironment.getApplication(), "okhttp-tasks"))
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        val moshi = ProjectsNetworkConfig.moshi
        val adapters = CredentialedNetworkConfig(account, { it.run() }, MainThreadExecutor(), MoshiConverterFactory(moshi))
        val factory = ApiServiceFactory(account, client, client, adapters,
            retrofit2.converter.moshi.MoshiConverterFactory.create(moshi), config)
        factory.initBaseRetrofit(server.baseUrl() + "launchpad/")
        factory.initRetrofit()
        tasks.setService(factory.getService(TaskService::class.java))
    }

    @After fun tearDown() = server.stop()

    private fun login(): String {
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val form = FormBody.Builder().add("email", "ada@example.com").add("password", "projects123")
            .add("state", "s").add("redirect_uri", "tw-mobile://auth").build()
        val location = http.newCall(Request.Builder().url(server.baseUrl() + "launchpad/login").post(form).build())
            .execute().use { it.header("Location")!! }
        val code = location.replace("tw-mobile://", "http://").toHttpUrl().queryParameter("code")
        val body = """{"code":"$code","client_id":"id","client_secret":"secret","redirect_uri":"tw-mobile://auth"}"""
        val request = Request.Builder().url(server.baseUrl() + StubServer.TOKEN_PATH.substring(1))
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
    }

    @Test fun readsATaskListsTasksWithTheirListName() {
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

        tasks.updateTask(id, PutTaskRequest.withPriorityOnly("high")).sync()
        tasks.completeTask(id).sync()

        val task = tasks.getTask(id).sync().body
        assertEquals("Write the launch post", task.task.name)
        assertEquals(101L, task.task.taskListId)
        assertEquals("high", task.task.priority)
        assertEquals("completed", task.task.status)
        assertEquals("Build", task.taskLists.single().name)
    }
}
