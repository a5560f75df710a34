package app.files

import app.api.json.MoshiConverterFactory
import app.api.network.ProjectsNetworkConfig
import app.auth.Identity
import app.concurrent.MainThreadExecutor
import app.factory.session.FileVersionConverter
import app.factory.session.ProjectsFileConverter
import app.files.repository.api.FilesApi
import app.login.LaunchpadAuth
import app.network.services.ApiServiceFactory
import app.network.services.CredentialedNetworkConfig
import app.people.cache.PersonInfoMapper
import app.reactions.data.ReactionsConverter
import app.tag.factory.TagConverter
import app.upload.remote.PendingFilesApi
import com.zalvalin.projects.core.comparator.name.TagItemConverter
import com.zalvalin.projects.core.file.browser.sort.FileListItemConverter
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import com.zalvalin.projects.data.file.api.request.FileRequestPayload
import com.zalvalin.projects.data.file.api.request.PostFileRequest
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** A file uploaded to a project, then listed from the server stand-in and mapped to the file list's rows. */
@RunWith(RobolectricTestRunner::class)
class FilesFromServerTest {

    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    private fun services(): ApiServiceFactory {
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
        val client = config.newClientBuilder(config.buildOkHttpCache(RuntimeEnvironment.getApplication(), "okhttp-files"))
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

    @Test fun anUploadedFileIsListedForItsProjectAsAFileRow() {
        val factory = services()
        val part = MultipartBody.Part.createFormData("file", "notes.txt",
            "twelve bytes".toRequestBody("text/plain".toMediaType()))
        val ref = factory.getService(PendingFilesApi::class.java).uploadPendingFile(part).sync().body.pendingFile.ref
        val files = factory.getService(FilesApi::class.java)
        files.postFile(10, PostFileRequest(FileRequestPayload(ref))).sync()

        val page = files.searchProjectFiles(10, false, false, 1, 50, "dateUploaded", "desc", null, null, null).sync().body
        val converter = ProjectsFileConverter(FileVersionConverter(ReactionsConverter()), TagConverter(), PersonInfoMapper())
        val file = converter.mapList(page).map { converter.convert(it) }.single()
        assertEquals(10L, file.projectId)
        assertEquals("notes.txt", file.displayName)

        val row = FileListItemConverter(PersonInfoConverter(), TagItemConverter()).map(file)!!
        assertEquals("notes.txt", row.title)
        assertEquals("txt", row.mimeType)
        assertEquals("Ada L.", row.getUploadName().toString())
        assertEquals(file.id, row.id)
    }
}
