package com.zalvalin.projects.core.task.detail

import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import com.zalvalin.projects.core.task.detail2.TaskDetailsArguments
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A task's screen shows the task of the server stand-in: its title, description, dates, assignee and comments. */
class TaskDetailsScreenTest : SignedInTest() {

    @Test fun aTaskShowsItsDetailsAndComments() {
        openHome()
        val controller = Robolectric.buildActivity(TaskDetailsActivity::class.java, TaskDetailsActivity.createIntent(
            RuntimeEnvironment.getApplication(), TaskDetailsArguments(200L, 10L))).setup()
        // Closed at the end, so that its loaders stop listening before the next test.
        try { shows(controller.get()) } finally { controller.close() }
    }

    private fun shows(screen: TaskDetailsActivity) {
        val root = screen.window.decorView
        val rows = root.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows that arrive while the window lays out wait for its next traversal, which nothing else here asks for.
        val shown = { text: String -> root.requestLayout(); text in texts(root) }
        assertTrue(texts(root).toString(), waitUntil { shown("Draft the home page") })
        assertTrue(texts(root).toString(), listOf("Hero, news and footer", "Dec 18", "Ada Lovelace").all { it in texts(root) })
        assertTrue(texts(root).toString(), waitUntil {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            shown("I can take the footer.")
        })
    }
}
