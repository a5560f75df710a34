package app.people

import app.api.json.MoshiConverterFactory
import app.api.network.ProjectsNetworkConfig
import app.auth.Identity
import app.concurrent.MainThreadExecutor
import app.login.LaunchpadAuth
import app.network.services.ApiServiceFactory
import app.network.services.CredentialedNetworkConfig
import app.people.cache.PersonResponseMapper
import app.people.provider.PeopleApi
import com.zalvalin.projects.core.people.converter.PersonConverter
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** A person's profile as the people screens load it: the people API, the response mapper and the list-row converter. */
@RunWith(RobolectricTestRunner::class)
class PersonFromServerTest {

    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    private fun peopleApi(): PeopleApi {
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val form = FormBody.Builder().add("email", "ada@example.com").add("password", "projects123")
            .add("state", "s").add("redirect_uri", "tw-mobile://auth").build()
        val location = http.newCall(Request.Builder().url(server.baseUrl() + "launchpad/login").post(form).build())
            .execute().use { it.header("Location")!! }
        val code = location.replace("tw-mobile://", "http://").toHttpUrl().queryParameter("code")
        val body = JSONObject(mapOf("code" to code, "client_id" to "id", "client_secret" to "secret",
            "redirect_uri" to "tw-mobile://auth")).toString().toRequestBody()
        val token = http.newCall(Request.Builder().url(server.baseUrl() + StubServer.TOKEN_PATH.substring(1)).post(body).build())
            .execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        val account = object : Identity {
            override fun getUserId() = 1L
            override fun getAccessToken() = server.baseUrl()
            override fun getDisplayName() = "acme"
        }
        val config = ProjectsNetworkConfig()
        val client = config.newClientBuilder(config.buildOkHttpCache(RuntimeEnvironment.getApplication(), "okhttp-people"))
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", LaunchpadAuth.toBearerHeader(token)).build()) }
            .build()
        val moshi = ProjectsNetworkConfig.moshi
        val adapters = CredentialedNetworkConfig(account, { it.run() }, MainThreadExecutor(), MoshiConverterFactory(moshi))
        val factory = ApiServiceFactory(account, client, client, adapters,
            retrofit2.converter.moshi.MoshiConverterFactory.create(moshi), config)
        factory.initBaseRetrofit(server.baseUrl() + "launchpad/")
        factory.initRetrofit()
        return factory.getService(PeopleApi::class.java)
    }

    @Test fun aPersonIsReadMappedAndShownWithHandleAndCompany() {
        val person = PersonResponseMapper().mapEntity(peopleApi().fetchPerson(2).sync().body.person)
        assertEquals(2L, person.id)
        assertEquals("Ben", person.info.firstName)
        assertEquals("Developer", person.profileData.title)
        assertEquals("beno", person.getHandle())
        assertFalse(person.isDeleted)
        assertFalse(person.userPermissions.isAdministrator)

        val row = PersonConverter().map(person)
        assertEquals("Ben Okafor", row.getName())
        assertEquals("beno", row.getHandle())
        assertEquals("Example Works", row.companyName)
    }
}
