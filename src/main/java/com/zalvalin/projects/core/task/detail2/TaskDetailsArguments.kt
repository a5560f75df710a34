package com.zalvalin.projects.core.task.detail2

import android.os.Parcel
import android.os.Parcelable

/** Arguments used when opening the task details. */
class TaskDetailsArguments
/**
 * A set of details used to open the current task details page.
 * @param commentId optional comment id in case we should display that
 */constructor(
        /** Task id of the task to display. */
        val taskId: Long,

        /** Project id of the task to display. */
        val projectId: Long,
        /** Comment id to display in the details. */
        val commentId: Long = -2) : Parcelable {

    // Returns 0 because only longs are written, with no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Write order must match the read order in createFromParcel: taskId, projectId, commentId.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(taskId)
        parcel.writeLong(projectId)
        parcel.writeLong(commentId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskDetailsArguments) return false

        return taskId == other.taskId
                && projectId == other.projectId
                && commentId == other.commentId
    }

    // Hashes the same three fields that equals compares, so equal arguments get equal hashes.
    override fun hashCode(): Int {
        var result = taskId.hashCode()
        result = 31 * result + projectId.hashCode()
        result = 31 * result + commentId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TaskDetailsArguments(taskId=$taskId, projectId=$projectId, commentId=$commentId)"
    }

    companion object CREATOR : Parcelable.Creator<TaskDetailsArguments> {
        override fun createFromParcel(parcel: Parcel): TaskDetailsArguments {
            // Arguments are read positionally, so reordering the writes would silently swap the
            // ids rather than fail.
            return TaskDetailsArguments(parcel.readLong(), parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<TaskDetailsArguments?> {
            return arrayOfNulls(size)
        }
    }
}
