package updatetasklistmodel

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The task list a sheet created or edited, and its project.
 */
@Parcelize
data class UpdateTaskListResult(val taskListId: Long, val projectId: Long) : Parcelable
