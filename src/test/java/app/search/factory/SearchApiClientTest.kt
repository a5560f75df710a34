package app.search.factory

import app.api.json.MoshiConverterFactory
import app.api.network.ProjectsNetworkConfig
import app.auth.Identity
import app.concurrent.MainThreadExecutor
import app.network.services.ApiServiceFactory
import app.network.services.CredentialedNetworkConfig
import app.search.di.TaskSearchResultConverter
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** The search service as the app holds it, against the server stand-in, its task hits mapped to search results. */
@RunWith(RobolectricTestRunner::class)
class SearchApiClientTest {

    private lateinit var server: StubServer
    private val search = SearchApiClient()

    @Before fun setUp() {
        server = StubServer.start(0)
        val token = login()
        val account = object : Identity {
            override fun getUserId() = 1L
            override fun getAccessToken() = server.baseUrl()
            override fun getDisplayName() = "example"
        }
        val config = ProjectsNetworkConfig()
        val client = config.newClientBuilder(config.buildOkHttpCache(RuntimeEnvironment.getApplication(), "okhttp-search"))
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        val moshi = ProjectsNetworkConfig.moshi
        val adapters = CredentialedNetworkConfig(account, { it.run() }, MainThreadExecutor(), MoshiConverterFactory(moshi))
        val factory = ApiServiceFactory(account, client, client, adapters,
            retrofit2.converter.moshi.MoshiConverterFactory.create(moshi), config)
        factory.initBaseRetrofit(server.baseUrl() + "launchpad/")
        factory.initRetrofit()
        search.setService(factory.getService(SearchApi::class.java))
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
