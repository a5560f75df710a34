/*
 * Carries a task-list id and a parent-task id as a Parcelable event, written as two longs in a
 * fixed order.
 */
package g.f.h.b.a.h0.events

import android.os.Parcel
import android.os.Parcelable

data class TasksUpdatedEvent(
    val tasklistId: Long,
    val parentTaskId: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(tasklistId)
        parcel.writeLong(parentTaskId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static field Android looks for. The reads must follow
     * writeToParcel's order, tasklistId then parentTaskId.
     */
    companion object CREATOR : Parcelable.Creator<TasksUpdatedEvent> {
        override fun createFromParcel(parcel: Parcel): TasksUpdatedEvent {
            return TasksUpdatedEvent(parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<TasksUpdatedEvent?> {
            return arrayOfNulls(size)
        }
    }
}
