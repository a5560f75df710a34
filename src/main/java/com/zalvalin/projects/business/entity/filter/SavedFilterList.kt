package com.zalvalin.projects.business.entity.filter

import app.core.paging.Page
import app.core.paging.PageSource

/**
 * A List / [Page] of Saved Filter items.
 */
class SavedFilterList(
        dataList: List<SavedFilter>,
        page: Int,
        pageSize: Int,
        totalItemCount: Int
) : Page<SavedFilter>(
        dataList, page, pageSize, totalItemCount
), PageSource
