package updatetasklistmodel

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The task list a sheet edits, carried in its fragment's arguments.
 */
@Parcelize
data class UpdateTaskListArguments(val taskListId: Long) : Parcelable
