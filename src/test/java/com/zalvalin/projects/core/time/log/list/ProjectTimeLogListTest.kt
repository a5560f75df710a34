package com.zalvalin.projects.core.time.log.list

import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.time.log.list.view.ProjectTimeLogListFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/** A project's time log list as home's navigator opens it, with the time logs the server stand-in serves. */
class ProjectTimeLogListTest : SignedInTest() {

    @Test fun projectTimeLogsShowTheServersLogs() {
        val home = openHome()
        // The seed's project 10 has one time log, "First draft".
        home.deleteItem(10L)
        waitUntil { "First draft" in texts(home.window.decorView) }
        assertTrue(texts(home.window.decorView).toString(), "First draft" in texts(home.window.decorView))
        // Closing the list ends its presenter, so no later test's events reach it.
        added(home.supportFragmentManager).first { it is ProjectTimeLogListFragment }.let { it.parentFragmentManager.beginTransaction().remove(it).commitNow() }
    }
}
