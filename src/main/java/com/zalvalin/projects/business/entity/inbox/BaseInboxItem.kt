/*
 * Abstract base that holds the fields every inbox entry shares: related ids, read, archived and
 * private flags, source, linked entity, creator and dates.
 */
package com.zalvalin.projects.business.entity.inbox

import androidx.annotation.Keep
import com.zalvalin.util.architecture.BusinessIdEntity

@Keep
abstract class BaseInboxItem(
    override val id: Long,
    val parentId: Long,
    val projectId: Long,
    val companyId: Long,
    val isRead: Boolean,
    val isArchived: Boolean,
    val isPrivate: Boolean,
    val source: String,
    val entity: InboxItemEntity,
    val createdBy: Long,
    val dateInfo: InboxDateInfo
) : BusinessIdEntity()
