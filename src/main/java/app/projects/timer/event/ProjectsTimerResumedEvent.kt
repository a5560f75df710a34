/*
 * Parcelable event that holds a single timer id. It is written as one long, and createFromParcel
 * reads that long back in the same position.
 */
package app.projects.timer.event

import android.os.Parcel
import android.os.Parcelable

data class ProjectsTimerResumedEvent(private val timerId: Long) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProjectsTimerResumedEvent> {
            override fun createFromParcel(parcel: Parcel): ProjectsTimerResumedEvent {
                return ProjectsTimerResumedEvent(parcel.readLong())
            }

            override fun newArray(size: Int): Array<ProjectsTimerResumedEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timerId)
    }

    /**
     * No special contents are flagged, so the describe value stays zero.
     */
    override fun describeContents(): Int {
        return 0
    }
}
