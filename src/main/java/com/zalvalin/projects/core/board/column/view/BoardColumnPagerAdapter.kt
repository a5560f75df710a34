/*
 * Feeds ViewPager2 one BoardColumnFragment per column, each built from the board id and the column
 * id at its position, with column ids doubling as item ids.
 */
package com.zalvalin.projects.core.board.column.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalvalin.projects.core.boardcolumn.data.BoardColumnArguments
import com.zalvalin.projects.core.board.model.BoardColumnItem
import com.zalvalin.projects.core.board.view.BoardFragment

class BoardColumnPagerAdapter(
    private val boardId: Long,
    fragment: BoardFragment,
) : FragmentStateAdapter(fragment) {

    private var columns: List<BoardColumnItem> = emptyList()

    /**
     * getColumnIdAt indexes the list directly, so an out-of-range position throws
     * IndexOutOfBoundsException instead of yielding null; only getColumnAt returns null there.
     */
    override fun createFragment(position: Int): Fragment = createColumnFragment(getColumnIdAt(position)!!)

    override fun getItemCount(): Int = columns.count()

    fun getColumnAt(position: Int) = columns.getOrNull(position)

    fun getColumnIdAt(position: Int): Long? = columns[position].id

    /**
     * Item ids are column ids, so ViewPager2 keeps each column's fragment when columns move. Ids
     * must be unique and must agree with containsItem.
     */
    override fun getItemId(position: Int): Long = columns[position].id

    override fun containsItem(itemId: Long): Boolean = columns.any { it.id == itemId }

    fun getColumns(): List<BoardColumnItem> {
        return columns
    }

    fun setColumns(value: List<BoardColumnItem>) {
        // toList copies the input, so later changes to the caller's list do not reach the adapter.
        this.columns = value.toList()
    }

    /** factories **/
    private fun createColumnFragment(columnId: Long): BoardColumnFragment =
        BoardColumnFragment.newFragment(BoardColumnArguments(boardId, columnId))
}
