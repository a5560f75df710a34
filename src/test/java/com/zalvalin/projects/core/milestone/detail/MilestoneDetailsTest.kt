/*
 * Opens milestone 300's screen as a user would: home selects project 10, the milestone list
 * fragment appears, and its Design sign-off row is tapped. Robolectric only records that start, so
 * openTheSeedMilestone builds MilestoneDetailsActivity from the recorded intent. The tests then
 * check the shown texts and toggle completion against the server's v3 milestone record. They also
 * follow a comment's file row to the file screen.
 */
package com.zalvalin.projects.core.milestone.detail

import android.app.Activity
import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.file.detail.view.FileDetailsActivity
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.milestone.detail.view.MilestoneDetailsActivity
import com.zalvalin.projects.core.milestone.list.view.MilestoneListFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices

/** A milestone row of the project's list opens the milestone's screen, which shows the milestone and completes it. */
class MilestoneDetailsTest : SignedInTest() {

    /** The screen a tapped row of project 10's milestone list opens. */
    private fun openTheSeedMilestone(): Activity {
        val home = openHome()
        home.onItemSelected(10L)
        // This is a lookup, so each poll finds the list fragment once home has added it. It yields
        // null before then.
        val list = { added(home.supportFragmentManager).firstOrNull { it is MilestoneListFragment }?.view }
        // This wait allows up to 60_000, longer than the other waits, for the list to fill.
        assertTrue("the list shows the milestone", waitUntil(60_000) { list()?.let { "Design sign-off" in texts(it) } == true })
        var row = findText(list()!!, "Design sign-off")
        // Climbs to the first clickable ancestor. The safe cast ends the loop with null if none is
        // found, and the !! below then throws.
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(MilestoneDetailsActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(MilestoneDetailsActivity::class.java, opened).setup().get()
    }

    /**
     * Reads milestone 300 from the server's v3 API and returns its completed flag. A missing
     * milestone object or flag makes the JSON calls throw.
     */
    private fun completedOnServer(): Boolean {
        val token = SignedInServices.token(server)
        return OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "projects/api/v3/milestones/300.json")
            .header("Authorization", "Bearer $token").build()).execute().use {
            JSONObject(it.body!!.string()).getJSONObject("milestone").getBoolean("completed")
        }
    }

    @Test fun aTappedMilestoneShowsItsNameAndDescription() {
        val screen = openTheSeedMilestone()
        assertTrue("the milestone shows", waitUntil {
            laidOutTexts(screen).containsAll(listOf("Design sign-off", "Client approves the design"))
        })
    }

    /** The seed milestone's linked task list shows by name under the milestone. */
    @Test fun theMilestoneListsItsTaskLists() {
        val screen = openTheSeedMilestone()
        assertTrue("the task list shows", waitUntil { "Design" in laidOutTexts(screen) })
    }

    @Test fun theCheckMarkCompletesAndReopensTheMilestone() {
        val screen = openTheSeedMilestone()
        // The check mark is tapped only once the milestone has loaded.
        waitUntil { "Design sign-off" in laidOutTexts(screen) }
        screen.findViewById<View>(R.id.checkmark).performClick()
        assertTrue("the milestone is completed", waitUntil { completedOnServer() })
        // A second tap on the same view must undo the first, so the flag reads false again.
        screen.findViewById<View>(R.id.checkmark).performClick()
        assertTrue("the milestone is reopened", waitUntil { !completedOnServer() })
    }

    /** The seed's comment on the milestone holds a file: its row shows under the comment and opens the file's screen. */
    @Test fun aCommentsAttachedFileOpensItsScreen() {
        val screen = openTheSeedMilestone()
        assertTrue("the comment shows its file", waitUntil { "kickoff-slides.txt" in laidOutTexts(screen) })
        var file = findText(screen.window.decorView, "kickoff-slides.txt")
        while (file != null && !file.isClickable) file = file.parent as? View
        file!!.performClick()
        // Only the started class is checked; the file screen itself is not built.
        assertEquals(FileDetailsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
