package app.di.core

import androidx.room.Room
import app.api.json.MoshiConverterFactory
import app.api.network.ProjectsNetworkConfig
import app.auth.Identity
import app.cache.timers.ProjectsTimerCache
import app.concurrent.MainThreadExecutor
import app.di.core.settings.TimersApi
import app.di.core.settings.TimersApiClient
import app.network.services.ApiServiceFactory
import app.network.services.CredentialedNetworkConfig
import app.projects.timer.ProjectsTimerParams
import app.projects.timer.payload.CreateProjectsTimerPayload
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** Timers as the timer screens keep them: started, paused and listed through TimersCache against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TimersCacheTest {

    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    private fun timers(): TimersCache {
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val form = FormBody.Builder().add("email", "ada@example.com").add("password", "projects123")
            .add("state", "s").add("redirect_uri", "tw-mobile://auth").build()
        val location = http.newCall(Request.Builder().url(server.baseUrl() + "launchpad/login").post(form).build())
            .execute().use { it.header("Location")!! }
        val code = location.replace("tw-mobile://", "http://").toHttpUrl().queryParameter("code")
        val body = """{"code":"$code","client_id":"id","client_secret":"secret","redirect_uri":"tw-mobile://auth"}"""
        val token = http.newCall(Request.Builder().url(server.baseUrl() + StubServer.TOKEN_PATH.substring(1))
            .post(body.toRequestBody("application/json".toMediaType())).build())
            .execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        val account = object : Identity {
            override fun getUserId() = 1L
            override fun getAccessToken() = server.baseUrl()
            override fun getDisplayName() = "example"
        }
        val app = RuntimeEnvironment.getApplication()
        val config = ProjectsNetworkConfig()
        val client = config.newClientBuilder(config.buildOkHttpCache(app, "okhttp-timers"))
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        val moshi = ProjectsNetworkConfig.moshi
        val adapters = CredentialedNetworkConfig(account, { it.run() }, MainThreadExecutor(), MoshiConverterFactory(moshi))
        val factory = ApiServiceFactory(account, client, client, adapters,
            retrofit2.converter.moshi.MoshiConverterFactory.create(moshi), config)
        factory.initBaseRetrofit(server.baseUrl() + "launchpad/")
        factory.initRetrofit()
        val api = TimersApiClient().apply { setService(factory.getService(TimersApi::class.java)) }
        val db = Room.inMemoryDatabaseBuilder(app, ProjectsCacheDatabase::class.java).allowMainThreadQueries().build()
        return TimersCache(app.getSharedPreferences("timers", 0), ProjectsTimerCache(db, db.timerCache(), db.taskDao()),
            TimerResponseConverter(), PostTimerRequestMapper(), PutTimerRequestMapper(), api)
    }

    @Test fun aStartedTimerIsListedPausedWithItsProjectAfterItIsPaused() {
        val cache = timers()
        val started = cache.createTimer(CreateProjectsTimerPayload(10L, null))
        assertTrue(started.isRunning)

        cache.pauseTimer(started.id)
        val listed = cache.load(ProjectsTimerParams(1, 50, projectId = 10L))

        assertEquals(listOf(started.id), listed.map { it.id })
        assertFalse(listed[0].isRunning)
        assertEquals("Website relaunch", listed[0].details.projectName)
    }
}
