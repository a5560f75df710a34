package com.zalvalin.projects.core.message

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.message.detail.view.MessageDetailsActivity
import com.zalvalin.projects.core.message.list.view.MessageListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A message row of the project's list opens the message's screen. */
class MessageDetailsTest : SignedInTest() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Idles the main looper until [until] holds (the app loads on background threads). */
    private fun waitUntil(until: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        var done = false
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            crash?.let { throw AssertionError("the app crashed", it) }
            done = until()
            if (!done) Thread.sleep(100)
        }
        return done
    }

    @Test fun aTappedMessageOpensItsScreen() {
        val home = openHome()
        val list = MessageListFragment.newInstance(10L)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, list, MessageListFragment.tagKey).commitNow()
        assertTrue("the list shows the message", waitUntil { "Kick-off notes" in texts(list.requireView()) })
        var row = find(list.requireView(), "Kick-off notes")
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(MessageDetailsActivity::class.java.name, opened.component!!.className)
    }
}
