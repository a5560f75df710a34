package com.zalvalin.projects.business.entity.recent

import androidx.annotation.Keep

import app.core.paging.Page

/**
 * Page of [RecentItem]s with total count
 */
@Keep
class RecentItemPage(itemsList: List<RecentItem>, offset: Int, limit: Int, total: Int) :
    Page<RecentItem>(itemsList, offset, limit, total)
