/*
 * Returns the chosen sort option id as a Parcelable holding one Int. writeToParcel writes that Int
 * and the creator reads it back, so the two must stay in matching order.
 */
package com.zalvalin.projects.core.tasksort.result

import android.os.Parcel
import android.os.Parcelable

data class TaskSortOptionsPickerResult(
    val selectedItemId: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeInt(selectedItemId)
    }

    class TaskSortOptionsPickerResultCreator : Parcelable.Creator<TaskSortOptionsPickerResult> {
        override fun createFromParcel(`in`: Parcel) =
            TaskSortOptionsPickerResult(
                `in`.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<TaskSortOptionsPickerResult?>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TaskSortOptionsPickerResult> =
            TaskSortOptionsPickerResultCreator()
    }
}
