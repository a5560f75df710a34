/*
 * Holds one page of comments with its index, page size and total count.
 */
package com.zalvalin.projects.business.entity.comment

import app.core.paging.Page
import app.core.paging.PageSource

class CommentPage(
  dataList: List<Comment>,
  pageIndex: Int,
  pageSize: Int,
  totalCount: Int,
) : Page<Comment>(dataList, pageIndex, pageSize, totalCount), PageSource
