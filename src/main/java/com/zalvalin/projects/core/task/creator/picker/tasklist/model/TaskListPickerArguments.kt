/*
 * Holds the task list picker's arguments: a project id, a title and the preselected task list ids.
 * It passes title and ids up to PickerBaseState and exposes them again through the parentKey and
 * selectedIds overrides. equals, hashCode and toString are built from all three values.
 * writeToParcel and ArgumentsCreator must keep one field order: long, string, int count, then that
 * many longs. For example, (5, "A", [7, 9]) is written as 5, "A", 2, 7, 9.
 */
package com.zalvalin.projects.core.task.creator.picker.tasklist.model

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.picker.result.PickerBaseState

/**
 * parentKey returns title, and selectedIds returns selectedTaskListIds, so both always mirror the
 * constructor values.
 */
class TaskListPickerArguments(
        val projectId: Long,
        private val title: String,
        private val selectedTaskListIds: List<Long>
) : PickerBaseState(title, selectedTaskListIds) {
    override val selectedIds: List<Long>
        get() = selectedTaskListIds

    override val parentKey: String
        get() = title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskListPickerArguments) return false

        if (projectId != other.projectId) return false
        if (parentKey != other.parentKey) return false
        // List equality depends on order, so [7, 9] and [9, 7] make two arguments unequal.
        if (selectedIds != other.selectedIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = projectId.hashCode()

        // Each step multiplies by 31 before adding the next hash, so the same values in another
        // field order give a different result.
        result = 31 * result + parentKey.hashCode()
        result = 31 * result + selectedIds.hashCode()

        return result
    }

    override fun toString(): String {
        return "TaskListPickerArguments(projectId=$projectId, title=$parentKey, selectedIds=$selectedIds)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(projectId)
        parcel.writeString(title)
        // The size is written ahead of the ids so the reader knows how many longs follow.
        parcel.writeInt(selectedTaskListIds.size)

        for (id in selectedTaskListIds) {
            parcel.writeLong(id)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskListPickerArguments> = ArgumentsCreator()
    }

    class ArgumentsCreator : Parcelable.Creator<TaskListPickerArguments> {
        override fun createFromParcel(input: Parcel): TaskListPickerArguments {
            val projectId = input.readLong()
            // title is a non-null String when written, so the value read back here is not null if
            // the order is kept.
            val title = input.readString()!!
            var count = input.readInt()
            // Sized to the written count, so the list does not grow while it fills.
            val selectedIds = ArrayList<Long>(count)

            // Counts down to zero; a count of 0 reads no ids and gives an empty list.
            while (count != 0) {
                selectedIds.add(input.readLong())
                count--
            }

            return TaskListPickerArguments(projectId, title, selectedIds)
        }

        override fun newArray(size: Int): Array<TaskListPickerArguments?> {
            // The standard Creator hook for arrays of this type; every slot starts as null.
            return arrayOfNulls(size)
        }
    }
}
