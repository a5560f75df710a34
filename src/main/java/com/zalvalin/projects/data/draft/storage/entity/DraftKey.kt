/*
 * Sealed key that identifies a stored draft by an id string plus a type tag fixed by each
 * subclass. Equality and hashCode both use key and type, and toString returns uniqueId.
 */
package com.zalvalin.projects.data.draft.storage.entity

import androidx.annotation.Keep
import java.util.Objects

@Keep
sealed class DraftKey(open val key: String,
                      val type: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DraftKey) return false

        if (key != other.key) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Joins type and key with a hyphen, e.g. type "task" and key "42" give "task-42".
     */
    val uniqueId: String get() = "${type}-${key}"

    override fun hashCode(): Int {
        return Objects.hash(key, type)
    }

    final override fun toString(): String {
        return uniqueId
    }
}
