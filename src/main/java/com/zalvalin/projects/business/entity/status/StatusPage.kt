/*
 * One page of Status items with page number, size and total count, also marked as a page source.
 */
package com.zalvalin.projects.business.entity.status

import app.core.paging.Page
import app.core.paging.PageSource

class StatusPage(
    itemsList: List<Status>, page: Int,
    pageSize: Int, totalCount: Int
) : Page<Status>(itemsList, page, pageSize, totalCount), PageSource
