/*
 * Checks that choosing a sort order in the sort options picker reorders the tasks shown in a task
 * list. The test opens home, waits for the task lists screen and opens one list's tasks. It waits
 * until two known titles appear in manual order. It then shows the picker over the tasks screen,
 * clicks "Due date oldest first" and waits for the two titles to swap.
 */
package com.zalvalin.projects.core.common.sort.picker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tasks.contract.TaskListContract.SortOrder
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.sort.picker.view.EntitySortOptionsPickerDialogFragment
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.list.view.TasksFragment
import com.zalvalin.projects.core.tasklist.list.view.TaskListsFragment
import com.zalvalin.projects.core.tasksort.arguments.TaskSortOptionsPickerArguments
import org.junit.Assert.assertTrue
import org.junit.Test

/** The sort options picker, shown over a task list as its sort action shows a picker. */
class EntitySortOptionsPickerTest : SignedInTest() {

    /** "Due date oldest first" reloads the list in the stand-in's due-date order. */
    @Test fun thePickedSortOrderReordersTheList() {
        val home = openHome()
        home.setEndDate(10L)
        assertTrue(waitUntil { added(home.supportFragmentManager).any { it is TaskListsFragment } })
        added(home.supportFragmentManager).filterIsInstance<TaskListsFragment>().first().showTasks(101L, 10L, false)
        // Both lookups are lambdas, so every poll of waitUntil searches the fragment manager again
        // rather than reusing an early null.
        val tasks = { added(home.supportFragmentManager).filterIsInstance<TasksFragment>().firstOrNull() }
        // Collects the texts of the laid-out rows and keeps only the two known titles, so other
        // rows and labels do not affect the comparison; it returns null while the tasks screen or
        // its list is absent.
        val titles = { tasks()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { rv ->
            (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) }.filter { it == "Set up the CMS" || it == "Migrate old articles" } } }
        assertTrue(waitUntil { titles() == listOf("Set up the CMS", "Migrate old articles") })

        // These four orders are the options the picker is built with, together with
        // USER_MANUAL_ORDER.
        val orders = listOf(SortOrder.USER_MANUAL_ORDER, SortOrder.DUE_DATE_OLDEST_FIRST, SortOrder.DUE_DATE_NEWEST_FIRST, SortOrder.PRIORITY)
        tasks()!!.showDialog(0, EntitySortOptionsPickerDialogFragment.newInstance(
            TaskSortOptionsPickerArguments.create("Sort", orders, SortOrder.USER_MANUAL_ORDER)), "sort")
        val picker = { added(home.supportFragmentManager).filterIsInstance<EntitySortOptionsPickerDialogFragment>().firstOrNull()?.view }
        assertTrue(waitUntil { picker()?.let { findText(it, "Due date oldest first") } != null })
        var row: View? = findText(picker()!!, "Due date oldest first")
        // The found text view may not take clicks itself, so the loop climbs parents to the first
        // clickable view; the !! below fails the test if there is none.
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        assertTrue(waitUntil { titles() == listOf("Migrate old articles", "Set up the CMS") })
    }
}
