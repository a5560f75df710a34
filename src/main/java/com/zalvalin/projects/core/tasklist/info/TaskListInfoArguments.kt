/*
 * Passes a task list id through an Android Parcel. writeToParcel writes exactly one long, and
 * CREATOR reads that same long back to rebuild the arguments.
 */
package com.zalvalin.projects.core.tasklist.info

import android.os.Parcel
import android.os.Parcelable

data class TaskListInfoArguments(val taskListId: Long) : Parcelable {
    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(taskListId)
    }

    companion object CREATOR : Parcelable.Creator<TaskListInfoArguments> {
        override fun createFromParcel(parcel: Parcel) = TaskListInfoArguments(parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<TaskListInfoArguments>(size)
    }
}
