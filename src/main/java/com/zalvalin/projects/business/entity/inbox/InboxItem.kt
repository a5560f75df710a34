/*
 * Extends BaseInboxItem with person, project and company info for an inbox entry, and passes every
 * shared field unchanged to the base constructor. It also implements PageSource and
 * TimestampedEntity, and takes its last-modified value from the date info.
 */
package com.zalvalin.projects.business.entity.inbox

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.company.CompanyInfo
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.project.ProjectInfo
import app.core.paging.PageSource
import app.timestamp.TimestampedEntity

@Keep
class InboxItem(
    id: Long,
    parentId: Long,
    projectId: Long,
    companyId: Long,
    isRead: Boolean,
    isArchived: Boolean,
    isPrivate: Boolean,
    source: String,
    entity: InboxItemEntity,
    createdBy: Long,
    dateInfo: InboxDateInfo,
    val userInfo: PersonInfo,
    val projectInfo: ProjectInfo,
    val companyInfo: CompanyInfo
) : BaseInboxItem(
    id,
    parentId,
    projectId,
    companyId,
    isRead,
    isArchived,
    isPrivate,
    source,
    entity,
    createdBy,
    dateInfo
), PageSource, TimestampedEntity {
    fun getEntityCreator() = createdBy
    /**
     * This value is read once from dateInfo.updatedAt when the item is constructed.
     */
    override val lastModifiedAt: String = dateInfo.updatedAt
}
