/*
 * Parcelable result of the create flow, holding only the new project's id, which is also handed to
 * ResultKey.
 */
package com.zalvalin.projects.core.project.createresult

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.resultkey.ResultKey

/**
 * Result of the project creation flow, holding the id of the newly created project
 */
data class ProjectCreatorResult(val newProjectId: Long) : ResultKey(newProjectId) {

    companion object {
        /**
         * The creator reads one long, matching the single long that writeToParcel writes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectCreatorResult> =
            object : Parcelable.Creator<ProjectCreatorResult> {

                override fun createFromParcel(source: Parcel) =
                    ProjectCreatorResult(source.readLong())

                override fun newArray(size: Int): Array<ProjectCreatorResult?> = arrayOfNulls(size)
            }
    }

    /**
     * Only the id is written; flags are ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(newProjectId)
    }
}
