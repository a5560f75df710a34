package com.zalvalin.projects.core.milestone.list.view

import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.milestone.badge.MilestoneDueBadge
import com.zalvalin.projects.core.milestone.badge.MilestoneState
import com.zalvalin.projects.core.notebook.list.view.NotebookListFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.Locale

/** A project's milestone and notebook lists, opened through home's navigator, list the stand-in's rows of that project. */
class ProjectListsTest : SignedInTest() {

    /** Opens the screen from home and waits until it shows [row] (its pages load on background threads). */
    private fun openAndFind(screen: Class<out Fragment>, row: String, open: (HomeActivity) -> Unit): List<String> {
        val home = openHome()
        open(home)
        val shown = { added(home.supportFragmentManager).firstOrNull { screen.isInstance(it) }?.view?.let(::texts).orEmpty() }
        waitUntil { row in shown() }
        return shown()
    }

    @Test fun theMilestoneListShowsTheProjectsMilestones() {
        val shown = openAndFind(MilestoneListFragment::class.java, "Design sign-off") { it.onItemSelected(10L) }
        assertTrue(shown.toString(), "Design sign-off" in shown)
        // Project 11's milestone is not in project 10's list.
        assertTrue(shown.toString(), "Beta release" !in shown)
    }

    /** A list row's date badge carries the check mark once its milestone is completed, and none while it is upcoming. */
    @Test fun onlyACompletedMilestonesBadgeShowsTheCheckMark() {
        val badge = { state: MilestoneState ->
            MilestoneDueBadge(300L, Locale.US, Date(), state, true).getReactionDrawable(RuntimeEnvironment.getApplication())
        }
        assertNotNull(badge(MilestoneState.COMPLETED))
        assertNull(badge(MilestoneState.UPCOMING))
    }

    @Test fun theNotebookListShowsTheProjectsNotebooks() {
        val shown = openAndFind(NotebookListFragment::class.java, "Style guide") { it.onNoteDeleted(10L) }
        assertTrue(shown.toString(), "Style guide" in shown)
    }
}
