/*
 * A Parcelable that carries only its presence: writeToParcel stores 1, and the creator rebuilds an
 * instance for any non-zero int and yields null for zero.
 */
package com.zalvalin.projects.core.task.filter.factory

import android.os.Parcel
import android.os.Parcelable

class PresenceFlagArguments: Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PresenceFlagArguments> = PresenceFlagArgumentsCreator()
    }

    class PresenceFlagArgumentsCreator : Parcelable.Creator<PresenceFlagArguments> {

        override fun createFromParcel(source: Parcel): PresenceFlagArguments? {
            // Parcels written by writeToParcel read back 1, so they always produce an instance
            // here.
            return if (source.readInt() != 0) {
                PresenceFlagArguments()
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<PresenceFlagArguments?> {
            return arrayOfNulls(size)
        }
    }
}
