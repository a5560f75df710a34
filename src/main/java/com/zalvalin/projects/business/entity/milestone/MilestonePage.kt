/*
 * Wraps one page of milestones, passing items, offset, limit and total straight to the generic
 * Page.
 */
package com.zalvalin.projects.business.entity.milestone

import androidx.annotation.Keep
import app.core.paging.Page
import app.core.paging.PageSource

@Keep
class MilestonePage(itemsList: List<Milestone>, offset: Int, limit: Int, total: Int) :
    Page<Milestone>(itemsList, offset, limit, total), PageSource
