package app.data.settings

import app.api.json.MoshiConverterFactory
import app.api.network.ProjectsNetworkConfig
import app.auth.Identity
import app.concurrent.MainThreadExecutor
import app.data.cache.ProjectsApi
import app.login.LaunchpadAuth
import app.network.services.ApiServiceFactory
import app.network.services.CredentialedNetworkConfig
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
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

/** The projects API as the app builds it, reading from the server stand-in, mapped to [Project]s. */
@RunWith(RobolectricTestRunner::class)
class ProjectsFromServerTest {

    private lateinit var server: StubServer
    private lateinit var api: ProjectsApi

    @Before fun setUp() {
        server = StubServer.start(0)
        val token = login()
        val account = object : Identity {
            override fun getUserId() = 1L
            override fun getAccessToken() = server.baseUrl()
            override fun getDisplayName() = "acme"
        }
        val config = ProjectsNetworkConfig()
        // The signed-in session's bearer header, as the login chain's authenticator sends it.
        val client = config.newClientBuilder(config.buildOkHttpCache(RuntimeEnvironment.getApplication(), "okhttp-test"))
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", LaunchpadAuth.toBearerHeader(token)).build()) }
            .build()
        val moshi = ProjectsNetworkConfig.moshi
        val adapters = CredentialedNetworkConfig(account, { it.run() }, MainThreadExecutor(), MoshiConverterFactory(moshi))
        val factory = ApiServiceFactory(account, client, client, adapters,
            retrofit2.converter.moshi.MoshiConverterFactory.create(moshi), config)
        factory.initBaseRetrofit(server.baseUrl() + "launchpad/")
        factory.initRetrofit()
        api = factory.getService(ProjectsApi::class.java)
    }

    @After fun tearDown() = server.stop()

    private fun login(): String {
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val form = FormBody.Builder().add("email", "ada@example.com").add("password", "projects123")
            .add("state", "s").add("redirect_uri", "tw-mobile://auth").build()
        val location = http.newCall(Request.Builder().url(server.baseUrl() + "launchpad/login").post(form).build())
            .execute().use { it.header("Location")!! }
        val code = location.replace("tw-mobile://", "http://").toHttpUrl().queryParameter("code")
        val body = JSONObject(mapOf("code" to code, "client_id" to "id", "client_secret" to "secret",
            "redirect_uri" to "tw-mobile://auth")).toString().toRequestBody()
        return http.newCall(Request.Builder().url(server.baseUrl() + StubServer.TOKEN_PATH.substring(1)).post(body).build())
            .execute().use { JSONObject(it.body!!.string()).getString("access_token") }
    }

    @Test fun readsTheActiveProjectsAndMapsOneToAProject() {
        val page = api.listProjects(1, 50, "active", "name", "asc", null, null, null).sync()
        assertEquals(listOf("Client onboarding", "Mobile app", "Website relaunch"), page.body.projects.map { it.name })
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
        assertFalse(project.isDeleted)
    }
}
