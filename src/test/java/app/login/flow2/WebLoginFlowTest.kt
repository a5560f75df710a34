/*
 * Drives the web login end to end under Robolectric against a local server. setUp starts the
 * server, points the projects server URL property at it, and builds the request processor, HTTP
 * client, token repository, account loader and account repository that a WebLoginFlow subclass
 * needs. signIn posts the server's login form with the state taken from the flow's login URL and
 * returns the redirect's Location header, which each test hands to handleUrl. A shared listener
 * object records success or failure for the tests to read, and the second test polls the main
 * looper until one of them arrives. tearDown clears the property and stops the server.
 */
package app.login.flow2

import android.accounts.AccountManager
import android.net.Uri
import android.os.Bundle
import app.account.credentials.TeamworkAccountRepository
import app.account.data.AccountRepository
import app.account.data.StoreAccountsRepository
import app.account.di.AccessTokenKeys
import app.account.di.ProjectsAccountConverter
import app.account.di.network.ExecutorComponentFactory
import app.account.di.network.ProjectsAccountLoader
import app.account.di.network.ServiceClientFactory
import app.account.api.AuthenticatedAccountApiWrapper
import app.account.format.AccountKeys
import app.login.session.store.LoginStore
import app.account.logout2.SessionManager
import app.account.prefs.ContextAccountStorage
import app.api.json.MoshiConverterFactory
import app.api.json.MoshiJsonSerializer
import app.auth.launchpad.LaunchpadLoginRepository
import app.concurrent.MainThreadExecutor
import app.crypto.AesCipher
import app.di.modules.account.HttpModule
import app.di.modules.account.RequestModule
import app.launchpad.login.appflow.InstallationConverter
import app.launchpad.login.appflow.LaunchpadTokenConverter
import app.launchpad.login.appflow.TokenApiClient
import app.launchpad.login.product.ProductKeyProvider
import app.login.flow.listener.DefaultLoginFlowListener
import com.zalvalin.auth.account.application.projects.ProjectsAccountResponseData
import com.zalvalin.auth.business.login.appflow.exception.AppLoginFlowFailureException
import com.zalvalin.launchpad.entity.ProductName
import com.zalvalin.launchpad.entity.account.TeamworkAccount
import java.util.concurrent.Executors
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.device.AccountManagerStandIn
import stubs.device.AndroidKeyStoreStandIn
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The web login, wired as the app's components wire it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AccountManagerStandIn::class])
class WebLoginFlowTest {

    /**
     * Created in setUp and stopped in tearDown; its base URL feeds both the projects server URL
     * property and the form post in signIn.
     */
    private lateinit var server: StubServer
    private val context = RuntimeEnvironment.getApplication()
    private val accountManager = AccountManager.get(context)
    /**
     * Passed both to TeamworkAccountRepository and to AccountRepository, so the store that writes
     * accounts and the repository the tests query use the same account type.
     */
    private val accountType = "com.zalvalin.account.projects"
    private lateinit var credentials: ContextAccountStorage
    private lateinit var accounts: AccountRepository<ProjectsAccountResponseData, *>
    private lateinit var flow: WebLoginFlow<ProjectsAccountResponseData>

    /** How the login ended, as its listener hears it. */
    private val outcome = object : DefaultLoginFlowListener() {
        var account: TeamworkAccount? = null
        var failure: Throwable? = null
        var failureBundle: Bundle? = null
        override fun onSuccess(resultBundle: Bundle, account: TeamworkAccount, accountKey: String) { this.account = account }
        // The result bundle is kept as well because the wrong-password test checks its errorCode.
        override fun onFailure(resultBundle: Bundle, throwable: Throwable) { failure = throwable; failureBundle = resultBundle }
    }

    @Before fun setUp() {
        // Installed first, before setUp builds the cipher and the credential storage that follow.
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        // Set before any component is built and cleared in tearDown, so the property names this
        // test's server only while that server runs.
        System.setProperty("projects.server.url", server.baseUrl())
        val main = MainThreadExecutor()
        // Requests run on one background thread, with main passed as the executor for results.
        val processor = RequestModule.provideDataRequestProcessor(RequestModule.provideLifecycleManager(main), Executors.newSingleThreadExecutor(), main)
        val http = HttpModule
        val moshi = http.provideMoshi()
        val cache = http.provideHttpCache(context)
        // The same cache goes to the base client and the auth client, and the user agent "test"
        // matches the flow's userAgent below.
        val client = http.provideAuthHttpClient(http.provideBaseHttpClient(cache), cache,
            http.provideAuthenticator(main), http.provideUserAgentInterceptor("test"))
        val tokenApi = TokenApiClient()
        val accountApi = AuthenticatedAccountApiWrapper()
        // tokenApi and accountApi are handed to the factory here and used again below, so the
        // token repository and the account loader share these instances.
        val loginApis = ServiceClientFactory.provide(tokenApi, accountApi, client,
            ExecutorComponentFactory.provide(Executors.newSingleThreadExecutor(), main, MoshiConverterFactory(moshi)),
            http.provideMoshiConverterFactory(moshi), http.provideApiManager())
        val tokens = LaunchpadLoginRepository(processor, ProductKeyProvider(), tokenApi, LaunchpadTokenConverter(InstallationConverter()))
        val converter = ProjectsAccountConverter(MoshiConverterFactory(moshi), MoshiJsonSerializer(moshi))
        credentials = ContextAccountStorage(context, AesCipher(context), accountManager)
        // The store and the repository share converter and accountType, and credentials is the
        // same storage the flow gets, so whatever the flow saves can be checked through accounts.
        accounts = AccountRepository(accountManager, StoreAccountsRepository(processor, TeamworkAccountRepository(accountType, accountManager, converter)),
            converter, AccountKeys, credentials, accountType, AccessTokenKeys.accessTokenKeys)
        // A session manager that reports no logout in progress and does nothing on any call, so
        // the flow runs as it would for a first sign-in.
        val noSessionYet = object : SessionManager {
            override fun isLogoutInProgress() = false
            override fun startLogout() = false
            override fun logout() {}
            override fun register(listener: LoginStore) {}
            override fun unregister(listener: LoginStore) {}
        }
        // An anonymous subclass supplies the product name, client key and user agent;
        // onAccountReady does nothing, so results are checked only through the outcome listener.
        flow = object : WebLoginFlow<ProjectsAccountResponseData>(http.provideNetworkStateProvider(context), credentials, tokens,
            ProjectsAccountLoader(loginApis, accountApi), accounts, noSessionYet, Executors.newSingleThreadExecutor()) {
            override val productName = ProductName.TEAMWORK
            // A getter, so each read returns a new byte array.
            override val clientKey get() = "c2VjcmV0".toByteArray()
            override val userAgent = "test"
            override fun onAccountReady(accountKey: String?) {}
        }
        // Registered before either test calls handleUrl, so the listener hears each outcome.
        flow.addListener(outcome)
    }

    @After fun tearDown() {
        System.clearProperty("projects.server.url")
        server.stop()
    }

    /** Posts the stand-in's login form with the flow's state, as the login page does, and gives the redirect. */
    private fun signIn(password: String): String {
        // The state query parameter of the flow's login URL is echoed back in the form, as the
        // login page would do it; the !! fails the test at once if the URL has none.
        val state = Uri.parse(flow.loginUrl).getQueryParameter("state")!!
        val form = FormBody.Builder().add("email", "ada@example.com").add("password", password)
            .add("state", state).add("redirect_uri", "tw-mobile://auth").build()
        // Redirects are not followed, so the redirect response itself comes back; its Location
        // header, which the !! requires, is read before use closes the response.
        return OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(server.baseUrl() + "launchpad/login").post(form).build())
            .execute().use { it.header("Location")!! }
    }

    @Test fun aWrongPasswordEndsInTheLoginErrorAndStoresNothing() {
        // The failure is read straight after handleUrl returns, with no looper idling, unlike the
        // success test.
        assertTrue(flow.handleUrl(signIn("wrong")))

        val error = outcome.failure as AppLoginFlowFailureException
        assertEquals("Wrong email or password", error.errorDescription)
        // A wrong password maps to AccountManager's bad-authentication code in the result bundle.
        assertEquals(AccountManager.ERROR_CODE_BAD_AUTHENTICATION, outcome.failureBundle!!.getInt("errorCode"))
        // No account is stored when the login fails.
        assertFalse(accounts.hasAccounts())
    }

    @Test fun theSeedCredentialsStoreTheAccountAndItsToken() {
        assertTrue(flow.handleUrl(signIn("projects123")))

        // Waits at most 20 seconds, idling the main looper every 20 ms so callbacks posted to it
        // can run, until the listener reports success or failure.
        val until = System.currentTimeMillis() + 20_000
        while (outcome.account == null && outcome.failure == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A failure is rethrown with its cause, so the report shows why the login failed and not
        // only a null account.
        outcome.failure?.let { throw AssertionError("login failed", it) }
        assertNotNull(outcome.account)
        assertTrue(accounts.hasAccounts())
    }
}
