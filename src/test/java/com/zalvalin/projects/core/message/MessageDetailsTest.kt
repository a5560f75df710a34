package com.zalvalin.projects.core.message

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.message.detail.view.MessageDetailsActivity
import com.zalvalin.projects.core.message.list.view.MessageListFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.SignedInServices

/** A message row of the project's list opens the message's screen: the message, its replies and the reply composer. */
class MessageDetailsTest : SignedInTest() {

    /** The message's screen, left after the test as home is: left open, it reloads from this class's stopped server while a later test runs. */
    private var message: ActivityController<MessageDetailsActivity>? = null

    @After fun leaveMessage() { message?.close() }

    /** The intent a tapped row of project 10's message list starts. */
    private fun tapTheSeedMessage(): Intent {
        val home = openHome()
        val list = MessageListFragment.newInstance(10L)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, list, MessageListFragment.tagKey).commitNow()
        assertTrue("the list shows the message", waitUntil { "Kick-off notes" in texts(list.requireView()) })
        var row = findText(list.requireView(), "Kick-off notes")
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        return shadowOf(home).nextStartedActivity
    }

    /** The screen's list of rows (the composer's field is not in it). */
    private fun list(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }

    @Test fun aTappedMessageShowsItsBodyAndReplies() {
        val opened = tapTheSeedMessage()
        assertEquals(MessageDetailsActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(MessageDetailsActivity::class.java, opened).setup().also { message = it }.get()
        assertTrue("the message and its reply show", waitUntil {
            laidOutTexts(screen).containsAll(listOf("Kick-off notes", "Thanks all, notes are in the notebook.", "Got it, thanks!"))
        })
    }

    /** The seed message's two followers show as avatars under its title. */
    @Test fun theMessageShowsItsFollowers() {
        val screen = Robolectric.buildActivity(MessageDetailsActivity::class.java, tapTheSeedMessage()).setup().also { message = it }.get()
        assertTrue("both followers show", waitUntil { screen.findViewById<View>(R.id.avatarFrame2)?.isShown == true })
    }

    @Test fun aSentReplyReachesTheServerAndAnEmptyOneIsNot() {
        val screen = Robolectric.buildActivity(MessageDetailsActivity::class.java, tapTheSeedMessage()).setup().also { message = it }.get()
        waitUntil { "Got it, thanks!" in laidOutTexts(screen) }
        val send = screen.findViewById<View>(R.id.send_button)
        assertFalse("an empty reply is not sent", send.isEnabled)
        screen.findViewById<EditText>(R.id.projects_add_comment_field).setText("On it today.")
        waitUntil { send.isEnabled }
        send.performClick()
        val token = SignedInServices.token(server)
        assertTrue("the reply is stored", waitUntil {
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v/2/messages/500/replies.json")
                .header("Authorization", "Bearer $token").build()).execute().use { "On it today." in it.body!!.string() }
        })
        assertTrue("the reply shows as a row", waitUntil { laidOutTexts(screen).let { "On it today." in texts(list(screen.window.decorView)!!) } })
    }
}
