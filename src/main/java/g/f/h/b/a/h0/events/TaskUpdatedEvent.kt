/*
 * Represents an update to one task as an Android Parcelable event, carrying the task id with
 * optional project, task-list and parent-task ids, a personal flag and a modification timestamp.
 * Each constructor call, including the one made by CREATOR, runs the init check. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package g.f.h.b.a.h0.events

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.business.entity.task.Task
import data.access.event.ProjectEntityEvent

data class TaskUpdatedEvent internal constructor(
    override val entityId: Long,
    override val projectId: Long = -1L,
    val taskListId: Long = -1L,
    val parentTaskId: Long = -1L,
    val isPersonalTask: Boolean = false,
    override val lastModifiedAt: String? = null
) : ProjectEntityEvent<Task>(entityId, Task::class.java, projectId, lastModifiedAt) {

    init {
        // Reject an event equal to the all-defaults placeholder
        if (this == TaskUpdatedEvent.EMPTY) {
            throw IllegalArgumentException("Must specify at least one of: project, tasklist or parent task")
        }
    }

    companion object {
        private val EMPTY: TaskUpdatedEvent = TaskUpdatedEvent(-1L)

        @JvmField
        val CREATOR: Parcelable.Creator<TaskUpdatedEvent> = object : Parcelable.Creator<TaskUpdatedEvent> {
            override fun createFromParcel(parcel: Parcel): TaskUpdatedEvent {
                return TaskUpdatedEvent(
                    entityId = parcel.readLong(),
                    projectId = parcel.readLong(),
                    taskListId = parcel.readLong(),
                    parentTaskId = parcel.readLong(),
                    isPersonalTask = parcel.readInt() != 0,
                    lastModifiedAt = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TaskUpdatedEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null lastModifiedAt is written by writeString and read back as null by readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(entityId)
        parcel.writeLong(projectId)
        parcel.writeLong(taskListId)
        parcel.writeLong(parentTaskId)
        parcel.writeInt(if (isPersonalTask) 1 else 0)
        parcel.writeString(lastModifiedAt)
    }

}
