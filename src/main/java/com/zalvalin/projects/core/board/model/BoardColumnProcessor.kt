/*
 * Caches BoardColumn entities as BoardColumnItem models through the given converter, and sets the
 * shared order comparator in init as the cache's sort.
 */
package com.zalvalin.projects.core.board.model

import com.zalvalin.projects.business.entity.board.column.BoardColumn
import app.processor.reactive.SimpleModelCache

class BoardColumnProcessor(
        entityConverter: BoardColumnConverter
) : SimpleModelCache<BoardColumn, BoardColumnItem>(entityConverter) {

    init {
        sort(ItemOrderComparators.INSTANCE.orderComparator)
    }
}
