package com.zalvalin.projects.core.task.list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.list.view.AllProjectTasksActivity
import com.zalvalin.projects.core.tasklist.list.view.TaskListsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A project's tasks, opened from the "all tasks" row at the top of its task lists. */
class AllProjectTasksTest : SignedInTest() {

    /** The row starts the project's tasks screen. */
    private fun openProjectTasks(): Activity {
        val home = openHome()
        home.setEndDate(10L)
        val lists = { added(home.supportFragmentManager).filterIsInstance<TaskListsFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        assertTrue(waitUntil { (lists()?.childCount ?: 0) > 1 })
        lists()!!.getChildAt(0).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AllProjectTasksActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(AllProjectTasksActivity::class.java, intent).setup().get()
    }

    /** The screen shows the open tasks of both of the project's lists. */
    @Test fun theAllTasksRowShowsTheProjectsTasks() {
        val screen = openProjectTasks()
        assertTrue(waitUntil { laidOutTexts(screen).containsAll(listOf("Draft the home page", "Set up the CMS")) })
        assertTrue("Login screen" !in laidOutTexts(screen))
    }

    /** The filter bar's "mine" chip narrows the list to the signed-in user's tasks. */
    @Test fun theMineChipNarrowsTheList() {
        val screen = openProjectTasks()
        assertTrue(waitUntil { laidOutTexts(screen).containsAll(listOf("Draft the home page", "Set up the CMS")) })
        findText(screen.window.decorView, "Task filter mine title")!!.performClick()
        assertTrue(waitUntil { "Set up the CMS" !in laidOutTexts(screen) && "Migrate old articles" in laidOutTexts(screen) })
    }
}
