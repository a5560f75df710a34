/*
 * Uploads a small text file as a pending file and attaches it to project 10 by its ref. It then
 * searches the project's files on the server and maps the result twice: with ProjectsFileConverter
 * into a ProjectsFile, then with FileListItemConverter into a file-list row. The steps must run in
 * that order, because the post needs the ref from the upload and the search must find the posted
 * file.
 */
package app.files

import app.factory.session.FileVersionConverter
import app.factory.session.ProjectsFileConverter
import app.files.repository.api.FilesApi
import app.network.services.ApiServiceFactory
import app.people.cache.PersonInfoMapper
import app.reactions.data.ReactionsConverter
import app.tag.factory.TagConverter
import app.upload.remote.PendingFilesApi
import com.zalvalin.projects.core.comparator.name.TagItemConverter
import com.zalvalin.projects.core.file.browser.sort.FileListItemConverter
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import com.zalvalin.projects.data.file.api.request.FileRequestPayload
import com.zalvalin.projects.data.file.api.request.PostFileRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import stubs.server.SignedInServices

/** A file uploaded to a project (beside the seed's), then listed from the server stand-in and mapped to the file list's rows. */
@RunWith(RobolectricTestRunner::class)
class FilesFromServerTest {

    /**
     * One server per test instance, stopped in tearDown.
     */
    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    private fun services(): ApiServiceFactory =
        SignedInServices.factory(server, "okhttp-files")

    @Test fun anUploadedFileIsListedForItsProjectAsAFileRow() {
        val factory = services()
        // A multipart part named "file", with file name notes.txt and a text/plain body.
        val part = MultipartBody.Part.createFormData("file", "notes.txt",
            "twelve bytes".toRequestBody("text/plain".toMediaType()))
        // The pending file's ref is what postFile needs to attach the upload to the project.
        val ref = factory.getService(PendingFilesApi::class.java).uploadPendingFile(part).sync().body.pendingFile.ref
        val files = factory.getService(FilesApi::class.java)
        // The post's response is not checked here; the search below shows whether the file was
        // attached.
        files.postFile(10, PostFileRequest(FileRequestPayload(ref))).sync()

        // Project 10, page 1 of 50, sorted by upload date with the newest first.
        val page = files.searchProjectFiles(10, false, false, 1, 50, "dateUploaded", "desc", null, null, null).sync().body
        val converter = ProjectsFileConverter(FileVersionConverter(ReactionsConverter()), TagConverter(), PersonInfoMapper())
        // single fails if no file, or more than one, is named notes.txt, so other files already in
        // the project do not affect the check.
        val file = converter.mapList(page).map { converter.convert(it) }.single { it.displayName == "notes.txt" }
        assertEquals(10L, file.projectId)
        assertEquals("notes.txt", file.displayName)

        val row = FileListItemConverter(PersonInfoConverter(), TagItemConverter()).map(file)!!
        assertEquals("notes.txt", row.title)
        // The row's mime type is "txt", the file extension, not the "text/plain" the upload was
        // sent with.
        assertEquals("txt", row.mimeType)
        assertEquals("Ada L.", row.getUploadName().toString())
        // The row keeps the file's id, so a row can be traced back to its file.
        assertEquals(file.id, row.id)
    }
}
