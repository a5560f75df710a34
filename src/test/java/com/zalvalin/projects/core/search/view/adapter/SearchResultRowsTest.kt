/*
 * Builds a bare Activity holding a RecyclerView with a TypedRecyclerAdapter that has one
 * registered delegate per item class. It checks that each row binds its item's text and that a
 * click reaches that delegate's callback. Both callbacks append to one list, so its order shows
 * which row was tapped first and what each handed over: the whole ProjectItem, but only the query
 * string of the RecentSearchItem.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.search.items.ProjectItem
import com.zalvalin.projects.core.search.items.RecentSearchItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchResultRowsTest {

    @Test
    fun searchRowsShowTheirItemsAndHandATapToTheScreen() {
        val tapped = mutableListOf<Any>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        // Without a layout manager, RecyclerView lays out no children, and getChildAt below would
        // return null.
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = TypedRecyclerAdapter(LayoutInflater.from(activity))
        adapter.registerTypeAdapter(ProjectItem::class.java, ProjectDelegate { tapped += it })
        adapter.registerTypeAdapter(RecentSearchItem::class.java, RecentSearchAdapter { tapped += it.query })
        list.adapter = adapter
        // Attaching the list to the window is what lets it be measured and laid out.
        activity.setContentView(list)
        val project = ProjectItem(7, "Apollo", "Acme", true, activity.resources)
        adapter.setItems(listOf(project, RecentSearchItem("launch plan")))
        // Runs the pending layout so the two rows exist as children 0 and 1.
        shadowOf(Looper.getMainLooper()).idle()

        val projectRow = list.getChildAt(0)
        assertEquals("Apollo", projectRow.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Acme", projectRow.findViewById<TextView>(R.id.path).text.toString())
        // The ProjectItem was built with true as its fourth argument, and delegate_master is
        // expected to be visible for it.
        assertEquals(View.VISIBLE, projectRow.findViewById<View>(R.id.delegate_master).visibility)
        assertEquals("launch plan", list.getChildAt(1).findViewById<TextView>(R.id.recent_query).text.toString())

        projectRow.performClick()
        list.getChildAt(1).performClick()
        assertEquals(listOf<Any>(project, "launch plan"), tapped)
    }
}
