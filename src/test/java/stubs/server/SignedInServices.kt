package stubs.server

import app.api.json.MoshiConverterFactory
import app.api.network.ProjectsNetworkConfig
import app.auth.Identity
import app.concurrent.MainThreadExecutor
import app.login.LaunchpadAuth
import app.network.services.ApiServiceFactory
import app.network.services.CredentialedNetworkConfig
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment

/** Test helper: the seed user signed in at the server stand-in, and the app's API services built for that account. */
object SignedInServices {

    /** Posts the login form as the login page does and trades the redirect's code for the access token. */
    fun token(server: StubServer): String {
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val form = FormBody.Builder().add("email", "ada@example.com").add("password", "projects123")
            .add("state", "s").add("redirect_uri", "tw-mobile://auth").build()
        val location = http.newCall(Request.Builder().url(server.baseUrl() + "launchpad/login").post(form).build())
            .execute().use { it.header("Location")!! }
        val code = location.replace("tw-mobile://", "http://").toHttpUrl().queryParameter("code")
        val body = JSONObject(mapOf("code" to code, "client_id" to "id", "client_secret" to "secret",
            "redirect_uri" to "tw-mobile://auth")).toString().toRequestBody("application/json".toMediaType())
        return http.newCall(Request.Builder().url(server.baseUrl() + StubServer.TOKEN_PATH.substring(1)).post(body).build())
            .execute().use { JSONObject(it.body!!.string()).getString("access_token") }
    }

    /** A stored record as the stand-in keeps it, with what its routes store beside the served fields. */
    fun record(server: StubServer, table: String, id: Long): Map<String, Any?> = server.store.get(table, id)

    /** Ends every session the stand-in has handed out, as an expired or revoked token does. */
    fun revokeTokens(server: StubServer) = server.store.tokens.clear()

    /** The account's service factory, every call carrying the signed-in session's bearer header. */
    fun factory(server: StubServer, cacheName: String): ApiServiceFactory {
        val token = token(server)
        val account = object : Identity {
            override fun getUserId() = 1L
            override fun getBaseUrl() = server.baseUrl()
            override fun getDomain() = "acme"
        }
        val config = ProjectsNetworkConfig()
        val client = config.newClientBuilder(config.buildOkHttpCache(RuntimeEnvironment.getApplication(), cacheName))
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", LaunchpadAuth.toBearerHeader(token)).build()) }
            .build()
        val moshi = ProjectsNetworkConfig.moshi
        val adapters = CredentialedNetworkConfig(account, { it.run() }, MainThreadExecutor(), MoshiConverterFactory(moshi))
        val factory = ApiServiceFactory(account, client, client, adapters,
            retrofit2.converter.moshi.MoshiConverterFactory.create(moshi), config)
        factory.initBaseRetrofit(server.baseUrl() + "launchpad/")
        factory.initRetrofit()
        return factory
    }
}
