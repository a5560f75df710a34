/*
 * Shows ProjectTaskPickerFragment for a project on home and checks that typing in its search field
 * filters the listed tasks. rows() flattens the texts of every visible row and returns an empty
 * list until the picker's view and RecyclerView exist, so the polls never fail on null.
 */
package com.zalvalin.projects.core.task.picker

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.picker.view.ProjectTaskPickerFragment
import com.zalvalin.projects.core.taskpicker.ProjectTaskPickerArguments
import org.junit.Assert.assertTrue
import org.junit.Test

/** The project task picker, as the time editor's task field shows it: the project's tasks under their lists; typed text narrows them. */
class ProjectTaskPickerSearchTest : SignedInTest() {

    @Test fun typedTextNarrowsTheTasks() {
        val home = openHome()
        ProjectTaskPickerFragment.create(ProjectTaskPickerArguments(projectId = 10L, title = "Task"))
            .show(home.supportFragmentManager, "picker")
        val picker = { added(home.supportFragmentManager).filterIsInstance<ProjectTaskPickerFragment>().firstOrNull()?.view }
        val rows = { picker()?.findViewById<RecyclerView>(R.id.recycler_view)?.let { rv ->
            (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) } } ?: emptyList() }
        assertTrue(waitUntil { "Set up the CMS" in rows() && "Migrate old articles" in rows() })

        // setText triggers the filter. The wait needs both the matching task kept and the other
        // task gone.
        picker()!!.findViewById<EditText>(R.id.search_field).setText("Migrate")
        assertTrue(waitUntil { "Migrate old articles" in rows() && "Set up the CMS" !in rows() })
    }
}
