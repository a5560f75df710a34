/*
 * Event for a deleted entity that can be passed through an Android Parcel, carrying the entity id,
 * its class and an optional last-modified stamp. It never passes a project id to the base class,
 * so that value stays at the default of -1 and is not written to the parcel. The nested creator
 * rebuilds an instance by reading the fields in the same order that writeToParcel writes them.
 */
package data.access.event

import android.os.Parcel
import android.os.Parcelable
import app.core.paging.PageItem
import app.core.paging.PageSource

class EntityDeletedEvent<T>(override val entityId: Long, override val entityClass: Class<out T>, override val lastModifiedAt: String?) :
        EntityEvent<T>(entityId, entityClass, lastModifiedAt = lastModifiedAt), Parcelable where T : PageItem, T : PageSource {
    companion object {
        @JvmField
        val CREATOR = EntityDeletedEventCreator<Nothing>()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the reads in createFromParcel; the class object is written
     * with Java serialization.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(entityId)
        parcel.writeSerializable(entityClass)
        parcel.writeString(lastModifiedAt)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityDeletedEvent<*>) return false

        if (entityId != other.entityId) return false
        if (entityClass != other.entityClass) return false
        if (lastModifiedAt != other.lastModifiedAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entityId.hashCode()
        result = 31 * result + entityClass.hashCode()
        result = 31 * result + (lastModifiedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EntityDeletedEvent(entityId=$entityId, entityClass=$entityClass, lastModifiedAt=$lastModifiedAt)"
    }

    class EntityDeletedEventCreator<T> : Parcelable.Creator<EntityDeletedEvent<T>> where T : PageItem, T : PageSource {

        /**
         * The class read back is cast to Class<T> with no runtime check of T, because T is erased.
         */
        override fun createFromParcel(parcel: Parcel): EntityDeletedEvent<T> {
            return EntityDeletedEvent(
                    entityId = parcel.readLong(),
                    entityClass = parcel.readSerializable() as Class<T>,
                    lastModifiedAt = parcel.readString())
        }

        override fun newArray(size: Int): Array<EntityDeletedEvent<T>?> {
            return arrayOfNulls(size)
        }
    }


}
