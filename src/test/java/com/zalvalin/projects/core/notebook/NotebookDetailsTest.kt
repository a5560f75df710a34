package com.zalvalin.projects.core.notebook

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.zalvalin.projects.uploader.business.FileUploadService
import com.zalvalin.ui.components.filepicker.FilePickerDialog
import java.io.File
import org.robolectric.RuntimeEnvironment
import android.webkit.WebView
import com.zalvalin.projects.core.file.detail.view.FileDetailsActivity
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.notebook.detail.view.NotebookDetailsActivity
import com.zalvalin.projects.core.notebook.list.view.NotebookListFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices

/** A notebook row of the project's list opens the notebook's screen: its name, its content and its comments. */
class NotebookDetailsTest : SignedInTest() {

    /** The project's notebook list, its row tapped: the notebook's screen. */
    private fun openStyleGuide(): NotebookDetailsActivity {
        val home = openHome()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "notebooks/400/comments.json")
            .header("Authorization", "Bearer " + SignedInServices.token(server))
            .post("""{"comment":{"body":"Links look right now."}}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        home.onNoteDeleted(10L)
        val list = { added(home.supportFragmentManager).firstOrNull { it is NotebookListFragment }?.view }
        assertTrue("the list shows the notebook", waitUntil { list()?.let { "Style guide" in texts(it) } == true })
        var row = findText(list()!!, "Style guide")
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(NotebookDetailsActivity::class.java.name, opened.component!!.className)

        val screen = Robolectric.buildActivity(NotebookDetailsActivity::class.java, opened).setup().get()
        assertTrue("the notebook and its comment show", waitUntil {
            laidOutTexts(screen).containsAll(listOf("Style guide", "Links look right now."))
        })
        return screen
    }

    @Test fun aTappedNotebookShowsItsContentAndComments() {
        val screen = openStyleGuide()
        val page = screen.findViewById<WebView>(com.zalvalin.projects.core.R.id.notebookWebView)
        assertTrue("the content is rendered", "brand blue" in shadowOf(page).lastLoadDataWithBaseURL.data)
    }

    @Test fun aSentCommentReachesTheServer() {
        val screen = openStyleGuide()
        val send = screen.findViewById<View>(com.zalvalin.projects.core.R.id.send_button)
        assertFalse("an empty comment is not sent", send.isEnabled)
        screen.findViewById<android.widget.EditText>(com.zalvalin.projects.core.R.id.projects_add_comment_field).setText("Added the new palette.")
        waitUntil { send.isEnabled }
        send.performClick()
        assertTrue("the comment is stored", waitUntil {
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v/2/notebooks/400/comments.json")
                .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute()
                .use { "Added the new palette." in it.body!!.string() }
        })
    }

    /** Typing "@B" in the comment field suggests the project's people whose names hold a "b". */
    @Test fun anAtAndALetterSuggestThePeopleThatMatch() {
        val screen = openStyleGuide()
        val field = screen.findViewById<android.widget.MultiAutoCompleteTextView>(com.zalvalin.projects.core.R.id.projects_add_comment_field)
        field.requestFocus()
        // As a keyboard types: through the field's input connection, at the cursor.
        val input = field.onCreateInputConnection(android.view.inputmethod.EditorInfo())!!
        input.commitText("@B", 1)
        // The drop-down's rows; the device opens it over the focused window. Typed before the project's people have
        // loaded, the letter finds no one, and a user types it again.
        assertTrue("the suggestions come", waitUntil {
            field.adapter.count > 0 || false.also { input.deleteSurroundingText(1, 0); input.commitText("B", 1) }
        })
        val rows = (0 until field.adapter.count).map { texts(field.adapter.getView(it, null, field.parent as android.view.ViewGroup)) }
        assertTrue(rows.toString(), rows.any { "Ben Okafor" in it })
    }

    /** The seed's comment on the notebook holds a file: its row shows under the comment and opens the file's screen. */
    @Test fun aCommentsAttachedFileOpensItsScreen() {
        val screen = openStyleGuide()
        assertTrue("the comment shows its file", waitUntil { "kickoff-slides.txt" in laidOutTexts(screen) })
        var file = findText(screen.window.decorView, "kickoff-slides.txt")
        while (file != null && !file.isClickable) file = file.parent as? View
        file!!.performClick()
        assertEquals(FileDetailsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** The comment field's attachment button uploads a picked document, which the comment, sent at once, carries to the stand-in once uploaded. */
    @Test fun aCommentsPickedFileIsSentWithIt() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openStyleGuide()
        screen.findViewById<View>(com.zalvalin.projects.core.R.id.attachment_icon).performClick()
        val picker = { added(screen.supportFragmentManager).firstOrNull { it is FilePickerDialog } as FilePickerDialog? }
        assertTrue("the picker opens", waitUntil { picker()?.dialog?.isShowing == true })
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        var row = findText(picker()!!.dialog!!.window!!.decorView, screen.getString(com.zalvalin.projects.core.R.string.document_source_title))
        while (!row!!.isClickable) row = row.parent as View
        row.performClick()
        val upload = answerDocumentPicker(screen, "palette.txt", "blue, white")
        // the comment is sent before the upload runs: it waits for the upload and then goes with its file
        screen.findViewById<android.widget.EditText>(com.zalvalin.projects.core.R.id.projects_add_comment_field).setText("The palette file.")
        val send = screen.findViewById<View>(com.zalvalin.projects.core.R.id.send_button)
        assertTrue(waitUntil { send.isEnabled })
        send.performClick()
        Robolectric.buildService(FileUploadService::class.java, upload).create().startCommand(0, 1)
        assertTrue("the comment shows its file", waitUntil { "palette.txt" in laidOutTexts(screen) })
        assertTrue("the stand-in holds the comment's file", OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v/2/notebooks/400/comments.json")
            .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use {
                Regex("The palette file.*palette.txt").containsMatchIn(it.body!!.string()) })
    }
}
