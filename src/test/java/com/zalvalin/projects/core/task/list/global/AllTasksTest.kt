/*
 * Checks that home's All tasks tile starts AllTasksActivity, and that the started screen lists
 * tasks from several projects but no personal task. Robolectric records the start instead of
 * performing it, so the test builds the activity itself from the recorded intent.
 */
package com.zalvalin.projects.core.task.list.global

import android.view.View
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.list.global.view.AllTasksActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Home's All tasks tile opens the tasks of every project from the stand-in. */
class AllTasksTest : SignedInTest() {

    @Test fun theAllTasksTileListsTheTasksOfEveryProject() {
        val home = openHome()
        assertTrue(waitUntil { "All tasks title" in laidOutTexts(home) })
        var tile = findText(home.window.decorView, "All tasks title")!!
        // The tile's label is not clickable itself, so this climbs its parents until it reaches a
        // clickable container.
        while (!tile.isClickable) tile = tile.parent as View
        tile.performClick()

        val next = shadowOf(home).nextStartedActivity
        assertEquals(AllTasksActivity::class.java.name, next.component!!.className)
        val list = Robolectric.buildActivity(AllTasksActivity::class.java, next).setup().get()
        assertTrue(texts(list.window.decorView).toString(),
            waitUntil { laidOutTexts(list).containsAll(listOf("Set up the CMS", "Login screen", "Welcome call")) })
        assertTrue("a personal task is in no project", "Book the team lunch" !in texts(list.window.decorView))
    }
}
