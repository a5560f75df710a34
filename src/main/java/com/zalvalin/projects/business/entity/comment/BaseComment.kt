/*
 * Holds the fields shared by comments: parent reference, body, counts, author, state and
 * permissions. Creation and update times are read through from the state.
 */
package com.zalvalin.projects.business.entity.comment

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
open class BaseComment(
    id: Long,
    val parentId: Long,
    val parentType: String,
    val body: String?,
    val notifiedPeopleCount: Int,
    val attachmentsCount: Int,
    val authorId: Long,
    val state: CommentState,
    val permissions: CommentPermissions
) : BusinessIdEntity(id) {

    val createdOn: String
        get() = state.createdOn

    val lastUpdated: String
        get() = state.lastUpdated
}
