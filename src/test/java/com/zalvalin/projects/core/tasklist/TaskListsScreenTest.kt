package com.zalvalin.projects.core.tasklist

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.tasklist.creator.view.TaskListCreatorActivity
import com.zalvalin.projects.core.tasklist.list.view.TaskListsFragment
import com.zalvalin.projects.core.tasklist.model.TaskListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A project's task lists screen, opened by home's navigator as the project screens open it. */
class TaskListsScreenTest : SignedInTest() {

    /** The rows the screen's list shows. */
    private fun rows(screen: TaskListsFragment?): List<TaskListItem> {
        val adapter = screen?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? TypedRecyclerAdapter
            ?: return emptyList()
        return (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<TaskListItem>()
    }

    /** The stand-in's lists of the project, after the "all tasks" row that opens all of its tasks. */
    @Test fun aProjectsTaskListsShowTheServersLists() {
        val home = openHome()
        home.setEndDate(10L)

        var rows = emptyList<TaskListItem>()
        val deadline = System.currentTimeMillis() + 20_000
        while (rows.size < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            rows = rows(added(home.supportFragmentManager).filterIsInstance<TaskListsFragment>().firstOrNull())
            Thread.sleep(100)
        }
        crash?.let { throw AssertionError("the app crashed", it) }

        assertEquals(TaskList.ALL_TASK_LISTS_ID, rows.first().id)
        assertEquals(listOf("Design", "Build"), rows.drop(1).map { it.name })
    }

    /** The screen's add button starts the task list creator for the project. */
    @Test fun theAddButtonOpensTheTaskListCreator() {
        val home = openHome()
        home.setEndDate(10L)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = added(home.supportFragmentManager).filterIsInstance<TaskListsFragment>().first()

        screen.requireView().findViewById<View>(com.leinardi.android.speeddial.R.id.sd_main_fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        crash?.let { throw AssertionError("the app crashed", it) }
        assertEquals(TaskListCreatorActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
