/*
 * Caches BoardColumn UI models and, each time models for an id are dispatched, appends a "no
 * column" entry unless that has been switched off. Its theme is shared with the converter, so
 * setTheme must be called before a dispatch or an invalid column needs it.
 */
package com.zalvalin.projects.core.boardcolumn.picker

import android.content.res.Resources
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.core.StringIds
import app.processor.reactive.SimpleModelCache

class BoardColumnUiModelLoader(private val resources: Resources,
                               converter: BoardColumnUiConverter)
    : SimpleModelCache<BoardColumn, BoardColumnUiModel>(converter) {

    private val uiConverter: BoardColumnUiConverter = converter

    /**
     * Defaults to true, so the extra entry appears unless setIncludeNoColumn(false) is called.
     */
    private var includeNoColumn: Boolean = true

    private lateinit var theme: Resources.Theme

    override fun dispatchUiModels(id: Long, uiModel: List<BoardColumnUiModel>) {
        // Every dispatch passes through the extra entry step before it reaches the base cache.
        super.dispatchUiModels(id, prependNoColumn(id, uiModel))
    }

    // Adds the "no column" entry after the loaded columns when enabled
    private fun prependNoColumn(id: Long, uiModels: List<BoardColumnUiModel>): List<BoardColumnUiModel> {

        // Copies into a new list, so the caller's list is left unchanged.
        val mutableList = uiModels.toMutableList()
        if (includeNoColumn) {
            val noColumnTitle = resources.getString(StringIds.task_board_column_none)
            mutableList.add(NoColumnUiModel(noColumnTitle, theme))
        }

        return mutableList
    }

    fun setIncludeNoColumn(include: Boolean) {
        this.includeNoColumn = include
    }

    fun setTheme(theme: Resources.Theme) {
        uiConverter.setTheme(theme)
        this.theme = theme
    }
}
