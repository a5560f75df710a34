/*
 * Carries the arguments for the Project Tasks filter picker, with the section fixed to
 * projectTasks and a project ID that is required to be valid. It writes itself to a Parcel in its
 * own layout, and the nested creator reads that layout back. Equality and hashing use the project
 * ID, title, selected ID and edit flag.
 */
package com.zalvalin.projects.core.filter.picker.model

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.business.entity.project.Project

class ProjectTasksFilterPickerArguments(

	val projectId: Long,
	private val title: String? = null,
	val selectedId: Long? = null,
	private val canEdit: Boolean = true

) : FilterPickerArguments(
	projectId = projectId,
	section = "projectTasks",
	title = title,
	selectedId = selectedId,
	canEdit = canEdit
) {

	/**
	 * The check runs on every construction, including the one done by createFromParcel, so an
	 * invalid ID throws IllegalStateException there as well.
	 */
	init {
		check(Project.isValidId(projectId)) {
			"projectId must not be NO_ENTITY_ID"
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The layout differs from the parent's: the non-null projectId is written with no presence
	 * flag, and section is left out because the constructor always sets it. The order must match
	 * createFromParcel.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {

		with(parcel) {

			writeLong(projectId)

			writeString(title)

			selectedId?.let {
				writeInt(1)
				writeLong(it)
			} ?: writeInt(0)

			writeInt(if (canEdit) 1 else 0)
		}
	}

	override val isEnabled: Boolean
		get() = canEdit

	override val parentKey: String?
		get() = title

	/**
	 * parentKey and isEnabled return title and canEdit, so the text shows the constructor values.
	 */
	override fun toString(): String {

		return "ProjectTasksFilterPickerArguments(" +
			"projectId=$projectId, " +
			"title=$parentKey, " +
			"selectedId=$selectedId, " +
			"canEdit=$isEnabled" +
			")"
	}

	override fun equals(other: Any?): Boolean {

		return when {

			this === other -> true

			other is ProjectTasksFilterPickerArguments

					&& projectId == other.projectId

					&& parentKey == other.parentKey

					&& selectedId == other.selectedId

					&& isEnabled == other.isEnabled -> true

			else -> false
		}
	}

	/**
	 * Uses the same four values as equals. For example, projectId 5, no title, no selection and
	 * canEdit true gives 5, then 155, then 4805, then 148956.
	 */
	override fun hashCode(): Int {

		var result = projectId.hashCode()

		result = 31 * result + (parentKey?.hashCode() ?: 0)

		result = 31 * result + (selectedId?.hashCode() ?: 0)

		result = 31 * result + (if (isEnabled) 1 else 0)

		return result
	}

	class ProjectTasksFilterPickerArgumentsCreator : Parcelable.Creator<ProjectTasksFilterPickerArguments> {

		override fun createFromParcel(`in`: Parcel): ProjectTasksFilterPickerArguments {

			return `in`.run {
				ProjectTasksFilterPickerArguments(
					projectId = readLong(),
					title = readString(),
					selectedId = if (readInt() != 0) readLong() else null,
					canEdit = readInt() != 0
				)
			}
		}

		override fun newArray(size: Int): Array<ProjectTasksFilterPickerArguments?> {
			return arrayOfNulls(size)
		}
	}

	companion object {

		@JvmField
		val CREATOR = ProjectTasksFilterPickerArgumentsCreator()
	}
}
