/*
 * A Parcelable holding one user id: writeToParcel stores it as a single long and the creator reads
 * that long back into a new instance. Any field added later must be written and read in the same
 * order on both sides, or the values read back will be shifted.
 */
package com.zalvalin.projects.core.task.filter.factory

import android.os.Parcel
import android.os.Parcelable

data class SingleUserTasksArguments(val userId: Long): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleUserTasksArguments> = SingleUserTasksArgumentsCreator()
    }

    class SingleUserTasksArgumentsCreator : Parcelable.Creator<SingleUserTasksArguments> {
        override fun createFromParcel(source: Parcel): SingleUserTasksArguments {
            return SingleUserTasksArguments(source.readLong())
        }

        override fun newArray(size: Int): Array<SingleUserTasksArguments?> {
            return arrayOfNulls(size)
        }
    }
}
