/*
 * Runs the login token exchange end to end against a StubServer that starts on a free port before
 * each test. start() points the "projects.server.url" system property at the stub, and stop()
 * clears it and stops the server. The test builds the auth HTTP client, the executor adapters and
 * the token client through the same provider calls the app uses. It then gets a login code from
 * loginCode() and checks that the code yields a token once and is refused when used again.
 */
package app.account.di.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import app.account.api.AuthenticatedAccountApiWrapper;
import app.api.json.MoshiConverterFactory;
import app.concurrent.MainThreadExecutor;
import app.di.modules.account.HttpModule;
import app.launchpad.login.appflow.TokenApiClient;
import com.zalvalin.auth.data.login.appflow.api.request.PostTokenRequest;
import com.zalvalin.auth.data.login.appflow.api.response.LaunchpadResponse;
import com.zalvalin.data.api.network.TeamworkHttpException;
import java.io.IOException;
import java.util.concurrent.Executors;
import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

/** The login's token step: the app's token client, wired as its DI factories wire it, trades a login code with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchpadTokenExchangeTest {
    private StubServer server;

    @Before
    public void start() throws IOException {
        // Port 0 lets the stub take any free port, so every URL below is built from baseUrl()
        // rather than a fixed address.
        server = StubServer.start(0);
        System.setProperty("projects.server.url", server.baseUrl());
    }

    @After
    public void stop() {
        // The property is cleared before the server stops, so no later test inherits the URL of a
        // stopped server.
        System.clearProperty("projects.server.url");
        server.stop();
    }

    @Test
    public void aLoginCodeIsExchangedOnceForTheAccessTokenAndInstallation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HttpModule http = HttpModule.INSTANCE;
        Cache cache = http.provideHttpCache(context);
        // The auth client wraps the base client with the shared cache, an authenticator built with
        // a MainThreadExecutor, and the user-agent interceptor. The same client later makes the
        // bearer call to the me endpoint.
        OkHttpClient client = http.provideAuthHttpClient(http.provideBaseHttpClient(cache), cache,
                http.provideAuthenticator(new MainThreadExecutor()), http.provideUserAgentInterceptor(http.provideUserAgent(context)));
        LaunchpadExecutorFactory adapters = ExecutorComponentFactory.provide(Executors.newSingleThreadExecutor(),
                new MainThreadExecutor(), new MoshiConverterFactory(http.provideMoshi()));
        TokenApiClient tokenApi = new TokenApiClient();
        // The return value is not kept, and tokenApi is used below as this call wired it.
        ServiceClientFactory.provide(tokenApi, new AuthenticatedAccountApiWrapper(), client, adapters,
                http.provideMoshiConverterFactory(http.provideMoshi()), http.provideApiManager());

        // The redirect URI is the one loginCode() posts to the login form.
        PostTokenRequest request = new PostTokenRequest(loginCode(), "client", "secret", "tw-mobile://auth");
        LaunchpadResponse token = tokenApi.postTemporaryToken(request).sync().getBody();

        assertEquals(server.baseUrl(), token.getInstallation().getApiEndPoint());
        assertEquals("ada@example.com", token.getUser().getEmail());
        // The access token goes out as a bearer header through the same client, and a 200 shows
        // that the server accepts it.
        try (Response me = client.newCall(new Request.Builder().url(server.baseUrl() + "projects/api/v2/me.json")
                .header("Authorization", "Bearer " + token.getAccess_token()).build()).execute()) {
            assertEquals(200, me.code());
        }
        // Replaying the identical request with the same code must fail: sync() throws the HTTP
        // exception and its response carries 400.
        TeamworkHttpException used = assertThrows(TeamworkHttpException.class, () -> tokenApi.postTemporaryToken(request).sync());
        assertEquals(400, used.getResponse().code());
    }

    /** Logs in through the stand-in's login form, as the login WebView does, and reads the code off the redirect. */
    private String loginCode() throws IOException {
        FormBody form = new FormBody.Builder().add("email", "ada@example.com").add("password", "projects123")
                .add("state", "s1").add("redirect_uri", "tw-mobile://auth").build();
        // Redirects are not followed, so the redirect response itself is returned and its Location
        // header, which carries the code, can be read.
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        try (Response r = browser.newCall(new Request.Builder().url(server.baseUrl() + "launchpad/login").post(form).build()).execute()) {
            // The custom scheme is swapped for http only because HttpUrl.get parses http and https
            // URLs alone. If the Location header were missing, replace would be called on null and
            // throw.
            return HttpUrl.get(r.header("Location").replace("tw-mobile://", "http://")).queryParameter("code");
        }
    }
}
