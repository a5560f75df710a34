/*
 * A Parcelable flag with no fields: writeToParcel stores a single 1, and the creator rebuilds a
 * marker when it reads a nonzero int and returns null when it reads 0.
 */
package com.zalvalin.projects.core.personaltask.model

import android.os.Parcel
import android.os.Parcelable

class DraftMarker : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class DraftMarkerCreator : Parcelable.Creator<DraftMarker> {
        override fun createFromParcel(source: Parcel): DraftMarker? {
            val initialized = source.readInt() != 0
            return if (initialized) DraftMarker() else null
        }

        override fun newArray(size: Int): Array<DraftMarker?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DraftMarker> = DraftMarkerCreator()
    }
}
