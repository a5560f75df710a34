/*
 * Immutable name and avatar for a person; fields marked override implement members of its
 * supertypes.
 */
package com.zalvalin.projects.business.entity.people

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
data class PersonInfo(
    override val id: Long,
    override val firstName: String,
    override val lastName: String,
    override val avatarUrl: String?
) : BusinessIdEntity(id), PersonInfo2
