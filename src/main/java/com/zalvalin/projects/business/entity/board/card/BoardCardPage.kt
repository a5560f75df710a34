/*
 * One page of board cards, holding the items with the offset, limit and total given to Page.
 */
package com.zalvalin.projects.business.entity.board.card

import androidx.annotation.Keep
import app.core.paging.Page
import app.core.paging.PageSource

@Keep
class BoardCardPage(
    itemsList: List<BoardCard>,
    offset: Int,
    limit: Int,
    total: Int
) : Page<BoardCard>(itemsList, offset, limit, total), PageSource
