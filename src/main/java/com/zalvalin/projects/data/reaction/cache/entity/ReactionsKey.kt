/*
 * Cache key pairing an owner id with an owner type; the factories accept either a raw id or a
 * ReactionsOwner's id.
 */
package com.zalvalin.projects.data.reaction.cache.entity

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.reaction.ReactionsOwner

@Keep
data class ReactionsKey(
    val ownerId: Long,
    val ownerType: String
) {
    companion object {
        @JvmStatic
        fun keyFrom(ownerId: Long, ownerType: String) = ReactionsKey(ownerId, ownerType)

        @JvmStatic
        fun keyFrom(owner: ReactionsOwner, ownerType: String) =
            ReactionsKey(owner.reactionsOwnerId, ownerType)
    }

    /**
     * The type comes first, then the id, so type "task" with id 42 gives "task-42".
     */
    val uniqueId
        get() = "$ownerType-$ownerId"

    override fun toString() = uniqueId
}
