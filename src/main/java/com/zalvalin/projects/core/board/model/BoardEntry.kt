package com.zalvalin.projects.core.board.model

/**
 * An entry of a board that has a display order; ItemOrderComparators sorts entries by it.
 */
interface BoardEntry {
    val order: Int
}
