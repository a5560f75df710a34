package com.zalvalin.projects.core.message

import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.message.list.view.MessageListFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/** A project's message list, added to home as the navigator adds it, shows the stand-in's messages of the project. */
class MessageListTest : SignedInTest() {

    @Test fun theProjectsMessagesAreListed() {
        val home = openHome()
        val fragment = MessageListFragment.newInstance(10L)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, MessageListFragment.tagKey).commitNow()
        assertTrue("the seed's message of project 10 is listed", waitUntil { "Kick-off notes" in texts(fragment.requireView()) })
    }
}
