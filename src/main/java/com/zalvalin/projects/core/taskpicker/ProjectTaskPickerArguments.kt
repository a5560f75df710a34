/*
 * Holds the arguments for picking a task within one project and moves them through an Android
 * Parcel. The constructor validates the project id. The creator rebuilds instances through that
 * same constructor, so a parcel carrying an invalid id fails on read as well. writeToParcel and
 * createFromParcel must handle the fields in one order: project id, title, selected ids,
 * alternative ids, edit flag. Each id list is stored as a count followed by that many longs.
 */
package com.zalvalin.projects.core.taskpicker

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.picker.result.PickerBaseState

class ProjectTaskPickerArguments(
    val projectId: Long,
    val title: String? = null,
    override val selectedIds: List<Long> = listOf(),
    val alternativeSelectionIds: List<Long> = listOf(),
    val canEdit: Boolean = true
) : PickerBaseState(title, selectedIds, alternativeSelectionIds, canEdit) {

    init {
        // Throws IllegalStateException for any id that Project.isValidId rejects.
        check(Project.isValidId(projectId)) { "projectId must not be NO_ENTITY_ID" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ProjectTaskPickerArguments) return false

        // Lists compare element by element in order, so selections [1, 2] and [2, 1] are not
        // equal.
        return (projectId == other.projectId)
                && (title == other.title)
                && (selectedIds == other.selectedIds)
                && (alternativeSelectionIds == other.alternativeSelectionIds)
                && (canEdit == other.canEdit)
    }

    override fun hashCode(): Int {
        var result = projectId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + selectedIds.hashCode()
        result = 31 * result + alternativeSelectionIds.hashCode()
        result = 31 * result + (if (canEdit) 1 else 0)
        return result
    }

    override fun toString(): String {
        return ("ProjectTaskPickerArguments("
                + "projectId=$projectId, "
                + "title=$title, "
                + "selectedIds=$selectedIds, "
                + "alternativeSelectionIds=$alternativeSelectionIds, "
                + "canEdit=$canEdit)")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the size first so the reader knows how many longs follow; an empty list writes
        // just 0.
        val writeTaskIds = { ids: List<Long> ->
            dest.writeInt(ids.size)
            for (id in ids) {
                dest.writeLong(id)
            }
        }
        dest.writeLong(projectId)
        dest.writeString(title)
        writeTaskIds(selectedIds)
        writeTaskIds(alternativeSelectionIds)
        dest.writeInt(if (canEdit) 1 else 0)
    }

    class ProjectTaskPickerArgumentsCreator : Parcelable.Creator<ProjectTaskPickerArguments> {

        override fun createFromParcel(parcel: Parcel): ProjectTaskPickerArguments {
            val projectId = parcel.readLong()
            val title = parcel.readString()
            val selectedIds = mutableListOf<Long>()
            // The range end is read once before the loop, so a stored count of 3 consumes exactly
            // the next three longs.
            for (i in 0 until parcel.readInt()) {
                selectedIds.add(parcel.readLong())
            }
            val alternativeSelectionIds = mutableListOf<Long>()
            for (i in 0 until parcel.readInt()) {
                alternativeSelectionIds.add(parcel.readLong())
            }
            // Any non-zero int reads back as true, matching the 1 or 0 written for canEdit.
            val canEdit = parcel.readInt() != 0
            return ProjectTaskPickerArguments(projectId, title,
                selectedIds, alternativeSelectionIds, canEdit)
        }

        override fun newArray(size: Int): Array<ProjectTaskPickerArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectTaskPickerArguments> = ProjectTaskPickerArgumentsCreator()
    }
}
