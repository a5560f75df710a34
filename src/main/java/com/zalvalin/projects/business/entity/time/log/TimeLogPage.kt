/*
 * Holds one page of time logs, passing the list, index, size and total count to Page.
 */
package com.zalvalin.projects.business.entity.time.log

import app.core.paging.Page
import app.core.paging.PageSource

class TimeLogPage(
    dataList: List<TimeLog>,
    pageIndex: Int,
    pageSize: Int,
    totalCount: Int
) : Page<TimeLog>(dataList, pageIndex, pageSize, totalCount), PageSource
