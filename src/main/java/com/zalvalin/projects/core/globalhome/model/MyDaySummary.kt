/*
 * Page model for the MY_DAY section, keyed by that page's index. A null count means it is not set:
 * hasCountsSet needs both overdueCount and pastCount, and hasTimedCount needs timedCount.
 * isTracked compares all three counts.
 */
package com.zalvalin.projects.core.globalhome.model

import app.observable.ObservableModel

class MyDaySummary(
    val overdueCount: Int?,
    val timedCount: Int?,
    val pastCount: Int?
) :
    ObservableModel(PageType.MY_DAY.index.toLong()),
    PageInfo {

    val hasCountsSet = overdueCount != null && pastCount != null
    val hasTimedCount = timedCount != null

    override fun isTracked(other: Any): Boolean {
        return other is MyDaySummary
                && this.id == other.id
                && this.pageType == other.pageType
                && this.overdueCount == other.overdueCount
                && this.timedCount == other.timedCount
                && this.pastCount == other.pastCount
    }

    override fun getPageType() = PageType.MY_DAY
}
