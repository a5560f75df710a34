/*
 * A status together with its author's PersonInfo, usable as a paged item and page source. Its
 * creator and deleted state come from the base fields.
 */
package com.zalvalin.projects.business.entity.status

import androidx.annotation.Keep
import app.core.paging.PageItem
import app.core.paging.PageSource
import com.zalvalin.projects.business.entity.people.PersonInfo

@Keep
class Status(
    id: Long,
    userId: Long,
    statusText: String?,
    details: StatusDetails,
    val userInfo: PersonInfo
) :
    BaseStatus(id, userId, statusText, details), PageSource, PageItem {
  fun getEntityCreator(): Long {
    return userId
  }

  override val isDeleted: Boolean get() {
    return details.isDeleted
  }

  companion object {
    /**
     * Longest statusText allowed, which DraftStatus.canSave enforces.
     */
    const val MAX_BODY_LENGTH = 160
  }
}
