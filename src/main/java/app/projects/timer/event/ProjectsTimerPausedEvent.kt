/*
 * Parcelable event that carries only a timer id. The id is written as one long and read back from
 * the same position, so the parcel holds nothing else.
 */
package app.projects.timer.event

import android.os.Parcel
import android.os.Parcelable

data class ProjectsTimerPausedEvent(private val timerId: Long) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProjectsTimerPausedEvent> {
            override fun createFromParcel(parcel: Parcel): ProjectsTimerPausedEvent {
                return ProjectsTimerPausedEvent(parcel.readLong())
            }

            override fun newArray(size: Int): Array<ProjectsTimerPausedEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timerId)
    }

    override fun describeContents(): Int {
        // No special contents, such as file descriptors, are flagged.
        return 0
    }
}
