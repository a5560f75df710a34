package com.zalvalin.projects.core.message

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.message.creator.view.MessageCreatorActivity
import com.zalvalin.projects.core.message.list.view.MessageListFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.SignedInServices

/**
 * The message list's add button opens the creator; a titled message reaches the stand-in and the list, an untitled one
 * is not sent. The creator hands its result back once its send button's animation ends, which plays in a shown window.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageCreatorTest : SignedInTest() {

    private fun messages(): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "v/2/projects/10/messages.json")
        .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }

    @Test fun aTitledMessageIsCreatedAndListedAndAnUntitledOneIsNot() {
        val home = openHome()
        val list = MessageListFragment.newInstance(10L)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, list, MessageListFragment.tagKey).commitNow()
        waitUntil { "Kick-off notes" in texts(list.requireView()) }
        list.requireView().findViewById<View>(com.leinardi.android.speeddial.R.id.sd_main_fab).performClick()
        val opened = shadowOf(home).nextStartedActivityForResult
        assertEquals(MessageCreatorActivity::class.java.name, opened.intent.component!!.className)

        val creator = Robolectric.buildActivity(MessageCreatorActivity::class.java, opened.intent).setup().get()
        waitUntil(2_000) { false }
        val send = creator.findViewById<View>(R.id.send_button)
        creator.findViewById<EditText>(R.id.name_input).setText("Launch is on Friday.")
        waitUntil(2_000) { false }
        assertFalse("a message without a title is not sent", send.isEnabled)

        creator.findViewById<EditText>(R.id.message_subject).setText("Launch date")
        assertTrue("send is on with a title and a body", waitUntil { send.isEnabled })
        send.performClick()
        assertTrue("the message is stored", waitUntil { "Launch date" in messages() })
        waitUntil { creator.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(creator).resultCode)

        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(creator).resultIntent)
        assertTrue("the list shows the new message", waitUntil { "Launch date" in texts(list.requireView()) })
    }
}
