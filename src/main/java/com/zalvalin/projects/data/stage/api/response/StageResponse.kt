/*
 * Models one stage read from JSON as a board column: the constructor holds the wire fields, and
 * the body derives the column view from them when the object is built.
 */
package com.zalvalin.projects.data.stage.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.board.column.api.response.BaseBoardColumnResponse

@JsonClass(generateAdapter = true)
@Keep
data class StageResponse(
    override val id: Long,
    override val name: String,
    override val color: String,
    val createdAt: String?,
    val updatedAt: String?,
    val deletedAt: String?,
    val createdBy: Long?,
    val updatedBy: Long?,
    val deletedBy: Long?,
    override val displayOrder: Float,
    val showCompletedTasks: Boolean?,
    val taskIds: List<Long>?,
    val workflow: Workflow,
) : BaseBoardColumnResponse {
    override val dateUpdated: String? = updatedAt
    /**
     * A null or empty deletedAt gives false; any other text, such as a timestamp, gives true.
     */
    override val deleted: Boolean = deletedAt.isNullOrEmpty().not()
    override val workflowId: Long = workflow.id
    /**
     * A var with an empty default, because it is not a constructor parameter and a reader assigns
     * it after construction.
     */
    override var projectIds: List<Long> = emptyList()
    override val defaultTaskListId: Long = -1L

    @JsonClass(generateAdapter = true)
    @Keep data class Workflow(val id: Long, val type: String)
    @JsonClass(generateAdapter = true)
    @Keep data class Wrapper(val stage: StageResponse)
}
