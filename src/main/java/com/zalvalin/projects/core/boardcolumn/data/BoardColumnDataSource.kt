/*
 * Reactive processor that converts BoardColumn entities into BoardColumnItem values with the given
 * converter, and releases its work on the scheduler supplied by BaseLoader.
 */
package com.zalvalin.projects.core.boardcolumn.data

import com.zalvalin.projects.business.entity.board.column.BoardColumn
import app.processor.reactive.BaseLoader
import app.processor.reactive.ReactiveProcessor
import io.reactivex.Scheduler

class BoardColumnDataSource(entityConverter: BoardColumnConverter) :
        ReactiveProcessor<BoardColumn, BoardColumnItem>(entityConverter) {

    fun requiresReload(): Boolean = throw AbstractMethodError()
    override fun release(): Scheduler = BaseLoader.scheduler()
}
