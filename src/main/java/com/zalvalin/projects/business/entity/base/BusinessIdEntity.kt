/*
 * Base for entities whose equality and hash rest only on id and exact runtime class, with
 * companion helpers that tell real ids from placeholder ones.
 */
package com.zalvalin.projects.business.entity.base

import androidx.annotation.Keep
import app.core.paging.PageSource
import app.text.SerializingBase
import java.util.Objects

@Keep
abstract class BusinessIdEntity(
    open val id: Long
) : SerializingBase(), PageSource {

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other::class.java) return false
        return id == (other as BusinessIdEntity).id
    }

    final override fun hashCode(): Int {
        return Objects.hash(id)
    }

    companion object {
        const val NO_ENTITY_ID = -1L

        /**
         * Null, -1 and 0 all count as no id, and any other value, negative or not, is valid.
         */
        fun isValidEntityId(id: Long?) = !(id == null || id == NO_ENTITY_ID || id == 0L)

        @JvmStatic
        fun isValidId(id: Long?) = isValidEntityId(id)
    }
}
