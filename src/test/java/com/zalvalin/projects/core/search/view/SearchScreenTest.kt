package com.zalvalin.projects.core.search.view

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.search.TeamworkSearchView
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.search.items.DateRangeSearchItem
import com.zalvalin.projects.core.search.items.MilestoneItem
import com.zalvalin.projects.core.search.items.SearchItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The home's search opens the search screen; a submitted term shows the stand-in's hits as rows, grouped by type. */
class SearchScreenTest : SignedInTest() {

    @Test fun submittedTermShowsTheServersHits() {
        val home = openHome()
        // the home tab's search bar: the search screen over all projects
        home.onCommentDeleted(-1L)
        // the search screen covers home, which stops
        homeController.pause()
        val search = Robolectric.buildActivity(SearchFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        homeController.stop()
        // the screen's root fragment is the navigation fragment's child
        val fragment = search.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SearchFeatureFragment>().single()
        val field = fragment.requireView().findViewById<TeamworkSearchView>(R.id.search_bar)
        field.queryText = "design"
        field.submitQuery()

        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as TypedRecyclerAdapter
        fun rows() = (0 until adapter.itemCount).map(adapter::getItem).filterIsInstance<SearchItem>()
        val deadline = System.currentTimeMillis() + 20_000
        while (rows().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        crash?.let { throw AssertionError("the app crashed", it) }
        val rows = rows()
        assertTrue("no search rows", rows.isNotEmpty())
        assertEquals("Design sign-off", rows.filterIsInstance<MilestoneItem>().single().name.toString())
        assertEquals("Design review", rows.filterIsInstance<DateRangeSearchItem>().single().name.toString())
    }
}
