package com.zalvalin.projects.core.time.log.list

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.time.log.list.view.ProjectTimeLogListFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A project's time log list as home's navigator opens it, with the time logs the server stand-in serves. */
class ProjectTimeLogListTest : SignedInTest() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(manager: FragmentManager): Fragment? = manager.fragments.firstNotNullOfOrNull {
        it as? ProjectTimeLogListFragment ?: find(it.childFragmentManager)
    }

    @Test fun projectTimeLogsShowTheServersLogs() {
        val home = openHome()
        // The seed's project 10 has one time log, "First draft".
        home.deleteItem(10L)
        val deadline = System.currentTimeMillis() + 20_000
        while ("First draft" !in texts(home.window.decorView) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        crash?.let { throw AssertionError("the app crashed", it) }
        assertTrue(texts(home.window.decorView).toString(), "First draft" in texts(home.window.decorView))
        // Closing the list ends its presenter, so no later test's events reach it.
        find(home.supportFragmentManager)!!.let { it.parentFragmentManager.beginTransaction().remove(it).commitNow() }
    }
}
