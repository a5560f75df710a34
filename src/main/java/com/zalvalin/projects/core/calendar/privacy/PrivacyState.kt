/*
 * Parcelable pair of a privacy type and an optional project id.
 */
package com.zalvalin.projects.core.calendar.privacy

import android.os.Parcel
import android.os.Parcelable

class PrivacyState(val privacyType: String, val projectId: Long?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(privacyType)
        // A flag int is written before the long so that null survives the round trip: projectId 42
        // writes 1 then 42, while null writes only 0.
        if (projectId != null) {
            parcel.writeInt(1)
            parcel.writeLong(projectId)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyState> = PrivacyStateCreator()
    }

    class PrivacyStateCreator : Parcelable.Creator<PrivacyState> {
        /**
         * Reads the flag first and reads the long only when the flag is nonzero, mirroring
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): PrivacyState = PrivacyState(parcel.readString()!!, if ( parcel.readInt() != 0) parcel.readLong() else null)
        override fun newArray(size: Int): Array<PrivacyState?> = arrayOfNulls(size)
    }

}
