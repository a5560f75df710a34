/*
 * Packs the sort picker's input into a Parcelable: an optional title, the ids of the sort orders
 * to offer, and the currently selected id. create maps SortOrder values to their ids, and the
 * selected id is also handed to PickerBaseState as a one-element selection.
 */
package com.zalvalin.projects.core.tasksort.arguments

import android.os.Parcel
import android.os.Parcelable
import app.tasks.contract.TaskListContract.SortOrder
import com.zalvalin.projects.core.picker.result.PickerBaseState

internal data class TaskSortOptionsPickerArguments(
    val title: String?,
    val availableOptionIds: List<Long>,
    private val selectedId: Long
) : PickerBaseState(
    title,
    listOf(selectedId)
) {

    class TaskSortOptionsPickerArgumentsCreator : Parcelable.Creator<TaskSortOptionsPickerArguments> {
        override fun createFromParcel(`in`: Parcel) =
            TaskSortOptionsPickerArguments(
                `in`.readString(),
                mutableListOf<Long>().apply {
                    // Reads the count first, then that many longs.
                    repeat(`in`.readInt()) {
                        add(`in`.readLong())
                    }
                },
                `in`.readLong()
            )

        override fun newArray(size: Int) =
            arrayOfNulls<TaskSortOptionsPickerArguments?>(size)
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Field order must mirror createFromParcel: title, list size, each id, then the selected
        // id. For example, ids [1, 3] with 3 selected write a string, then 2, 1, 3, 3.
        with(parcel) {
            writeString(title)
            writeInt(availableOptionIds.size)
            availableOptionIds.forEach(::writeLong)
            writeLong(selectedId)
        }
    }

    companion object {
        fun create(
            title: String?,
            availableOptions: List<SortOrder>,
            selectedOption: SortOrder
        ) = TaskSortOptionsPickerArguments(
            title = title,
            availableOptionIds = availableOptions.map { it.id },
            selectedId = selectedOption.id
        )

        @JvmField
        val CREATOR: Parcelable.Creator<TaskSortOptionsPickerArguments> =
            TaskSortOptionsPickerArgumentsCreator()
    }
}
