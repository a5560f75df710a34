/*
 * Describes one task record from a search response's included data, with its task list and that
 * list's optional project id; PARAM_TASKS_SPARSE names the same seven fields the adapter reads.
 */
package com.zalvalin.projects.data.task.api.response.included

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SearchTaskIncludedResponse(
    val id: Long,
    val tasklist: TaskList,
    val name: String,
    val startDate: String?,
    val dueDate: String?,
    val status: String,
    val assigneeUserIds: List<Long>?,
) {
    /**
     * A nested reference to the task's list, where only id is required and meta may be null or
     * absent.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class TaskList(
        val id: Long,
        val meta: Meta?,
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class Meta(
        val projectId: Long?,
    )

    companion object {
        /**
         * Sparse fieldset parameter that requests only the task fields mapped by this class.
         */
        const val PARAM_TASKS_SPARSE =
            "fields[tasks]=id,tasklist,name,startDate,dueDate,status,assigneeUserIds"
    }
}
