/*
 * Checks that ApiServiceFactory builds Retrofit services whose base URL comes from the signed-in
 * account. The Identity's base URL is a MockWebServer, the client is built from
 * ProjectsNetworkConfig, and CredentialedNetworkConfig supplies the call adapters. setUp
 * initializes the base and account Retrofit instances before calling getService. Each test
 * enqueues one canned response, calls ProjectsApi synchronously and checks the parsed body, the
 * paging headers or the HTTP exception.
 */
package app.network.services

import app.api.json.MoshiConverterFactory
import app.api.network.ProjectsNetworkConfig
import app.auth.Identity
import app.concurrent.MainThreadExecutor
import app.data.cache.ProjectsApi
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.response.TeamworkErrorResponse
import com.zalvalin.projects.business.entity.project.detail.ActivePages
import com.zalvalin.projects.data.project.api.response.ProjectResponse
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

@RunWith(RobolectricTestRunner::class)
class ApiServiceFactoryTest {

    /**
     * Started in setUp before the factory is built, because account's base URL calls server.url;
     * it is shut down after each test.
     */
    private val server = MockWebServer()

    /** The signed-in account: its installation URL is the local server. */
    private val account = object : Identity {
        override fun getUserId() = 7L
        // Each call asks the server for its root URL, so the factory's requests reach this local
        // server.
        override fun getBaseUrl() = server.url("/").toString()
        override fun getDomain() = "acme"
    }

    private lateinit var api: ProjectsApi

    @Before fun setUp() {
        server.start()
        val config = ProjectsNetworkConfig()
        val context = RuntimeEnvironment.getApplication()
        val client = config.newClientBuilder(config.buildOkHttpCache(context, "okhttp-test")).build()
        val moshi = ProjectsNetworkConfig.moshi
        // The first executor is a lambda that runs each task on the calling thread.
        val adapters = CredentialedNetworkConfig(account, { it.run() }, MainThreadExecutor(), MoshiConverterFactory(moshi))
        val factory = ApiServiceFactory(account, client, client, adapters,
            retrofit2.converter.moshi.MoshiConverterFactory.create(moshi), config)
        // initBaseRetrofit is called before initRetrofit, and both run before getService.
        factory.initBaseRetrofit("https://www.launchpad.example/launchpad/")
        factory.initRetrofit()
        api = factory.getService(ProjectsApi::class.java)
    }

    @After fun tearDown() = server.shutdown()

    /**
     * Builds a JSON fragment that sets every primary-constructor parameter to true. For a class
     * with parameters a and b it gives "a":true,"b":true, so the fixture follows the fields of
     * ActivePages and Permissions without naming them.
     */
    private fun flags(type: KClass<*>) =
        type.primaryConstructor!!.parameters.joinToString(",") { "\"${it.name}\":true" }

    /**
     * One project's JSON with every field present; only id and name vary, people is [7,8], and
     * projectOwnerId is 7, the account's user id.
     */
    private fun project(id: Long, name: String) = """{"id":$id,"name":"$name","type":null,"category":null,
        "activePages":{${flags(ActivePages::class)}},"description":null,"announcementHTML":null,
        "company":{"id":3,"name":"Acme"},"projectOwnerId":7,"people":[7,8],"logo":"","createdOn":null,
        "lastChangeOn":null,"dateArchived":null,"startDate":"20240101","endDate":null,
        "permissions":{${flags(ProjectResponse.Permissions::class)}},"defaultPrivacy":"open",
        "privacyEnabled":false,"notifyEveryone":false,"replyByEmailEnabled":true,"showAnnouncement":false,
        "startPage":"tasks","overviewStartPage":"default","status":"active","subStatus":"current"}"""

    @Test fun readsAPageOfProjectsFromTheAccountsServer() {
        // The paging headers say page 1 of 3 with 102 records, which the response exposes as page,
        // totalPages and totalRecords.
        server.enqueue(MockResponse()
            .setBody("""{"projects":[${project(11, "Website")},${project(12, "Launch")}]}""")
            .addHeader("X-Page", "1").addHeader("X-Pages", "3").addHeader("X-Records", "102"))

        val response = api.listProjects(1, 50, "active", "name", "asc", null, null, null).sync()

        assertEquals(listOf("Website", "Launch"), response.body.projects.map { it.name })
        assertEquals(listOf(7L, 8L), response.body.projects[0].people)
        assertEquals(1, response.page)
        assertEquals(3, response.totalPages)
        assertEquals(102, response.totalRecords)
        // Page 1 of 3 leaves more pages; in the next test, page 3 of 3 does not.
        assertTrue(response.morePagesAvailable())
        // The request is checked after the response: the path is the projects endpoint under the
        // server root, and page size and order mode reach the query string.
        val request = server.takeRequest().requestUrl!!
        assertEquals("/projects/api/v2/projects.json", request.encodedPath)
        assertEquals("50", request.queryParameter("pageSize"))
        assertEquals("asc", request.queryParameter("orderMode"))
    }

    @Test fun lastPageHasNoMorePages() {
        server.enqueue(MockResponse().setBody("""{"projects":[]}""")
            .addHeader("X-Page", "3").addHeader("X-Pages", "3"))

        assertFalse(api.listProjects(3, 50, "active", "name", "asc", null, null, null).sync().morePagesAvailable())
    }

    @Test fun errorResponseBecomesHttpExceptionWithTheAccount() {
        // A 404 with an error body; the exception is expected to carry the account's user id and
        // domain along with the parsed message.
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"message":"Not found","code":"404"}"""))

        try {
            api.getProject(99).sync()
            // Reached only if sync() returns normally, which would mean the error response did not
            // become an exception.
            fail("expected TeamworkHttpException")
        } catch (e: TeamworkHttpException) {
            assertTrue(e.isNotFoundError)
            assertEquals(7L, e.userId)
            assertEquals("acme", e.userDomain)
            assertEquals("Not found", (e.errorResponseBody as TeamworkErrorResponse).message)
        }
    }
}
