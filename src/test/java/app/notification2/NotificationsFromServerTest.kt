package app.notification2

import app.api.json.MoshiConverterFactory
import app.api.network.ProjectsNetworkConfig
import app.auth.Identity
import app.concurrent.MainThreadExecutor
import app.network.services.ApiServiceFactory
import app.network.services.CredentialedNetworkConfig
import app.notification.api.NotificationApi
import app.notification.api.NotificationApiClient
import app.notification.api.NotificationApiClientFactory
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** The notifications as the inbox loads them: the notification API client and its converter, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationsFromServerTest {

    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    private fun notifications(): NotificationApiClient {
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
        val config = ProjectsNetworkConfig()
        val client = config.newClientBuilder(config.buildOkHttpCache(RuntimeEnvironment.getApplication(), "okhttp-notifications"))
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        val moshi = ProjectsNetworkConfig.moshi
        val adapters = CredentialedNetworkConfig(account, { it.run() }, MainThreadExecutor(), MoshiConverterFactory(moshi))
        val factory = ApiServiceFactory(account, client, client, adapters,
            retrofit2.converter.moshi.MoshiConverterFactory.create(moshi), config)
        factory.initBaseRetrofit(server.baseUrl() + "launchpad/")
        factory.initRetrofit()
        return NotificationApiClientFactory.create().apply { setService(factory.getService(NotificationApi::class.java)) }
    }

    @Test fun aCommentNotificationIsReadWithItsAuthorActionAndParent() {
        val notification = notifications().getNotifications(1, 20).sync().body.notifications
            .map(NotificationConverter()::mapEntity).single { it.id == 1400L }

        assertEquals("comment", notification.itemType)
        assertEquals(600L, notification.itemId)
        assertEquals(200L, notification.parentId)
        assertEquals("commented", notification.action.type)
        assertEquals(2L, notification.entityCreator)
        assertEquals("Ben", notification.userInfo!!.firstName)
        assertFalse(notification.isRead)
    }
}
