/*
 * Opens the recent items list, then a task details screen, then the list again, each from its own
 * intent. It checks that opening the task adds a row for it, and that tapping that row starts
 * TaskDetailsActivity for the same task id. Compose rows are read and tapped through ComposeRows,
 * while the empty-state title is found by its text in the window.
 */
package com.zalvalin.projects.core.recents

import android.app.Activity
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.recents.list.view.RecentItemListActivity
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import com.zalvalin.projects.core.task.detail2.TaskDetailsArguments
import host.ComposeRows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The recent items' list (started by its intent, as nothing in the app opens it) shows an opened task, and its row opens it. */
class RecentItemListTest : SignedInTest() {

    @Test fun anOpenedTaskIsListedAndItsRowOpensIt() {
        openHome()
        val app = RuntimeEnvironment.getApplication()
        // use closes each controller when its block ends, so each opening of the list is a new
        // activity.
        Robolectric.buildActivity(RecentItemListActivity::class.java, RecentItemListActivity.createIntent(app)).setup().use { list ->
            assertTrue("with nothing opened, the empty state shows", waitUntil { emptyTitle(list.get())?.isShown == true })
        }
        Robolectric.buildActivity(TaskDetailsActivity::class.java, TaskDetailsActivity.createIntent(app, TaskDetailsArguments(200L, 10L)))
            .setup().use { task -> assertTrue("the task shows", waitUntil { findText(task.get().window.decorView, "Draft the home page") != null }) }

        Robolectric.buildActivity(RecentItemListActivity::class.java, RecentItemListActivity.createIntent(app)).setup().use { list ->
            val root = list.get().window.decorView
            assertTrue(ComposeRows.texts(root).toString(), waitUntil { "Draft the home page" in ComposeRows.texts(root) })
            // This is checked at once, with no waiting, after the opened task's row has shown.
            assertFalse("a task not opened is not listed", "Pick the colour scheme" in ComposeRows.texts(root))
            assertTrue("the empty state is gone", waitUntil { emptyTitle(list.get())?.isShown != true })
            // Clearing ensures that the nextStartedActivity read below is the one started by the
            // tap, not an earlier one.
            shadowOf(app).clearNextStartedActivities()
            assertTrue(ComposeRows.tap(root, "Draft the home page"))
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(TaskDetailsActivity::class.java.name, opened.component!!.className)
            // The arguments travel under the "_ARGS" extra, and the task id must match the 200
            // used when the task was opened.
            assertEquals(200L, opened.getParcelableExtra<TaskDetailsArguments>("_ARGS")!!.taskId)
        }
    }

    /**
     * Null while no view shows that text.
     */
    private fun emptyTitle(screen: Activity) = findText(screen.window.decorView, "Recents empty title")
}
