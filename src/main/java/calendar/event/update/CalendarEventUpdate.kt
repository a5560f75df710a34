package calendar.event.update

import android.os.Parcel
import android.os.Parcelable
import data.access.event.ProjectEntityEvent
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import java.util.Date

/**
 * A *light* representation of [CalendarEvent].
 *
 * Used to propagate a *light and read-only* representation of the [CalendarEvent]'s property changes.
 *
 * @property changeId The id of the change, if any.
 * @property attendeeIds The list of attendees ids.
 * @property startTime The start date.
 * @property endTime The end date.
 * @property isTimedEvent True if the event takes part during a specific time of the day, false otherwise.
 * @property lastModifiedAt The last modification date of this *light representation*.
 */
class CalendarEventUpdate internal constructor(
    override val entityId: Long,
    val changeId: String?,
    private val attendeeIds: List<Long>,
    private val startTime: Date,
    private val endTime: Date,
    private val isTimedEvent: Boolean,
    override val lastModifiedAt: String?
) : ProjectEntityEvent<CalendarEvent>(
    entityId = entityId,
    entityClass = CalendarEvent::class.java,
    lastModifiedAt = lastModifiedAt
) {

    /**
     * Delegates to CalendarEvent.isHappeningAt, so this update and the full entity apply the same
     * "happening now" rule.
     */
    fun isHappeningAt(now: Date): Boolean {
        return CalendarEvent.isHappeningAt(now, startTime, endTime, isTimedEvent)
    }

    fun isAttendee(attendeeId: Long): Boolean {
        return CalendarEvent.includesAttendee(attendeeId, attendeeIds)
    }

    /**
     * Compares all seven fields, matching hashCode. Two updates for the same entity are unequal
     * whenever any property or changeId differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CalendarEventUpdate) return false

        if (entityId != other.entityId) return false
        if (changeId != other.changeId) return false
        if (attendeeIds != other.attendeeIds) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (isTimedEvent != other.isTimedEvent) return false
        if (lastModifiedAt != other.lastModifiedAt) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines fields with multiplier 31. A null changeId or lastModifiedAt contributes 0.
        var result = entityId.hashCode()
        result = 31 * result + (changeId?.hashCode() ?: 0)
        result = 31 * result + attendeeIds.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (if (isTimedEvent) 1 else 0)
        result = 31 * result + (lastModifiedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CalendarEventUpdatedDataEvent(" +
            "entityId=$entityId, changeId=$changeId, " +
            "attendeeIds=$attendeeIds, startTime=$startTime, " +
            "endTime=$endTime, isTimedEvent=$isTimedEvent, " +
            "lastModifiedAt=$lastModifiedAt" +
            ")"
    }

    /**
     * Field order here is the parcel format. createFromParcel reads the same seven values in the
     * same order, so any change must be made in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(entityId)
        parcel.writeString(changeId)
        // The list is written as its size followed by one long per id, and the reader loops
        // exactly that many times.
        parcel.writeInt(attendeeIds.size)
        attendeeIds.forEach { attendeeId ->
            parcel.writeLong(attendeeId)
        }
        // Dates go through Java serialization and are read back with a cast to Date.
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        // Booleans are written as 1 or 0. The reader treats any non-zero int as true.
        parcel.writeInt(if (isTimedEvent) 1 else 0)
        parcel.writeString(lastModifiedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarEventUpdate> = CalendarEventUpdateCreator()
    }

    class CalendarEventUpdateCreator : Parcelable.Creator<CalendarEventUpdate> {
        override fun createFromParcel(parcel: Parcel): CalendarEventUpdate {

            val id = parcel.readLong()
            val changeId = parcel.readString()

            val attendeeIdsLength = parcel.readInt()
            // Pre-sized with the written count so the list does not grow while reading.
            val attendeeIds = ArrayList<Long>(attendeeIdsLength)
            var i = attendeeIdsLength
            while (i != 0) {
                attendeeIds.add(parcel.readLong())
                i--
            }

            val startTime = parcel.readSerializable() as Date
            val endTime = parcel.readSerializable() as Date
            val isTimedEvent = parcel.readInt() != 0
            val lastModifiedAt = parcel.readString()

            return CalendarEventUpdate(
                entityId = id,
                changeId = changeId,
                attendeeIds = attendeeIds,
                startTime = startTime,
                endTime = endTime,
                isTimedEvent = isTimedEvent,
                lastModifiedAt = lastModifiedAt
            )
        }

        override fun newArray(size: Int): Array<CalendarEventUpdate?> {
            return arrayOfNulls(size)
        }

    }


}
