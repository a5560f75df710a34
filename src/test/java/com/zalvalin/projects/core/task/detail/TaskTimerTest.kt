package com.zalvalin.projects.core.task.detail

import android.view.View
import com.zalvalin.projects.core.R
import host.ComposeRows
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import stubs.server.SignedInServices

/** The task's timer on its screen starts a timer on the task on the server stand-in, shows it, stops and resumes it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaskTimerTest : TaskOnScreen() {

    private fun timers(): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "projects/api/v3/me/timers.json?taskId=200")
        .header("Authorization", "Bearer ${SignedInServices.token(server)}").build())
        .execute().use { it.body!!.string() }

    @Test fun theTimerStartsOnTheTaskShowsItselfAndStopsAndResumes() = onTask(200) { screen ->
        val timer = screen.findViewById<View>(R.id.task_timer)
        fun shows(state: String) = waitUntil { ComposeRows.texts(timer).any { it.startsWith(state) } }
        assertTrue(waitUntil { timer.isShown && ComposeRows.tap(timer, "Task timer") })
        assertTrue(timers(), waitUntil { "\"running\":true" in timers() })
        assertTrue("the view shows the running timer", shows("Timer running"))
        ComposeRows.tap(timer, "Task timer")
        assertTrue(timers(), waitUntil { "\"running\":false" in timers() })
        assertTrue("the view shows the stopped timer", shows("Timer paused"))
        ComposeRows.tap(timer, "Task timer")
        assertTrue(timers(), waitUntil { "\"running\":true" in timers() })
        assertTrue(shows("Timer running"))
    }
}
