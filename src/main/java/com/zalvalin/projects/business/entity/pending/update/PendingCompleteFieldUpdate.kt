/*
 * Holds a pending change to an entity's completion flag under the COMPLETE field type, and
 * round-trips it through an Android Parcel as a single int.
 */
package com.zalvalin.projects.business.entity.pending.update

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalvalin.projects.business.entity.pending.update.PendingFieldUpdate.FieldType

@Keep
public data class PendingCompleteFieldUpdate(
    public val isCompleted: Boolean,
) : PendingFieldUpdate(FieldType.COMPLETE) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isCompleted) 1 else 0)
    }

    public companion object CREATOR : Parcelable.Creator<PendingCompleteFieldUpdate> {
        override fun createFromParcel(parcel: Parcel): PendingCompleteFieldUpdate {
            return PendingCompleteFieldUpdate(
                isCompleted = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PendingCompleteFieldUpdate?> {
            return arrayOfNulls(size)
        }
    }
}
