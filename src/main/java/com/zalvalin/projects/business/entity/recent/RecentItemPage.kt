package com.zalvalin.projects.business.entity.recent

import androidx.annotation.Keep

import common.OffsetPage

/**
 * Page of [RecentItem]s with total count
 */
@Keep
class RecentItemPage(itemsList: List<RecentItem>, offset: Int, limit: Int, total: Int) :
    OffsetPage<RecentItem>(itemsList, offset, limit, total)
