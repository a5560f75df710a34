package com.zalvalin.projects.core.message

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.message.list.view.MessageListFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A project's message list, added to home as the navigator adds it, shows the stand-in's messages of the project. */
class MessageListTest : SignedInTest() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun theProjectsMessagesAreListed() {
        val home = openHome()
        val fragment = MessageListFragment.newInstance(10L)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, MessageListFragment.tagKey).commitNow()
        var shown = false
        val deadline = System.currentTimeMillis() + 10_000
        while (!shown && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            shown = "Kick-off notes" in texts(fragment.requireView())
        }
        crash?.let { throw AssertionError("the app crashed", it) }
        assertTrue("the seed's message of project 10 is listed", shown)
    }
}
