package com.zalvalin.projects.core.milestone.list.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.notebook.list.view.NotebookListFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A project's milestone and notebook lists, opened in home as the navigator opens them, list the stand-in's rows. */
class ProjectListsTest : SignedInTest() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Adds the screen to home and waits until it shows [row] (its pages load on background threads). */
    private fun openAndFind(screen: Fragment, row: String): List<String> {
        val home = openHome()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, screen, "screen").commitNow()
        val deadline = System.currentTimeMillis() + 20_000
        var shown = emptyList<String>()
        while (row !in shown && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            crash?.let { throw AssertionError("the app crashed", it) }
            shown = texts(screen.requireView())
            Thread.sleep(100)
        }
        return shown
    }

    @Test fun theMilestoneListShowsTheProjectsMilestones() {
        val shown = openAndFind(MilestoneListFragment.newInstance(10), "Design sign-off")
        assertTrue(shown.toString(), "Design sign-off" in shown)
        // Project 11's milestone is not in project 10's list.
        assertTrue(shown.toString(), "Beta release" !in shown)
    }

    @Test fun theNotebookListShowsTheProjectsNotebooks() {
        val shown = openAndFind(NotebookListFragment.newInstance(10), "Style guide")
        assertTrue(shown.toString(), "Style guide" in shown)
    }
}
