/*
 * Parcelable event tied to a project, holding the entity id, the entity class, a project id
 * (default -1) and an optional last-modified stamp. writeToParcel and the nested creator must keep
 * the same field order: id, class, project id, stamp. Equality and hashing come from the base
 * class.
 */
package data.access.event

import android.os.Parcel
import android.os.Parcelable
import app.core.paging.PageSource

open class ProjectEntityEvent<out T : PageSource>(
        override val entityId: Long, override val entityClass: Class<out T>,
        override val projectId: Long = -1,
        override val lastModifiedAt: String?) : EntityEvent<T>(entityId, entityClass, projectId, lastModifiedAt), Parcelable {

    companion object {
        @JvmField val CREATOR = ProjectEntityEventCreator<Nothing>()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write has a matching read in createFromParcel, and reordering either side breaks
     * decoding.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(entityId)
        parcel.writeSerializable(entityClass)
        parcel.writeLong(projectId)
        parcel.writeString(lastModifiedAt)
    }

    class ProjectEntityEventCreator<T: PageSource> : Parcelable.Creator<ProjectEntityEvent<T>> {

        /**
         * The cast is unchecked, so the erased T is not verified.
         */
        override fun createFromParcel(parcel: Parcel): ProjectEntityEvent<T> {
            return ProjectEntityEvent(
                    entityId = parcel.readLong(),
                    entityClass = parcel.readSerializable() as Class<T>,
                    projectId = parcel.readLong(),
                    lastModifiedAt = parcel.readString())
        }

        override fun newArray(size: Int): Array<ProjectEntityEvent<T>?> {
            return arrayOfNulls(size)
        }
    }

}
