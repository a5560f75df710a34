/*
 * Parcelable event that carries a timer id plus optional project and task ids. writeToParcel
 * writes the timer id first. For each optional id it then writes an int marker, followed by the
 * long only when the id is present. CREATOR reads in exactly that order, so both sides must change
 * together.
 */
package app.projects.timer.event

import android.os.Parcel
import android.os.Parcelable

data class ProjectsTimerPrefetchEvent(val timerId: Long,
                                      val projectId: Long?,
                                      val taskId: Long?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProjectsTimerPrefetchEvent> {
            override fun createFromParcel(parcel: Parcel): ProjectsTimerPrefetchEvent {
                return ProjectsTimerPrefetchEvent(timerId = parcel.readLong(),
                        projectId = with(parcel) { if (readInt() == 0) null else readLong() },
                        taskId = with(parcel) { if (readInt() == 0) null else readLong() })
            }

            override fun newArray(size: Int): Array<ProjectsTimerPrefetchEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(timerId)
            // For example, a projectId of 5 writes 1 and then 5, while null writes only 0 and the
            // reader then skips readLong.
            projectId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            taskId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
