package com.zalvalin.projects.core.search.view

import androidx.appcompat.widget.Toolbar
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

    /** The home tab's search bar opens the search screen over all projects; its fragment. */
    private fun openSearch(): SearchFeatureFragment {
        val home = openHome()
        home.onCommentDeleted(-1L)
        // the search screen covers home, which stops
        homeController.pause()
        val search = Robolectric.buildActivity(SearchFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        homeController.stop()
        // the screen's root fragment is the navigation fragment's child
        return search.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SearchFeatureFragment>().single()
    }

    private fun submit(fragment: SearchFeatureFragment, term: String) {
        val field = fragment.requireView().findViewById<TeamworkSearchView>(R.id.search_bar)
        field.queryText = term
        field.submitQuery()
    }

    private fun rows(fragment: SearchFeatureFragment): List<SearchItem> {
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as TypedRecyclerAdapter
        return (0 until adapter.itemCount).map(adapter::getItem).filterIsInstance<SearchItem>()
    }

    @Test fun submittedTermShowsTheServersHits() {
        val fragment = openSearch()
        submit(fragment, "design")
        assertTrue("no search rows", waitUntil { rows(fragment).isNotEmpty() })
        val rows = rows(fragment)
        assertEquals("Design sign-off", rows.filterIsInstance<MilestoneItem>().single().name.toString())
        assertEquals("Design review", rows.filterIsInstance<DateRangeSearchItem>().single().name.toString())
    }

    /** A term submitted while the last one still loads restarts the search once, with the new term. */
    @Test fun `a term submitted while the last one loads shows its own hits`() {
        val fragment = openSearch()
        submit(fragment, "design")
        submit(fragment, "weekly")
        assertTrue("the new term's hits show", waitUntil { rows(fragment).any { it.name.toString() == "Weekly sync" } })
        assertEquals(listOf("Weekly sync"), rows(fragment).map { it.name.toString() })
    }

    /** The menu's search option includes completed items; a submitted term leaves the option as it is. */
    @Test fun `the search option finds completed tasks`() {
        val fragment = openSearch()
        fragment.requireActivity().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.search_filter, 0)
        submit(fragment, "colour")
        assertTrue("the completed task shows", waitUntil { rows(fragment).any { it.name.toString() == "Pick the colour scheme" } })
    }
}
