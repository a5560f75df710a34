/*
 * Moves a saved-filter event across a Parcel with hand-written Parcelable code. writeToParcel and
 * createFromParcel must keep the same field order: filterId, then an int presence flag with an
 * optional projectId long, then section.
 */
package app.filters.saved.event

import android.os.Parcel
import android.os.Parcelable

data class SavedFilterEvent(
    val filterId: Long,
    val projectId: Long?,
    val section: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(filterId)

            // presence flag precedes the optional project id
            projectId?.let {
                writeInt(1)
                writeLong(it)
            } ?: run { writeInt(0) }

            writeString(section)
        }
    }

    companion object CREATOR : Parcelable.Creator<SavedFilterEvent> {
        override fun createFromParcel(parcel: Parcel): SavedFilterEvent {
            // A presence flag of 0 gives a null projectId without reading a long; any other flag
            // value reads the long that follows it.
            return SavedFilterEvent(
                filterId = parcel.readLong(),
                projectId = parcel.readInt().takeUnless { it == 0 }?.let { parcel.readLong() },
                section = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SavedFilterEvent?> = arrayOfNulls(size)
    }
}
