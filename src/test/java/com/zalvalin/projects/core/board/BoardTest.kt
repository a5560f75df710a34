package com.zalvalin.projects.core.board

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.board.cardlist.BoardCardViewHolder
import com.zalvalin.projects.core.board.column.view.BoardColumnFragment
import com.zalvalin.projects.core.board.column.view.BoardColumnPagerAdapter
import com.zalvalin.projects.core.board.model.BoardArguments
import com.zalvalin.projects.core.board.view.BoardViewActivity
import com.zalvalin.projects.core.login.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A project's board, as the hub's Board tile opens it: the stand-in's columns are its pages. */
class BoardTest : SignedInTest() {

    @Test fun theBoardShowsTheProjectsColumns() {
        signedIn()
        val board = Robolectric.buildActivity(BoardViewActivity::class.java,
            BoardViewActivity.createIntent(RuntimeEnvironment.getApplication(), BoardArguments(10L))).setup().get()
        val pager = board.findViewById<ViewPager2>(R.id.view_pager)
        waitUntil { (pager.adapter as BoardColumnPagerAdapter).getColumns().size == 3 }
        assertEquals(listOf(1000L, 1001L, 1002L), (pager.adapter as BoardColumnPagerAdapter).getColumns().map { it.id })
        // The shown page is the first column's, with its name; the last column's page shows its card.
        assertTrue(waitUntil { findText(board.window.decorView, "To do") != null })
        pager.currentItem = 2
        assertTrue(waitUntil { "Pick the colour scheme" in laidOutTexts(board) })
    }

    private fun openBoard() = Robolectric.buildActivity(BoardViewActivity::class.java,
        BoardViewActivity.createIntent(RuntimeEnvironment.getApplication(), BoardArguments(10L))).setup().get()

    private fun column(board: BoardViewActivity, id: Long) = added(board.supportFragmentManager)
        .filterIsInstance<BoardColumnFragment>().firstOrNull { it.presenter.itemId == id }?.view?.findViewById<RecyclerView>(R.id.recycler_view)

    /** A card's menu moves it to the next column on the stand-in, and the board shows it there. */
    @Test fun aCardMovesToTheNextColumn() {
        signedIn()
        val board = openBoard()
        assertTrue(waitUntil { column(board, 1000L)?.let { findText(it, "Set up the CMS") } != null })
        val card = column(board, 1000L)!!.findViewHolderForAdapterPosition(0) as BoardCardViewHolder
        card.itemView.findViewById<View>(R.id.actions).performClick()
        card.getPopupMenu().menu.performIdentifierAction(R.id.move_to_next, 0)
        assertTrue(waitUntil { column(board, 1001L)?.let { findText(it, "Set up the CMS") } != null })
        // The emptied column keeps no row of the moved card.
        assertTrue(waitUntil { column(board, 1000L)!!.adapter!!.itemCount == 0 })
    }

    /** The last column's page, made after the board loads, has no next column: its cards' "Move to next" is off. */
    @Test fun theLastColumnHasNoNextColumn() {
        signedIn()
        val board = openBoard()
        val pager = board.findViewById<ViewPager2>(R.id.view_pager)
        waitUntil { (pager.adapter as BoardColumnPagerAdapter).getColumns().size == 3 }
        pager.currentItem = 2
        assertTrue(waitUntil { "Pick the colour scheme" in laidOutTexts(board) })
        assertTrue(waitUntil { (column(board, 1002L)?.findViewHolderForAdapterPosition(0) as? BoardCardViewHolder)
            ?.getPopupMenu()?.menu?.findItem(R.id.move_to_next)?.isEnabled == false })
    }
}
