/*
 * Wraps a list of Message items with page index, size and total.
 */
package com.zalvalin.projects.business.entity.message

import app.core.paging.Page
import app.core.paging.PageSource

class MessagePage(dataList: List<Message>, pageIndex: Int, pageSize: Int, total: Int) :
    Page<Message>(dataList, pageIndex, pageSize, total), PageSource
