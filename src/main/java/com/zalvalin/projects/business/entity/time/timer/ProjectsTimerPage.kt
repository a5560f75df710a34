/*
 * Holds one page of ProjectsTimer results, passing the list, page number, page size and total
 * count straight to Page.
 */
package com.zalvalin.projects.business.entity.time.timer

import app.core.paging.Page
import app.core.paging.PageSource

class ProjectsTimerPage(
    dataList: List<ProjectsTimer>,
    pageNumber: Int,
    pageSize: Int,
    totalCount: Int
): Page<ProjectsTimer>(
    dataList,
    pageNumber,
    pageSize,
    totalCount
), PageSource
