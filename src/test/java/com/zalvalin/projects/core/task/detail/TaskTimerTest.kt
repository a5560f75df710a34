package com.zalvalin.projects.core.task.detail

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import com.zalvalin.projects.core.R
import host.ComposeRows
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.SignedInServices

/** The task's timer on its screen starts a timer on the task on the server stand-in, shows it, stops and resumes it, and opens the timer editor on it. */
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
        // A running timer's time moves on (twice, as a late reload would move it once at most); a stopped one's stays.
        fun time() = ComposeRows.texts(timer).firstNotNullOfOrNull { Regex("\\d+:\\d\\d:\\d\\d").find(it)?.value }
        repeat(2) { val before = time(); assertTrue("$before moves on", waitUntil(5_000) { time() != before }) }
        ComposeRows.tap(timer, "Task timer")
        assertTrue(timers(), waitUntil { "\"running\":false" in timers() })
        assertTrue("the view shows the stopped timer", shows("Timer paused"))
        val stopped = time()
        waitUntil(2_500) { false }
        assertEquals(stopped, time())
        ComposeRows.tap(timer, "Task timer")
        assertTrue(timers(), waitUntil { "\"running\":true" in timers() })
        assertTrue(shows("Timer running"))
        // A tap on the expanded timer beside its button opens the timer editor on it.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        val compose = (timer as ViewGroup).getChildAt(0) as RootForTest
        nodes(compose.semanticsOwner.unmergedRootSemanticsNode).first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!()
        assertEquals(TimeEditorActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
    }
}
