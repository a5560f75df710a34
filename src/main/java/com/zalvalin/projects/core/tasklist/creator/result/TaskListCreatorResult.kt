/*
 * Carries the id of a newly created task list and its project id as a Parcelable result, with the
 * task list id passed to ResultKey.
 */
package com.zalvalin.projects.core.tasklist.creator.result

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.resultkey.ResultKey

data class TaskListCreatorResult(val newTaskListId: Long, val projectId: Long) : ResultKey(newTaskListId) {

    /**
     * The task list id is written first, then the project id; createFromParcel reads them back in
     * that same order, so both methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(newTaskListId)
        dest.writeLong(projectId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskListCreatorResult> = TaskListCreatorResultCreator()
    }

    class TaskListCreatorResultCreator : Parcelable.Creator<TaskListCreatorResult> {
        override fun createFromParcel(source: Parcel) = TaskListCreatorResult(source.readLong(), source.readLong())

        override fun newArray(size: Int) = arrayOfNulls<TaskListCreatorResult>(size)

    }
}
