/*
 * Drives the file details screen end to end against the signed-in test server. Each file is
 * uploaded through the app's own APIs, and the screen is reached by tapping the file's row in the
 * project's files list or in a message. The tests check the name and uploader, a permission-gated
 * download, the load error, and a posted comment. Robolectric only records the activities each tap
 * starts, so the tests build those screens by hand. The controllers go into the details and
 * message fields, which the @After method closes.
 */
package com.zalvalin.projects.core.file.details

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import app.files.repository.api.FilesApi
import app.upload.remote.PendingFilesApi
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.file.detail.view.FileDetailsActivity
import com.zalvalin.projects.core.file.details.model.FileDetailsArguments
import com.zalvalin.projects.core.file.list.view.ProjectsFileListFragment
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.message.detail.view.MessageDetailsActivity
import com.zalvalin.projects.core.message.list.view.MessageListFragment
import com.zalvalin.projects.data.file.api.request.FileRequestPayload
import com.zalvalin.projects.data.file.api.request.PostFileRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.SignedInServices

/** A file row of the project's files list opens the file's screen; its preview downloads the file once storage is allowed. */
class FileDetailsTest : SignedInTest() {

    /** The file's screen that openFile started. */
    private var details: ActivityController<FileDetailsActivity>? = null

    /** The message's screen that opened the file, if any. */
    private var message: ActivityController<MessageDetailsActivity>? = null

    /** The file's screen is left too, so that its presenters stop before the next test. */
    @After fun leaveFile() {
        // Both controllers are nullable because each test opens at most the screens it needs.
        details?.close()
        message?.close()
    }

    /** Uploads [name] to the first project on the stand-in, opens the project's files and taps the file's row. */
    private fun openFile(name: String, bytes: ByteArray, type: String): FileDetailsActivity {
        // Builds signed-in API services that talk to the same server the app uses.
        val services = SignedInServices.factory(server, "okhttp-file-details")
        val part = MultipartBody.Part.createFormData("file", name, bytes.toRequestBody(type.toMediaType()))
        // An upload takes two steps. The pending-file upload returns a ref, and postFile then
        // attaches that ref to project 10.
        val ref = services.getService(PendingFilesApi::class.java).uploadPendingFile(part).sync().body.pendingFile.ref
        services.getService(FilesApi::class.java).postFile(10, PostFileRequest(FileRequestPayload(ref))).sync()

        val home = openHome()
        // This call is what brings project 10's files list onto home, which the list lookup below
        // depends on.
        home.onFileDeleted(10L)
        // The lambda looks the fragment up again on each poll, because the fragment and its view
        // can appear only after the call's work settles.
        val list = { added(home.supportFragmentManager).firstOrNull { it is ProjectsFileListFragment }?.view }
        assertTrue("the list shows the file", waitUntil { list()?.let { name in texts(it) } == true })
        var row = findText(list()!!, name)
        // The matched text view is not clickable itself, so this walks up the parents to the first
        // clickable one, the row. If none is found, the !! below fails the test.
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        // Robolectric records the started intent instead of launching it, so the screen is built
        // from that intent and kept in details for cleanup.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(FileDetailsActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(FileDetailsActivity::class.java, opened).setup().also { details = it }.get()
    }

    @Test fun aTappedFileOpensItsDetails() {
        val screen = openFile("budget.txt", "the budget".toByteArray(), "text/plain")
        val shown = { texts(screen.window.decorView) }
        // The uploader is matched as a substring because its text can carry more than the name.
        assertTrue("the screen shows the file's name and uploader, not ${shown()}",
            waitUntil { "budget.txt" in shown() && shown().any { "Ada" in it } })
    }

    /** Taps the preview, then answers the system's permission dialog it opens with [answer]; the device's download list after it. */
    private fun tapPreviewAndAnswer(screen: FileDetailsActivity, answer: Int): DownloadManager {
        assertTrue("the preview shows", waitUntil { screen.findViewById<View>(R.id.action_container) != null })
        screen.findViewById<View>(R.id.action_container).performClick()
        var dialog: Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue, so it is kept in dialog
        // for the checks and the reply below.
        assertTrue("a dialog opens", waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { dialog = it } != null })
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, dialog!!.action)
        val names = dialog!!.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), names.toList())
        // The permission is granted only for a granted answer. A denied answer leaves it off,
        // while the result below still reports that answer.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        // The screen gets back the names and results arrays, as the system's permission dialog
        // would send them.
        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(answer)))
        // Robolectric shadows DownloadManager, so queued requests can be read back with query.
        return screen.getSystemService(DownloadManager::class.java)
    }

    @Test fun thePreviewDownloadsTheFilesBytesOnceStorageIsAllowed() {
        val screen = openFile("minutes.txt", "the minutes".toByteArray(), "text/plain")
        val downloads = tapPreviewAndAnswer(screen, PackageManager.PERMISSION_GRANTED)
        // The count must reach exactly one, meaning a single request per tap.
        assertTrue("a download is queued", waitUntil { downloads.query(DownloadManager.Query()).use { it.count } == 1 })
        val uri = downloads.query(DownloadManager.Query()).use {
            it.moveToFirst()
            it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_URI))
        }
        // Fetching the queued URI proves the download points at the uploaded bytes, not just at
        // some URL.
        val bytes = OkHttpClient().newCall(Request.Builder().url(uri).build()).execute().use { it.body!!.string() }
        assertEquals("the minutes", bytes)
    }

    @Test fun aDeniedStoragePermissionDownloadsNothing() {
        val downloads = tapPreviewAndAnswer(openFile("notes.txt", "notes".toByteArray(), "text/plain"), PackageManager.PERMISSION_DENIED)
        // With a 3-second limit, waitUntil returning false means nothing was queued in that time.
        assertFalse("no download is queued", waitUntil(3_000) { downloads.query(DownloadManager.Query()).use { it.count } > 0 })
    }

    @Test fun aFileTheServerDoesNotHoldShowsTheLoadErrorWithItsRetry() {
        openHome()
        // These ids name a file and version the server does not hold, so the screen's load fails.
        val intent = FileDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), FileDetailsArguments(99999, 99999))
        val screen = Robolectric.buildActivity(FileDetailsActivity::class.java, intent).setup().also { details = it }.get()
        // The snackbar_action view belongs to the Material snackbar, and it being shown means the
        // error came with its retry button.
        assertTrue("the screen shows the load error's snackbar with its retry, not ${texts(screen.window.decorView)}",
            waitUntil { screen.findViewById<View>(com.google.android.material.R.id.snackbar_action)?.isShown == true })
    }

    @Test fun aTypedCommentOnAFileReachesTheServerAndShows() {
        val screen = openFile("brief.txt", "the brief".toByteArray(), "text/plain")
        assertTrue("the composer shows", waitUntil { screen.findViewById<View>(R.id.send_button) != null })
        screen.findViewById<EditText>(R.id.projects_add_comment_field).setText("Looks good.")
        val send = screen.findViewById<View>(R.id.send_button)
        // The send button is waited for rather than assumed to be enabled once the field holds
        // text.
        assertTrue("a typed comment can be sent", waitUntil { send.isEnabled })
        send.performClick()
        // Comments are stored per file version, and the version id comes from the "_ARGS" extra
        // the screen was started with.
        val version = screen.intent.getParcelableExtra<FileDetailsArguments>("_ARGS")!!.fileVersionId
        val token = SignedInServices.token(server)
        // The server's comments endpoint is polled directly with the signed-in token, so this
        // checks storage independently of the screen.
        assertTrue("the comment is stored on the file's version", waitUntil {
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v/2/fileversions/$version/comments.json")
                .header("Authorization", "Bearer $token").build()).execute().use { "Looks good." in it.body!!.string() }
        })
        assertTrue("the screen shows the comment", waitUntil { "Looks good." in laidOutTexts(screen) })
    }

    /** The seed's message in project 10 holds a file: its row opens the file's screen. */
    @Test fun aMessagesAttachedFileOpensItsDetails() {
        val home = openHome()
        val list = MessageListFragment.newInstance(10L)
        // commitNow adds the fragment at once, so requireView works on the next line.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, list, MessageListFragment.tagKey).commitNow()
        assertTrue("the list shows the message", waitUntil { "Kick-off notes" in texts(list.requireView()) })
        var row = findText(list.requireView(), "Kick-off notes")
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        // The controller goes into the message field, so @After closes this screen too.
        val message = Robolectric.buildActivity(MessageDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().also { message = it }.get()
        assertTrue("the message shows its file", waitUntil { "kickoff-slides.txt" in laidOutTexts(message) })
        var file = findText(message.window.decorView, "kickoff-slides.txt")
        while (file != null && !file.isClickable) file = file.parent as? View
        file!!.performClick()
        val opened = shadowOf(message).nextStartedActivity
        assertEquals(FileDetailsActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(FileDetailsActivity::class.java, opened).setup().also { details = it }.get()
        assertTrue("the file's screen shows it", waitUntil { "The kick-off slides" in texts(screen.window.decorView) })
    }
}
