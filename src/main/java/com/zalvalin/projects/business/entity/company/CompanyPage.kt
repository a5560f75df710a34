/*
 * Wraps one page of CompanyInfo items, handing the offset, limit and total straight to Page.
 */
package com.zalvalin.projects.business.entity.company

import androidx.annotation.Keep
import app.core.paging.Page
import app.core.paging.PageSource

@Keep
class CompanyPage(
  itemsList: List<CompanyInfo>,
  offset: Int,
  limit: Int,
  total: Int,
) : Page<CompanyInfo>(itemsList, offset, limit, total),
  PageSource
