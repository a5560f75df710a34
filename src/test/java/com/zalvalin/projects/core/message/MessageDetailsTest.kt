package com.zalvalin.projects.core.message

import android.view.View
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.message.detail.view.MessageDetailsActivity
import com.zalvalin.projects.core.message.list.view.MessageListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A message row of the project's list opens the message's screen. */
class MessageDetailsTest : SignedInTest() {

    @Test fun aTappedMessageOpensItsScreen() {
        val home = openHome()
        val list = MessageListFragment.newInstance(10L)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, list, MessageListFragment.tagKey).commitNow()
        assertTrue("the list shows the message", waitUntil { "Kick-off notes" in texts(list.requireView()) })
        var row = findText(list.requireView(), "Kick-off notes")
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(MessageDetailsActivity::class.java.name, opened.component!!.className)
    }
}
