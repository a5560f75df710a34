/*
 * Reactive processor that turns BoardColumn entities into BoardColumnUiModel values using the UI
 * converter.
 */
package com.zalvalin.projects.core.boardcolumn.picker

import app.processor.reactive.ReactiveProcessor
import com.zalvalin.projects.business.entity.board.column.BoardColumn

class BoardColumnUiDataSource(converter: BoardColumnUiConverter)
    : ReactiveProcessor<BoardColumn, BoardColumnUiModel>(converter) {

    fun requiresReload(): Boolean = throw AbstractMethodError()

}
