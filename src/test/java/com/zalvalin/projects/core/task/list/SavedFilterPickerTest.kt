package com.zalvalin.projects.core.task.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.filter.picker.view.SavedFilterPickerFragment
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.list.view.TasksFragment
import com.zalvalin.projects.core.tasklist.list.view.TaskListsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboMenuItem

/** A task list's saved filters: the menu's picker lists the stand-in's filter, and picking it narrows the list. */
class SavedFilterPickerTest : SignedInTest() {

    @Test fun thePickedSavedFilterNarrowsTheList() {
        val home = openHome()
        home.setEndDate(10L)
        assertTrue(waitUntil { added(home.supportFragmentManager).any { it is TaskListsFragment } })
        added(home.supportFragmentManager).filterIsInstance<TaskListsFragment>().first().showTasks(101L, 10L, false)
        val tasks = { added(home.supportFragmentManager).filterIsInstance<TasksFragment>().firstOrNull() }
        val rows = { tasks()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { rv -> (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) } } ?: emptyList() }
        assertTrue(waitUntil { rows().containsAll(listOf("Set up the CMS", "Migrate old articles")) })

        tasks()!!.onOptionsItemSelected(RoboMenuItem(R.id.menu_action_saved_filter_list))
        val picker = { added(home.supportFragmentManager).filterIsInstance<SavedFilterPickerFragment>().firstOrNull()?.view }
        assertTrue(waitUntil { picker()?.let { findText(it, "My urgent tasks") } != null })

        var row: View? = findText(picker()!!, "My urgent tasks")
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        assertTrue(waitUntil { "Set up the CMS" !in rows() && "Migrate old articles" in rows() })
    }
}
