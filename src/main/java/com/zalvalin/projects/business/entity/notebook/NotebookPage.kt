/*
 * Wraps one page of notebooks, passing items, offset, limit and total unchanged to Page.
 */
package com.zalvalin.projects.business.entity.notebook

import androidx.annotation.Keep
import app.core.paging.Page
import app.core.paging.PageSource

@Keep
class NotebookPage(
    itemsList: List<Notebook>, offset: Int, limit: Int, total: Int
) : Page<Notebook>(itemsList, offset, limit, total), PageSource
