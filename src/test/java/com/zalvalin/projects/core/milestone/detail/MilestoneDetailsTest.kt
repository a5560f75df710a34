package com.zalvalin.projects.core.milestone.detail

import android.view.View
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.milestone.detail.view.MilestoneDetailsActivity
import com.zalvalin.projects.core.milestone.list.view.MilestoneListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A milestone row of the project's list opens the milestone's screen. */
class MilestoneDetailsTest : SignedInTest() {

    @Test fun aTappedMilestoneOpensItsScreen() {
        val home = openHome()
        home.onItemSelected(10L)
        val list = { added(home.supportFragmentManager).firstOrNull { it is MilestoneListFragment }?.view }
        assertTrue("the list shows the milestone", waitUntil { list()?.let { "Design sign-off" in texts(it) } == true })
        var row = findText(list()!!, "Design sign-off")
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(MilestoneDetailsActivity::class.java.name, opened.component!!.className)
    }
}
