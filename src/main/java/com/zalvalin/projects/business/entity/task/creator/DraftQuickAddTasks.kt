/*
 * Holds a quick-add draft of task titles for a project and task list, with both ids defaulting to
 * -1. It can be saved only with at least one title and an id that Project.isValidId accepts, and
 * it counts as empty whenever it has no titles, whatever its ids are.
 */
package com.zalvalin.projects.business.entity.task.creator

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.project.Project

@JsonClass(generateAdapter = true)
@Keep
data class DraftQuickAddTasks(
    val projectId: Long = -1L,
    val taskListId: Long = -1L,
    val taskTitles: List<String> = listOf()
) : DraftEntity {

    private fun hasProjectId() = Project.isValidId(projectId)
    private fun hasTitle() = taskTitles.isNotEmpty()

    override fun canSave(): Boolean = hasTitle() && hasProjectId()

    override fun isEmpty(): Boolean = !hasTitle()

    companion object {

        // One shared default instance, which the empty property returns.
        private val EMPTY = DraftQuickAddTasks()

        val empty
            get() = EMPTY
    }
}
