/*
 * Wraps one page of tags with its offset, limit and total, and is usable as a PageSource.
 */
package com.zalvalin.projects.business.entity.tag

import app.core.paging.Page
import app.core.paging.PageSource

class TagPage(
    dataList: List<Tag>,
    offset: Int,
    limit: Int,
    total: Int
) : Page<Tag>(dataList, offset, limit, total), PageSource
