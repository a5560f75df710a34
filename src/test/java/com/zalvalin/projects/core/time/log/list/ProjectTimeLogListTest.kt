package com.zalvalin.projects.core.time.log.list

import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.time.log.list.view.ProjectTimeLogListFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.SignedInServices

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

    /** Logs on both sides of New Year, in the week of Monday Dec 30, 2024, share that week's section. */
    @Test fun aWeekAcrossNewYearIsOneSection() {
        for ((date, description) in listOf("20241230" to "Year end", "20250101" to "New year")) {
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "projects/10/time_entries.json")
                .header("Authorization", "Bearer " + SignedInServices.token(server))
                .post("""{"time-entry":{"description":"$description","date":"$date","time":"12:00","hours":1,"minutes":0}}"""
                    .toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
        val home = openHome()
        home.deleteItem(10L)
        assertTrue(waitUntil { texts(home.window.decorView).containsAll(listOf("Year end", "New year")) })
        val shown = texts(home.window.decorView)
        assertTrue(shown.toString(), "Dec 30 - Jan 5" in shown)
        assertFalse(shown.toString(), "Jan 1 - Jan 7" in shown)
        added(home.supportFragmentManager).first { it is ProjectTimeLogListFragment }.let { it.parentFragmentManager.beginTransaction().remove(it).commitNow() }
    }
}
