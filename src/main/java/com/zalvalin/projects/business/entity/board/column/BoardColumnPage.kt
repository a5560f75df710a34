/*
 * One page of board columns with its offset, limit and total item count.
 */
package com.zalvalin.projects.business.entity.board.column

import app.core.paging.Page
import app.core.paging.PageSource

class BoardColumnPage(
    itemsList: List<BoardColumn>,
    offset: Int,
    limit: Int,
    totalItems: Int
) : Page<BoardColumn>(itemsList, offset, limit, totalItems), PageSource
