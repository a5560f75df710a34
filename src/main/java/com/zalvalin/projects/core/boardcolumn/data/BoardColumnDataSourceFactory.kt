/*
 * Wraps a BoardColumnDataSource for the processor layer: awaitLatch builds a CompoundProcessor
 * around that single source, and getDefaultColumn exposes the source's current entity, which may
 * be null.
 */
package com.zalvalin.projects.core.boardcolumn.data

import com.zalvalin.projects.business.entity.board.column.BoardColumn
import app.processor.secondary.CompoundProcessor
import app.ui.model.processor.base.ProcessorWrapper

class BoardColumnDataSourceFactory(private val columnConverter: BoardColumnDataSource) :
        ProcessorWrapper<BoardColumn, BoardColumnItem>() {

    override fun awaitLatch(): CompoundProcessor<BoardColumn, BoardColumnItem> {
        return CompoundProcessor.Builder(columnConverter)
                .build()
    }

    fun getDefaultColumn(): BoardColumn? {
        return columnConverter.entity
    }
}
