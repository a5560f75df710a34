/*
 * Describes a change to one task list within a project, identified by entity id, project id and an
 * optional last-modified value. It is Parcelable: writeToParcel writes the three fields, and the
 * nested Creator, exposed as the static CREATOR, reads them back in the same order. Equality and
 * hashing cover the same three fields.
 */
package app.tasklist.event

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.business.entity.tasklist.TaskList
import data.access.event.ProjectEntityEvent

/**
 * An event that is fired on TaskList data modification.
 */
class TaskListUpdatedEvent(
    override val entityId: Long,
    override val projectId: Long,
    override val lastModifiedAt: String?
) : ProjectEntityEvent<TaskList>(entityId, TaskList::class.java, projectId, lastModifiedAt) {

    /**
     * The write order, entityId then projectId then lastModifiedAt, must match the read order in
     * Creator.createFromParcel, or the two longs would be swapped when the event is rebuilt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(entityId)
        parcel.writeLong(projectId)
        parcel.writeString(lastModifiedAt)
    }

    /**
     * Arguments are read positionally, so the constructor's parameter order must stay entityId,
     * projectId, lastModifiedAt.
     */
    class Creator : Parcelable.Creator<TaskListUpdatedEvent> {
        override fun createFromParcel(parcel: Parcel): TaskListUpdatedEvent =
            TaskListUpdatedEvent(parcel.readLong(), parcel.readLong(), parcel.readString())

        override fun newArray(size: Int): Array<out TaskListUpdatedEvent?> =
            arrayOfNulls<TaskListUpdatedEvent>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskListUpdatedEvent) return false
        return entityId == other.entityId && projectId == other.projectId &&
            lastModifiedAt == other.lastModifiedAt
    }

    override fun hashCode(): Int {
        var result = entityId.hashCode()
        result = 31 * result + projectId.hashCode()
        result = 31 * result + (lastModifiedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "TaskListUpdatedEvent(entityId=$entityId, projectId=$projectId, lastModifiedAt=$lastModifiedAt)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskListUpdatedEvent> = Creator()
    }
}
