/*
 * Update event for a time log, passed to the ProjectEntityEvent base together with the TimeLog
 * class. The parcel holds the entity id, project id and task id, then a presence int plus a long
 * for userId, and finally lastModifiedAt as a string.
 */
package app.timelog.event

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.business.entity.time.log.TimeLog
import data.access.event.ProjectEntityEvent

data class TimeLogUpdatedEvent(override val entityId: Long,
                               override val projectId: Long,
                               val taskId: Long,
                               val userId: Long?,
                               override val lastModifiedAt: String?)
    : ProjectEntityEvent<TimeLog>(entityId, TimeLog::class.java, projectId, lastModifiedAt) {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeLogUpdatedEvent> {
            override fun createFromParcel(parcel: Parcel): TimeLogUpdatedEvent {
                // The positional reads must mirror writeToParcel exactly: three longs, then the
                // flagged optional userId, then the string, which may come back null.
                return TimeLogUpdatedEvent(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        with(parcel) { if (readInt() == 0) null else readLong() },
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<TimeLogUpdatedEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(entityId)
            writeLong(projectId)
            writeLong(taskId)
            // A null userId writes only 0, so no long follows it.
            userId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeString(lastModifiedAt)
        }
    }
}
