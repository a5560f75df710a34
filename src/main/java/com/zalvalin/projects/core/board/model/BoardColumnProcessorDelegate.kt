/*
 * Supplies the list processor for board columns lazily: createDelegate wraps the injected
 * BoardColumnProcessor in a ListUiModelProcessor with its secondary processors added, and
 * awaitLatch hands back that same kind of compound processor.
 */
package com.zalvalin.projects.core.board.model

import com.zalvalin.projects.business.entity.board.column.BoardColumn
import app.processor.secondary.CompoundProcessor
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate

class BoardColumnProcessorDelegate(
        private val columnProcessor: BoardColumnProcessor
) : LazyListProcessorDelegate<BoardColumn, BoardColumnItem>() {

    override fun createDelegate(): ListUiModelProcessor<BoardColumn, BoardColumnItem> {
        return ListUiModelProcessor.Wrapper(columnProcessor).withSecondaryProcessors()
    }

    /**
     * Calls createDelegate again, so each call constructs a new Wrapper around the same
     * columnProcessor instead of reusing an earlier one.
     */
    override fun awaitLatch(): CompoundProcessor<List<BoardColumn>, List<BoardColumnItem>> = createDelegate()
}
