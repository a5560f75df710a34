/*
 * Edits message 500 in UpdateMessageActivity and checks both the send rule and what the server
 * stores. The test waits for the loaded title and body, then clears the title to see send turn
 * off. It picks the design tag from its sheet and uploads a file through FileUploadService,
 * started by hand. It then sets a new title and sends, and reads message() from the server as raw
 * text to search for the changes.
 */
package com.zalvalin.projects.core.message

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.views.AttachmentIconView
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.message.update.common.view.UpdateMessageActivity
import com.zalvalin.projects.uploader.business.FileUploadService
import java.io.File
import messageupdate.EditMessageState
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.SignedInServices

/**
 * The message editor, started by its intent (no screen of this tree opens it): it shows the stand-in's message, and a
 * changed title, a picked tag and a picked file, uploaded first, reach the stand-in; without a title send stays off.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageEditorTest : SignedInTest() {

    private fun message(): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "v/2/messages/500.json")
        .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }

    /**
     * Searches depth-first for the first view of the given class, visiting children in index
     * order, and returns null when none is found. Send and the attach icon are found by type this
     * way instead of by id.
     */
    private fun <T : View> viewOf(type: Class<T>, view: View): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { viewOf(type, group.getChildAt(it)) } }

    @Test fun anEditedTitleAPickedTagAndFileReachTheServerAndAnEmptyTitleIsNotSent() {
        val home = openHome()
        val intent = UpdateMessageActivity.createIntent(home, EditMessageState(500L))
        val editor = Robolectric.buildActivity(UpdateMessageActivity::class.java, intent).setup().get()
        val subject = editor.findViewById<EditText>(R.id.message_subject)
        // Loading happens asynchronously, so the title and body are polled before any field is
        // changed.
        assertTrue("the message's title and body show", waitUntil {
            subject.text.toString() == "Kick-off notes"
                && "Thanks all, notes are in the notebook." in editor.findViewById<EditText>(R.id.name_input).text.toString()
        })
        val send = viewOf(ProjectsSendButton::class.java, editor.window.decorView)!!

        // An empty title is the case that keeps send off. The new title is set only after the tag
        // and file steps.
        subject.setText("")
        waitUntil(2_000) { false }
        assertFalse("a message without a title is not sent", send.isEnabled)

        // the tag picker hands its pick back; it goes with the edit
        editor.findViewById<View>(R.id.tags).performClick()
        var sheet: DialogFragment? = null
        // Same search as in the creator tests: a showing dialog that lists "design", kept in
        // sheet.
        assertTrue("the tag picker lists the tags", waitUntil {
            added(editor.supportFragmentManager).filterIsInstance<DialogFragment>()
                .firstOrNull { it.dialog?.isShowing == true && findText(it.dialog!!.window!!.decorView, "design") != null }?.also { sheet = it } != null
        })
        var row = findText(sheet!!.dialog!!.window!!.decorView, "design")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        waitUntil(1_000) { false }
        sheet!!.dialog!!.cancel()
        waitUntil(1_000) { false }

        // the attach button opens the system's picker; the picked file is uploaded and goes with the edit
        val app = RuntimeEnvironment.getApplication()
        viewOf(AttachmentIconView::class.java, editor.window.decorView)!!.performClick()
        val upload = answerDocumentPicker(editor, "minutes.txt", "the minutes")
        // Runs the upload of the picked file by creating the service and calling onStartCommand
        // with flags 0 and start id 1.
        Robolectric.buildService(FileUploadService::class.java, upload).create().startCommand(0, 1)

        subject.setText("Kick-off notes, revised")
        assertTrue("send is on with a title", waitUntil { send.isEnabled })
        send.performClick()
        assertTrue("the new title is stored", waitUntil { "Kick-off notes, revised" in message() })
        // The quotes make this match only a JSON string that is exactly design, not a longer value
        // that contains it.
        assertTrue("the picked tag is stored", "\"design\"" in message())
        assertTrue("the picked file is attached", "minutes.txt" in message())
    }

}
