/*
 * Opens a task list from the home screen, applies a saved filter from the list's menu, and checks
 * which rows remain. Each test waits for the task lists fragment and makes it show one list's
 * tasks. Menu items are fired through onOptionsItemSelected with a RoboMenuItem. Pickers are found
 * among the added fragments and answered by clicking the row that holds the wanted text. The
 * second test sorts first, then filters down to no tasks, and clears the filter from the banner.
 */
package com.zalvalin.projects.core.task.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.filter.picker.view.SavedFilterPickerFragment
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.common.picker.sort.view.TaskSortOptionsPickerDialogFragment
import com.zalvalin.projects.core.task.list.view.TasksFragment
import com.zalvalin.projects.core.tasklist.list.view.TaskListsFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboMenuItem

/** A task list's saved filters: the menu's picker lists the stand-in's filter, and picking it narrows the list. */
class SavedFilterPickerTest : SignedInTest() {

    @Test fun thePickedSavedFilterNarrowsTheList() {
        val home = openHome()
        home.setEndDate(10L)
        // showTasks can be called only once the fragment is added.
        assertTrue(waitUntil { added(home.supportFragmentManager).any { it is TaskListsFragment } })
        added(home.supportFragmentManager).filterIsInstance<TaskListsFragment>().first().showTasks(101L, 10L, false)
        val tasks = { added(home.supportFragmentManager).filterIsInstance<TasksFragment>().firstOrNull() }
        // Collects the texts of each attached row; it is empty while the fragment or its list is
        // missing.
        val rows = { tasks()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { rv -> (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) } } ?: emptyList() }
        assertTrue(waitUntil { rows().containsAll(listOf("Set up the CMS", "Migrate old articles")) })

        tasks()!!.onOptionsItemSelected(RoboMenuItem(R.id.menu_action_saved_filter_list))
        val picker = { added(home.supportFragmentManager).filterIsInstance<SavedFilterPickerFragment>().firstOrNull()?.view }
        assertTrue(waitUntil { picker()?.let { findText(it, "My urgent tasks") } != null })

        var row: View? = findText(picker()!!, "My urgent tasks")
        // Climbs from the text to its nearest clickable ancestor, which carries the row's click.
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        // The filter drops "Set up the CMS" but keeps "Migrate old articles".
        assertTrue(waitUntil { "Set up the CMS" !in rows() && "Migrate old articles" in rows() })
    }

    /**
     * Waits for the text to show in the picker, then clicks its clickable ancestor, as the first
     * test does inline.
     */
    private fun pick(text: String, picker: () -> View?) {
        assertTrue(waitUntil { picker()?.let { findText(it, text) } != null })
        var row: View? = findText(picker()!!, text)
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
    }

    /** Picked after a sort, a saved filter that matches none of the "Design" list's tasks hides the rows and shows the empty state; the banner's clear button drops the filter and brings them back. */
    @Test fun aSavedFilterMatchingNoTaskAfterASortEmptiesTheList() {
        val home = openHome()
        home.setEndDate(10L)
        assertTrue(waitUntil { added(home.supportFragmentManager).any { it is TaskListsFragment } })
        added(home.supportFragmentManager).filterIsInstance<TaskListsFragment>().first().showTasks(100L, 10L, false)
        val tasks = { added(home.supportFragmentManager).filterIsInstance<TasksFragment>().firstOrNull() }
        val rows = { tasks()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { rv -> (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) } } ?: emptyList() }
        assertTrue(waitUntil { "Draft the home page" in rows() })

        // This item opens the sort options picker, since the next step waits for that picker.
        tasks()!!.onOptionsItemSelected(RoboMenuItem(R.id.action_refresh))
        pick("Due date newest first") { added(home.supportFragmentManager).filterIsInstance<TaskSortOptionsPickerDialogFragment>().firstOrNull()?.view }
        assertTrue(waitUntil { "Draft the home page" in rows() })

        tasks()!!.onOptionsItemSelected(RoboMenuItem(R.id.menu_action_saved_filter_list))
        pick("My urgent tasks") { added(home.supportFragmentManager).filterIsInstance<SavedFilterPickerFragment>().firstOrNull()?.view }
        val list = { tasks()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view) }
        // With no task left, the list is hidden and the "No tasks" empty state shows in its place.
        assertTrue(waitUntil { !list().isShown && findText(tasks()!!.requireView(), "No tasks")?.isShown == true })

        // The banner's clear button drops the filter, and the list's rows come back.
        tasks()!!.requireView().findViewById<View>(R.id.clear_button).performClick()
        val banner = { tasks()!!.requireView().findViewById<View>(R.id.banner_view) }
        // All four conditions must hold in one poll, so a list that shows again while the empty
        // state lingers does not pass.
        assertTrue(waitUntil { !banner().isShown && list().isShown && "Draft the home page" in rows() && findText(tasks()!!.requireView(), "No tasks")?.isShown != true })
        // Watches for two seconds that the banner does not come back after it was cleared.
        assertFalse(waitUntil(2_000) { banner().isShown })
    }
}
