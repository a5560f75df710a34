/*
 * Lets a status reset event travel through Android parcels by writing its two ids as longs.
 */
package app.status.event

import android.os.Parcel
import android.os.Parcelable

data class StatusResetEvent(val statusId: Long, val userId: Long) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(statusId)
        parcel.writeLong(userId)
    }

    class Creator : Parcelable.Creator<StatusResetEvent> {
        /**
         * The ids are read in the same order writeToParcel writes them, statusId then userId;
         * changing one order alone would swap the ids.
         */
        override fun createFromParcel(parcel: Parcel) = StatusResetEvent(parcel.readLong(), parcel.readLong())
        override fun newArray(size: Int): kotlin.Array<StatusResetEvent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StatusResetEvent> = Creator()
    }
}
