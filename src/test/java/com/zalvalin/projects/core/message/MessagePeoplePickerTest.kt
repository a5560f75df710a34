/*
 * Opens UpdateMessageActivity for a new message in project 10 and types a title and body. It then
 * picks Ben Okafor through the people picker that the label opens, and sends. Finally it reads
 * project 10's messages from the server, finds the post by title and checks that one person was
 * notified.
 */
package com.zalvalin.projects.core.message

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.message.update.common.picker.people.MessageAvailablePeoplePickerFragment
import com.zalvalin.projects.core.message.update.common.view.UpdateMessageActivity
import messageupdate.CreateMessageState
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import stubs.server.SignedInServices

/**
 * The composer's people-to-notify label opens its people picker on the project's people; the picked person is
 * notified of the message the composer sends.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessagePeoplePickerTest : SignedInTest() {

    /**
     * Fetches project 10's posts with the signed-in token and returns the first with exactly this
     * title, or null. The response is closed before the JSON array is searched.
     */
    private fun posted(title: String): JSONObject? = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "v/2/projects/10/messages.json")
        .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute()
        .use { JSONObject(it.body!!.string()) }.getJSONArray("posts")
        .let { posts -> (0 until posts.length()).map { posts.getJSONObject(it) }.firstOrNull { it.getString("title") == title } }

    private fun <T : View> viewOf(type: Class<T>, view: View): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { viewOf(type, group.getChildAt(it)) } }

    @Test fun thePickedPersonIsNotifiedOfTheMessage() {
        val intent = UpdateMessageActivity.createIntent(openHome(), CreateMessageState(10L))
        val composer = Robolectric.buildActivity(UpdateMessageActivity::class.java, intent).setup().get()
        waitUntil(2_000) { false }
        composer.findViewById<EditText>(R.id.message_subject).setText("Who comes")
        composer.findViewById<EditText>(R.id.name_input).setText("Say if you come.")

        composer.findViewById<View>(R.id.label).performClick()
        var picker: MessageAvailablePeoplePickerFragment? = null
        assertTrue("the picker lists the project's people", waitUntil {
            // The picker is looked up again on every poll, since it is added only after the tap.
            // The wait ends once its dialog is showing with the person listed.
            picker = added(composer.supportFragmentManager).filterIsInstance<MessageAvailablePeoplePickerFragment>().firstOrNull()
            picker?.dialog?.isShowing == true && findText(picker!!.dialog!!.window!!.decorView, "Ben Okafor") != null
        })
        var row = findText(picker!!.dialog!!.window!!.decorView, "Ben Okafor")!!
        // Climbs from the text to its first clickable ancestor, the row that takes the tap.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        waitUntil(1_000) { false }
        picker!!.dialog!!.cancel()
        waitUntil(1_000) { false }

        // Send is found by its class, as the first ProjectsSendButton in the window.
        val send = viewOf(ProjectsSendButton::class.java, composer.window.decorView)!!
        assertTrue("send is on with a title", waitUntil { send.isEnabled })
        send.performClick()
        assertTrue("the message is stored", waitUntil { posted("Who comes") != null })
        // posted() is called again here, so the count comes from a fresh read of the server.
        assertEquals("one person is notified", 1, posted("Who comes")!!.getInt("numNotified"))
    }
}
