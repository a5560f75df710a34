package app.calendar.data.config

import app.api.json.MoshiConverterFactory
import app.api.network.ProjectsNetworkConfig
import app.auth.Identity
import app.calendar.data.eventtype.CalendarEventTypeResponseMapper
import app.calendar.data.source.CalendarEventMapper
import app.concurrent.MainThreadExecutor
import app.network.services.ApiServiceFactory
import app.network.services.CredentialedNetworkConfig
import app.reactions.contract.ReactionsContract
import com.zalvalin.projects.data.calendar.api.request.CalendarEventRequestPayload
import com.zalvalin.projects.data.calendar.api.request.PostCalendarEventRequest
import com.zalvalin.projects.data.calendar.api.response.CalendarEventResponse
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
import java.util.TimeZone

/** The calendar service as the app holds it, against the server stand-in, mapped to the app's events. */
@RunWith(RobolectricTestRunner::class)
class CalendarApiClientTest {

    private lateinit var server: StubServer
    private val calendar = CalendarApiClient()
    private val settings = object : ReactionsContract {
        override fun getTimeZone(): TimeZone = TimeZone.getTimeZone("UTC")
        override fun setTimeZone(timeZone: TimeZone) = Unit
        override fun clear() = Unit
        override fun clearMemoryCache() = Unit
        override fun accept(classValue: Boolean?) = Unit
        override fun isToggled() = false
    }
    private val mapper = CalendarEventMapper(settings, CalendarEventTypeResponseMapper())

    @Before fun setUp() {
        server = StubServer.start(0)
        val token = login()
        val account = object : Identity {
            override fun getUserId() = 1L
            override fun getAccessToken() = server.baseUrl()
            override fun getDisplayName() = "example"
        }
        val config = ProjectsNetworkConfig()
        val client = config.newClientBuilder(config.buildOkHttpCache(RuntimeEnvironment.getApplication(), "okhttp-calendar"))
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        val moshi = ProjectsNetworkConfig.moshi
        val adapters = CredentialedNetworkConfig(account, { it.run() }, MainThreadExecutor(), MoshiConverterFactory(moshi))
        val factory = ApiServiceFactory(account, client, client, adapters,
            retrofit2.converter.moshi.MoshiConverterFactory.create(moshi), config)
        factory.initBaseRetrofit(server.baseUrl() + "launchpad/")
        factory.initRetrofit()
        calendar.setService(factory.getService(CalendarApi::class.java))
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

    @Test fun readsTheEventsOfARangeAsAppEvents() {
        val week = calendar.listEvents(1, 50, "20261214", "20261220").sync().body.events.map(mapper::mapEntity)
        val earlier = calendar.listEvents(1, 50, "20261201", "20261210").sync().body.events

        val review = week.single { it.details.title == "Design review" }
        assertEquals(listOf(1L, 2L), review.getAttendeeIds())
        assertEquals("Meeting", review.type!!.name)
        assertEquals(60L * 60 * 1000, review.endTime.time - review.startTime.time)
        assertTrue(review.isTimedEvent)
        assertTrue(earlier.isEmpty())
    }

    @Test fun createdEventIsReadBack() {
        val payload = CalendarEventRequestPayload(
            title = "Launch party", description = null, where = "Roof", type = CalendarEventResponse.Type(2, null, null),
            attendingUserIds = "1", allDay = false, utc = true, start = "2026-12-18T16:00:00Z", end = "2026-12-18T18:00:00Z",
            editRecurringOption = null, repeat = null, privacy = null, showAsBusy = null, attendeesCanEdit = null,
            projectUsersCanEdit = null, notifyCurrentUser = null, notifyUserIds = null, emailUserIds = null
        )
        val id = calendar.createEvent(PostCalendarEventRequest(payload)).sync().body.id.toLong()

        val event = mapper.mapEntity(calendar.getEvent(id).sync().body.event)
        assertEquals("Launch party", event.details.title)
        assertEquals("Roof", event.details.location)
        assertEquals(2L, event.typeId)
    }
}
