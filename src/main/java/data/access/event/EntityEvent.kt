/*
 * Base for parcelable entity events that identify an entity by id and class, with a project id
 * that defaults to -1 and an optional last-modified stamp. Subclasses supply the parcel writing
 * and the creator.
 */
package data.access.event

import android.os.Parcelable
import app.core.paging.PageSource
import app.timestamp.LastModifiedAware
import java.util.Objects
import kotlin.reflect.KClass

abstract class EntityEvent<out T : PageSource>(
        open val entityId: Long,
        open val entityClass: Class<out T>,
        open val projectId: Long = -1,
        override val lastModifiedAt: String?) : LastModifiedAware, Parcelable {

    /**
     * This is an exact class match, so passing a superclass or a subclass of entityClass returns
     * false.
     */
    fun isOfClass(kClass: KClass<*>): Boolean {
        return entityClass == kClass.java
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps events of different subclasses unequal, even when every
        // field matches.
        if (javaClass != other?.javaClass) return false

        other as EntityEvent<*>

        if (entityId != other.entityId) return false
        if (entityClass != other.entityClass) return false
        if (projectId != other.projectId) return false
        return lastModifiedAt == other.lastModifiedAt
    }

    override fun hashCode(): Int {
        return Objects.hash(entityId, entityClass, projectId, lastModifiedAt)
    }

    override fun toString(): String {
        return "${this::class.java.simpleName}(entityId=$entityId, entityClass=${entityClass.simpleName}, projectId=${projectId} lastModifiedAt=$lastModifiedAt)"
    }

}
