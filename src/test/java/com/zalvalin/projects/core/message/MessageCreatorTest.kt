/*
 * Drives the message creator through Robolectric against the signed-in server. It covers the
 * list's add button, the title rule for send, the people and tag pickers, an uploaded file, and
 * the case with no project. Each test types into the creator and taps send, then polls the
 * server's project 10 messages through messages() or posted() instead of trusting the screen.
 * Robolectric only records a started activity, so the tests build the creator themselves from the
 * intent. pick() works on whichever picker dialog is showing in the creator's fragment manager.
 */
package com.zalvalin.projects.core.message

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.message.creator.view.MessageCreatorActivity
import com.zalvalin.projects.core.message.list.view.MessageListFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.SignedInServices
import com.zalvalin.ui.components.filepicker.FilePickerDialog
import java.io.File
import com.zalvalin.projects.uploader.business.FileUploadService

/**
 * The message list's add button opens the creator; a titled message reaches the stand-in and the list, an untitled one
 * is not sent. The creator hands its result back once its send button's animation ends, which plays in a shown window.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageCreatorTest : SignedInTest() {

    /**
     * Reads project 10's messages straight from the server with the signed-in token. use closes
     * the response, and a missing body throws.
     */
    private fun messages(): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "v/2/projects/10/messages.json")
        .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }

    @Test fun aTitledMessageIsCreatedAndListedAndAnUntitledOneIsNot() {
        val home = openHome()
        val list = MessageListFragment.newInstance(10L)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, list, MessageListFragment.tagKey).commitNow()
        waitUntil { "Kick-off notes" in texts(list.requireView()) }
        list.requireView().findViewById<View>(com.leinardi.android.speeddial.R.id.sd_main_fab).performClick()
        // Robolectric only records this start, so the test checks the target class and later
        // builds the creator from this same intent.
        val opened = shadowOf(home).nextStartedActivityForResult
        assertEquals(MessageCreatorActivity::class.java.name, opened.intent.component!!.className)

        val creator = Robolectric.buildActivity(MessageCreatorActivity::class.java, opened.intent).setup().get()
        // A never-true condition makes this a pause of the given length while the creator settles,
        // before any text is typed.
        waitUntil(2_000) { false }
        val send = creator.findViewById<View>(R.id.send_button)
        creator.findViewById<EditText>(R.id.name_input).setText("Launch is on Friday.")
        waitUntil(2_000) { false }
        // Only the body is set so far, so send must stay off.
        assertFalse("a message without a title is not sent", send.isEnabled)

        creator.findViewById<EditText>(R.id.message_subject).setText("Launch date")
        assertTrue("send is on with a title and a body", waitUntil { send.isEnabled })
        send.performClick()
        assertTrue("the message is stored", waitUntil { "Launch date" in messages() })
        // The result code is read only after the creator has begun finishing.
        waitUntil { creator.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(creator).resultCode)

        // Home is handed the creator's result as if the creator had returned for the same request,
        // and the list must then show the new message.
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(creator).resultIntent)
        assertTrue("the list shows the new message", waitUntil { "Launch date" in texts(list.requireView()) })
    }

    /** The stand-in's message with the title, as the message list gets it. */
    private fun posted(title: String): JSONObject? = JSONObject(messages()).getJSONArray("posts").let { posts ->
        (0 until posts.length()).map { posts.getJSONObject(it) }.firstOrNull { it.getString("title") == title }
    }

    /** Opens the creator for the project, as the list's add button does, with a title and a body typed. */
    private fun openCreator(title: String): MessageCreatorActivity {
        val creator = Robolectric.buildActivity(MessageCreatorActivity::class.java, MessageCreatorActivity.createIntent(openHome(), 10L)).setup().get()
        waitUntil(2_000) { false }
        creator.findViewById<EditText>(R.id.message_subject).setText(title)
        creator.findViewById<EditText>(R.id.name_input).setText("For the launch.")
        return creator
    }

    /** Taps the button, then the row in the picker sheet it opens, and closes the sheet, which hands the pick back. */
    private fun pick(creator: MessageCreatorActivity, button: Int, row: String) {
        creator.findViewById<View>(button).performClick()
        var sheet: DialogFragment? = null
        assertTrue("the picker lists $row", waitUntil {
            // Polls the creator's added fragments for a showing dialog whose window holds the row
            // text, and keeps that dialog in sheet for the steps below.
            added(creator.supportFragmentManager).filterIsInstance<DialogFragment>()
                .firstOrNull { it.dialog?.isShowing == true && findText(it.dialog!!.window!!.decorView, row) != null }?.also { sheet = it } != null
        })
        var view = findText(sheet!!.dialog!!.window!!.decorView, row)!!
        // The text view may not take clicks itself, so this climbs to the nearest clickable
        // ancestor, which must exist.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        waitUntil(1_000) { false }
        sheet!!.dialog!!.cancel()
        waitUntil(1_000) { false }
    }

    @Test fun aPickedPersonAndTagGoWithTheMessage() {
        val creator = openCreator("Picked people")
        pick(creator, R.id.chat_icon, "Ben Okafor")
        pick(creator, R.id.more_icon, "design")
        val send = creator.findViewById<View>(R.id.send_button)
        assertTrue("send is on", waitUntil { send.isEnabled })
        send.performClick()
        assertTrue("the message is stored", waitUntil { posted("Picked people") != null })
        assertEquals("design", posted("Picked people")!!.getJSONArray("tags").getJSONObject(0).getString("name"))
        assertEquals("one person is notified", 1, posted("Picked people")!!.getInt("numNotified"))
    }

    @Test fun aPickedFileIsUploadedAndSentWithTheMessage() {
        val app = RuntimeEnvironment.getApplication()
        val creator = openCreator("With the agenda")
        creator.findViewById<View>(R.id.attach_button).performClick()
        // This is a lookup rather than a value, so each call finds the dialog afresh once it has
        // been added. It yields null until then.
        val picker = { added(creator.supportFragmentManager).firstOrNull { it is FilePickerDialog } as FilePickerDialog? }
        assertTrue("the file picker opens", waitUntil { picker()?.dialog?.isShowing == true })
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        var row = findText(picker()!!.dialog!!.window!!.decorView, creator.getString(R.string.document_source_title))!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val upload = answerDocumentPicker(creator, "agenda.txt", "the agenda")
        // Robolectric does not run the service by itself. The test creates it with the intent that
        // the picker answer produced, then calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(FileUploadService::class.java, upload).create().startCommand(0, 1)
        val send = creator.findViewById<View>(R.id.send_button)
        waitUntil(2_000) { false }
        assertTrue("send is on once the file is up", waitUntil { send.isEnabled })
        send.performClick()
        // Needs exactly one attachment, named agenda.txt. While the post is not stored yet,
        // posted() is null, the chain ends as null, and == true turns that into false.
        assertTrue("the message is stored with the file", waitUntil {
            posted("With the agenda")?.getJSONArray("attachments")?.let { it.length() == 1 && it.getJSONObject(0).getString("name") == "agenda.txt" } == true
        })
    }

    @Test fun withNoProjectChosenThePeoplePickerIsNotOpened() {
        // Unlike openCreator's intent, this one carries no project id.
        val creator = Robolectric.buildActivity(MessageCreatorActivity::class.java, MessageCreatorActivity.createIntent(openHome())).setup().get()
        waitUntil(2_000) { false }
        creator.findViewById<View>(R.id.chat_icon).performClick()
        waitUntil(3_000) { false }
        // After the tap and a three-second wait, no dialog fragment of any kind may be added.
        assertTrue("no picker opens", added(creator.supportFragmentManager).none { it is DialogFragment })
    }
}
