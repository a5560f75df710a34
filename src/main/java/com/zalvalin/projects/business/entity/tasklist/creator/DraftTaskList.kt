/*
 * Holds the unsaved fields of a task list being created, plus a project id that lives outside the
 * constructor, so equality and JSON ignore it. It can be saved once that id passes
 * Project.isValidId and the title has non-blank text.
 */
package com.zalvalin.projects.business.entity.tasklist.creator

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.project.Project

@JsonClass(generateAdapter = true)
@Keep
data class DraftTaskList(
    val title: CharSequence? = null,
    val description: CharSequence? = null,
    val `private`: Boolean = false,
    val pinned: Boolean = false
) : DraftEntity {

    /**
     * Starts at -1 and must be set after construction; isEmpty compares against a default
     * instance, so this value never affects it.
     */
    @Transient
    @Volatile
    var projectId: Long = -1

    override fun canSave(): Boolean {
        return Project.isValidId(projectId) && !title.isNullOrBlank()
    }

    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    override fun toString(): String {
        return "DraftTaskList(title=$title, description=$description, private=${`private`}, pinned=$pinned)"
    }

    companion object {
        private val EMPTY = DraftTaskList()
    }
}
