/*
 * Concrete activity record that adds the user's PersonInfo and the CompanyInfo to the base fields
 * and can serve as both a page source and a page item. Every other constructor parameter is
 * forwarded unchanged to BaseProductActivity.
 */
package com.zalvalin.projects.business.entity.activity

import androidx.annotation.Keep
import app.core.paging.PageItem
import app.core.paging.PageSource
import com.zalvalin.projects.business.entity.company.CompanyInfo
import com.zalvalin.projects.business.entity.people.PersonInfo

@Keep
class ProductActivity(
    id: Long,
    userId: Long,
    itemId: Long,
    parentId: Long?,
    activityType: String,
    latestActivityType: String,
    itemType: String,
    taskType: String?,
    link: String,
    dateTime: String,
    isPrivate: Boolean,
    companyId: Long,
    val userInfo: PersonInfo,
    projectInfo: ProjectInfo,
    val companyInfo: CompanyInfo,
    details: ActivityDetails?
) : BaseProductActivity(
    id,
    userId,
    itemId,
    parentId,
    activityType,
    latestActivityType,
    itemType,
    taskType,
    link,
    dateTime,
    isPrivate,
    companyId,
    projectInfo,
    details
), PageSource, PageItem {
    /**
     * Returns the same value as userId.
     */
    val entityCreator: Long get() = userId

    /**
     * True only when activityType is exactly "deleted" (case-sensitive); latestActivityType is not
     * checked.
     */
    override val isDeleted: Boolean get() = activityType == "deleted"
}
