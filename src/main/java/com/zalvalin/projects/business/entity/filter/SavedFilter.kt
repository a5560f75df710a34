/*
 * A saved filter belongs to a user and a project and can be used as a paged item. The companion
 * reserves -1 as the "no filter" marker.
 */
package com.zalvalin.projects.business.entity.filter

import androidx.annotation.Keep

import com.zalvalin.projects.business.entity.base.BusinessIdEntity

import app.core.paging.PageItem

@Keep
class SavedFilter(
        override val id: Long,
        val userId: Long,
        val projectId: Long,
        val title: String,
        val description: String,
        val color: String,
        val dateCreated: String,
        val section: String,
        val shareLink: String,
        val isDefault: Boolean,
        val isProjectSpecific: Boolean,
        val deleted: Boolean
) : BusinessIdEntity(id), PageItem {

    val isGlobal: Boolean get() = !isProjectSpecific

    override val isDeleted: Boolean get() = deleted

    companion object {

        // Special value representing "No Filter"
        const val NO_FILTER_ID = -1L

        /**
         * Rejects null, NO_FILTER_ID and 0. For example, isValidId(0L) and isValidId(-1L) are
         * false, while isValidId(7L) is true.
         */
        fun isValidId(id: Long?): Boolean {
            return id != null && id != NO_FILTER_ID  && id != 0L
        }
    }
}
