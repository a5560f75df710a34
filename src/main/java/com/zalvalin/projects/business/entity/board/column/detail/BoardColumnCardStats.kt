/*
 * Carries a column's total, completed and active card counts as a page source.
 */
package com.zalvalin.projects.business.entity.board.column.detail

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class BoardColumnCardStats(
    val total: Int,
    val completed: Int,
    val active: Int
) : PageSource
