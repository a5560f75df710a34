/*
 * Models one comment hit from a search API response, decoded by a Moshi-generated adapter because
 * of @JsonClass. The nested IncludedData holds the related entities sent with the result, and each
 * is nullable so an absent one decodes as null. Wrapper pairs the comment with that data under the
 * IncludedWrapper contract.
 */
package com.zalvalin.projects.data.search.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.api.util.api.included.ResponseData.Included
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedResponse
import com.zalvalin.projects.data.file.api.response.included.FileVersionIncludedResponse
import com.zalvalin.projects.data.milestone.api.response.included.MilestoneIncludedResponse
import com.zalvalin.projects.data.notebook.api.response.included.NotebookIncludedResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.project.api.response.included.ProjectIncludedResponse
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedResponse

@Keep
@JsonClass(generateAdapter = true)
data class CommentSearchResultResponse(
    val id: Long,
    val projectId: Long,
    val postedByUserId: Long,
    val objectType: String,
    val objectId: Long,
    val postedDateTime: String,
    val body: String
) : SearchResultResponse {

    @Keep
    @JsonClass(generateAdapter = true)
    data class IncludedData(
        val company: CompanyIncludedResponse?,
        val project: ProjectIncludedResponse?,
        val parentFile: FileVersionIncludedResponse?,
        val parentMilestone: MilestoneIncludedResponse?,
        val parentNotebook: NotebookIncludedResponse?,
        val parentTask: TaskIncludedResponse?,
        val author: PersonIncludedResponse?,
    ) : Included

    /**
     * included overrides the IncludedWrapper property with the concrete IncludedData type.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Wrapper(
        val comment: CommentSearchResultResponse,
        override val included: IncludedData,
    ) : IncludedWrapper<IncludedData>
}
