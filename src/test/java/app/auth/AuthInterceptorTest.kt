/*
 * Builds the projects API as the app does for one account key. It uses an AesCipher-backed
 * credential store over the Robolectric AccountManager, and a SessionInfo whose signed-in state
 * follows the signedIn field. An auth HTTP client records each authenticator event in
 * authFailures, and an ApiServiceFactory points at the stub server. setUp installs
 * AndroidKeyStoreStandIn before starting the server. One test stores an access token for the
 * account and expects the project list; the other leaves signedIn null and expects a 401 with one
 * recorded failure.
 */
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
import stubs.server.SignedInServices

/** The API clients send the stored account's access token, kept by the credential store, through the HTTP module's auth interceptor. */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {

    private lateinit var server: StubServer
    private val context = RuntimeEnvironment.getApplication()
    private val accountManager = AccountManager.get(context)
    /**
     * This is the account whose stored password holds the access token; signedIn refers to it only
     * in the first test.
     */
    private val android = Account("ada@example.com:localhost", "com.zalvalin.account.projects")
    private var signedIn: Account? = null
    /**
     * Filled by the authenticator listener added in projectsApi; the second test counts its
     * entries.
     */
    private val authFailures = mutableListOf<String>()

    @Before fun setUp() {
        // Runs before any AesCipher is created in projectsApi.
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
        // isSignedIn and getAndroidAccount read signedIn at call time, not when the object is
        // built.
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
        // The per-key HTTP cache and AuthInterceptor wrap the base client. The interceptor gets
        // the session and the credential store, so the token it sends is the one stored for the
        // signed-in account.
        val client = NetworkModule.withCacheAndAuth(base, NetworkModule.createHttpCache(context, http.provideApiManager(), key),
            AuthInterceptor(session, credentials))
        val identity = PreferenceAccountStorage(key, context, cipher, accountManager)
        val adapters = CredentialedNetworkConfig(identity, { it.run() }, MainThreadExecutor(), MoshiConverterFactory(http.provideMoshi()))
        val factory = ApiServiceFactory(identity, client, client, adapters, http.provideMoshiConverterFactory(http.provideMoshi()), http.provideApiManager())
        // Both Retrofit instances are set up before getService is called; the base one uses a path
        // under the stub's base URL.
        factory.initBaseRetrofit(server.baseUrl() + "launchpad/")
        factory.initRetrofit()
        return factory.getService(ProjectsApi::class.java)
    }

    /** The installation URL and domain that the login stores for the account [key]. */
    private fun storeInstallation(key: String) = ContextAccountStorage(context, AesCipher(context), accountManager).apply {
        putBaseUrl(key, server.baseUrl())
        putDomain(key, "localhost")
    }

    @Test fun theStoredAccountsTokenIsSentOnAnApiCall() {
        val credentials = storeInstallation("k1")
        accountManager.addAccountExplicitly(android, null, null)
        // The token is issued by SignedInServices for this server and stored under the
        // access-token type, next to the base URL and domain stored for key k1.
        credentials.storeAccountPassword(android, TeamworkAccountConstants.AUTH_TOKEN_TYPE_ACCESS_TOKEN, SignedInServices.token(server))
        signedIn = android

        val page = projectsApi("k1").listProjects(1, 50, "active", "name", "asc", null, null, null).sync()
        // Three projects in the page show that the authorized call reached the stub's project
        // list.
        assertEquals(3, page.body.projects.size)
    }

    @Test fun withoutASignedInAccountTheCallIsRefusedAndReportedAsAnAuthFailure() {
        storeInstallation("k2")
        val refused = assertThrows(TeamworkHttpException::class.java) {
            projectsApi("k2").listProjects(1, 50, "active", "name", "asc", null, null, null).sync()
        }
        // With no account signed in, the call ends in a 401 and exactly one failure is recorded
        // for the single call.
        assertEquals(401, refused.response.code)
        assertEquals(1, authFailures.size)
    }
}
