/*
 * Maps each column's background color string to a DARK or LIGHT ThemeStyle and pushes it to
 * listeners. The board listener gets the theme of the column at a given position. Per-column
 * listeners, registered by column id, get their own column's theme. applyThemeAt updates the board
 * and the column at one position, while refreshThemes updates the board from one position and then
 * every column the adapter holds.
 */
package com.zalvalin.projects.core.board

import com.zalvalin.projects.core.board.column.view.BoardColumnPagerAdapter

class ColumnThemeController(
    private val adapter: BoardColumnPagerAdapter,
    private val boardThemeListener: ThemeListener,
) {

    /**
     * Keyed by column id. Adding under an existing id replaces the earlier listener, and columns
     * without a listener are skipped.
     */
    private val listeners = mutableMapOf<Long, ThemeListener>()

    fun applyThemeAt(position: Int) {
        themeAt(position)?.let { theme ->
            boardThemeListener.onThemeChanged(theme)
            notifyColumnTheme(position, theme)
        }
    }

    fun removeColumnListener(listenerId: Long) {
        listeners.remove(listenerId)
    }

    fun addColumnListener(listenerId: Long, boardColumnListener: ThemeListener) {
        listeners[listenerId] = boardColumnListener
    }

    fun refreshThemes(position: Int) {
        themeAt(position)?.let { theme ->
            boardThemeListener.onThemeChanged(theme)
        }
        adapter.getColumns().forEach { column ->
            val theme = parseTheme(color = column.backgroundColor)
            listeners[column.id]?.onThemeChanged(theme)
        }
    }

    private fun themeAt(position: Int): ThemeStyle? {
        // Yields null when the adapter has no column at the position or that column has no color,
        // and callers then notify nobody.
        return adapter.getColumnAt(position)?.backgroundColor?.let(::parseTheme)
    }

    // The default gray and an unset (empty) color both get the dark style.
    private fun parseTheme(color: String): ThemeStyle {
        return when (color.trim()) {
            BLUE, "" -> ThemeStyle.DARK
            else -> ThemeStyle.LIGHT
        }
    }

    private fun notifyColumnTheme(position: Int, theme: ThemeStyle) {
        adapter.getColumnIdAt(position)?.let { columnId ->
            listeners[columnId]?.onThemeChanged(theme)
        }
    }

    private companion object {
        const val BLUE = "#BDC3C7"
    }

    fun interface ThemeListener {

        fun onThemeChanged(theme: ThemeStyle)
    }
}
