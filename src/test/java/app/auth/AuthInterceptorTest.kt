package app.auth

import android.accounts.Account
import android.accounts.AccountManager
import app.account.data.SessionInfo
import app.account.local.event.LocalEventListener
import app.account.prefs.ContextAccountStorage
import app.account.prefs.PreferenceAccountStorage
import app.api.json.MoshiConverterFactory
import app.concurrent.MainThreadExecutor
import app.crypto.AesCipher
import app.data.cache.ProjectsApi
import app.di.modules.NetworkModule
import app.di.modules.account.HttpModule
import app.network.services.ApiServiceFactory
import app.network.services.CredentialedNetworkConfig
import com.zalvalin.auth.accountmanager.TeamworkAccountConstants
import com.zalvalin.data.api.network.TeamworkHttpException
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.AndroidKeyStoreStandIn
import stubs.server.StubServer

/** The API clients send the stored account's access token, kept by the credential store, through the HTTP module's auth interceptor. */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {

    private lateinit var server: StubServer
    private val context = RuntimeEnvironment.getApplication()
    private val accountManager = AccountManager.get(context)
    private val android = Account("ada@example.com:localhost", "com.zalvalin.account.projects")
    private var signedIn: Account? = null
    private val authFailures = mutableListOf<String>()

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        System.setProperty("projects.server.url", server.baseUrl())
    }

    @After fun tearDown() {
        System.clearProperty("projects.server.url")
        server.stop()
    }

    /** The projects API as the app builds it for the account stored under [key]. */
    private fun projectsApi(key: String): ProjectsApi {
        val cipher = AesCipher(context)
        val credentials = ContextAccountStorage(context, cipher, accountManager)
        val session = object : SessionInfo {
            override fun isSignedIn() = signedIn != null
            override fun getName() = key
            override fun getAndroidAccount() = signedIn
        }
        val http = HttpModule
        val cache = http.provideHttpCache(context)
        val base = http.provideAuthHttpClient(http.provideBaseHttpClient(cache), cache,
            http.provideAuthenticator({ it.run() }).apply { addListener(object : LocalEventListener { override fun onEvent(loggingInfo: String) { authFailures += loggingInfo } }) },
            http.provideUserAgentInterceptor("test"))
        val client = NetworkModule.withCacheAndAuth(base, NetworkModule.createHttpCache(context, http.provideApiManager(), key),
            AuthInterceptor(session, credentials))
        val identity = PreferenceAccountStorage(key, context, cipher, accountManager)
        val adapters = CredentialedNetworkConfig(identity, { it.run() }, MainThreadExecutor(), MoshiConverterFactory(http.provideMoshi()))
        val factory = ApiServiceFactory(identity, client, client, adapters, http.provideMoshiConverterFactory(http.provideMoshi()), http.provideApiManager())
        factory.initBaseRetrofit(server.baseUrl() + "launchpad/")
        factory.initRetrofit()
        return factory.getService(ProjectsApi::class.java)
    }

    /** The installation URL and domain that the login stores for the account [key]. */
    private fun storeInstallation(key: String) = ContextAccountStorage(context, AesCipher(context), accountManager).apply {
        putBaseUrl(key, server.baseUrl())
        putRefreshToken(key, "localhost")
    }

    @Test fun theStoredAccountsTokenIsSentOnAnApiCall() {
        val credentials = storeInstallation("k1")
        accountManager.addAccountExplicitly(android, null, null)
        credentials.storeAccountPassword(android, TeamworkAccountConstants.AUTH_TOKEN_TYPE_ACCESS_TOKEN, login())
        signedIn = android

        val page = projectsApi("k1").listProjects(1, 50, "active", "name", "asc", null, null, null).sync()
        assertEquals(3, page.body.projects.size)
    }

    @Test fun withoutASignedInAccountTheCallIsRefusedAndReportedAsAnAuthFailure() {
        storeInstallation("k2")
        val refused = assertThrows(TeamworkHttpException::class.java) {
            projectsApi("k2").listProjects(1, 50, "active", "name", "asc", null, null, null).sync()
        }
        assertEquals(401, refused.response.code)
        assertEquals(1, authFailures.size)
    }

    /** Signs in at the stand-in's login form and trades the code for the access token. */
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
}
