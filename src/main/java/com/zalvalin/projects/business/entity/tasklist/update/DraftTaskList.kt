/*
 * Holds optional task list edits, all nullable. The project id sits outside the JSON fields, and
 * it decides with a non-blank title whether the draft can be saved.
 */
package com.zalvalin.projects.business.entity.tasklist.update

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.project.Project

@Keep
@JsonClass(generateAdapter = true)
data class DraftTaskList(
        val title: CharSequence? = null,
        val description: CharSequence? = null,
        val private: Boolean? = null,
        val pinned: Boolean? = null,
        val peopleInPrivacyIds: List<Long>? = null
) : DraftEntity {

    @Transient
    @Volatile
    var projectId: Long = -1

    companion object {

        fun createEmpty() = DraftTaskList()
    }

    override fun canSave(): Boolean {
        return Project.isValidId(projectId) && !title.isNullOrBlank()
    }

    override fun isEmpty(): Boolean {
        // Data class equality compares only constructor fields, so projectId never affects whether
        // a draft counts as empty.
        return this == Companion.createEmpty()
    }
}
