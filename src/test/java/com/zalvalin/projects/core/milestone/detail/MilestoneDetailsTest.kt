package com.zalvalin.projects.core.milestone.detail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.milestone.detail.view.MilestoneDetailsActivity
import com.zalvalin.projects.core.milestone.list.view.MilestoneListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A milestone row of the project's list opens the milestone's screen. */
class MilestoneDetailsTest : SignedInTest() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun added(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + added(it.childFragmentManager) }

    private fun waitUntil(until: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        var done = false
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            crash?.let { throw AssertionError("the app crashed", it) }
            done = until()
            if (!done) Thread.sleep(100)
        }
        return done
    }

    @Test fun aTappedMilestoneOpensItsScreen() {
        val home = openHome()
        home.onItemSelected(10L)
        val list = { added(home.supportFragmentManager).firstOrNull { it is MilestoneListFragment }?.view }
        assertTrue("the list shows the milestone", waitUntil { list()?.let { "Design sign-off" in texts(it) } == true })
        var row = find(list()!!, "Design sign-off")
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(MilestoneDetailsActivity::class.java.name, opened.component!!.className)
    }
}
