/*
 * Turns a comments search response into comment search results. In that response, related
 * projects, companies, users and parent objects arrive in separate included maps keyed by id
 * strings. mapList first pairs each comment with the included records it refers to, and mapEntity
 * then reads names from that bundle. Every lookup in mapEntity that finds nothing throws
 * IllegalArgumentException naming the missing kind and the comment id, so a comment with
 * incomplete included data fails its own conversion.
 */
package app.search.di

import app.people.cache.PersonInfoMapper
import com.zalvalin.projects.business.entity.search.result.CommentSearchResult
import com.zalvalin.projects.data.api.util.api.included.IncludedResponseMapper
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.search.api.response.CommentSearchResultResponse
import com.zalvalin.projects.data.search.api.response.CommentSearchResultsResponse

/**
 * Converter for [CommentSearchResultsResponse] to [CommentSearchResult].
 */
class CommentSearchResultConverter(
    private val personInfoConverter: PersonInfoMapper
) :
        IncludedResponseMapper<CommentSearchResultResponse.Wrapper, CommentSearchResultsResponse, CommentSearchResult> {

    override fun mapList(
        response: CommentSearchResultsResponse
    ): List<CommentSearchResultResponse.Wrapper> = response.comments
            .map {
                // The company is reached through the comment's project. The project's companyId is
                // used, and -1L is the fallback when the projects map or the project entry is
                // missing. E.g. projectId 7 with projects["7"].companyId 3 reads companies["3"].
                val companyId = response.included.projects?.get(it.projectId.toString())?.companyId ?: -1L
                // Only the parent map matching the comment's objectType yields a value; the other
                // three parents stay null (see findIncluded).
                val includedData = CommentSearchResultResponse.IncludedData(
                    company = response.included.companies?.get(companyId.toString()),
                    project = response.included.projects?.get(it.projectId.toString()),
                    parentFile = findIncluded(response.included.fileVersions, it, "file"),
                    parentMilestone = findIncluded(response.included.milestones, it, "milestone"),
                    parentNotebook = findIncluded(response.included.notebooks, it, "notebook"),
                    parentTask = findIncluded(response.included.tasks, it, "task"),
                    author = response.included.users?.get(it.postedByUserId.toString())
                )
                CommentSearchResultResponse.Wrapper(it, includedData)
            }

    /**
     * Reads names from the bundle built by mapList, so it needs wrappers produced there; the
     * author record is converted by personInfoConverter.
     */
    override fun mapEntity(response: CommentSearchResultResponse.Wrapper): CommentSearchResult = CommentSearchResult(
        id = response.comment.id,
        projectId = response.comment.projectId,
        projectName = getProjectName(response),
        companyName = getCompanyName(response),
        createdOn = response.comment.postedDateTime,
        body = response.comment.body,
        author = personInfoConverter.mapEntity(getAuthorData(response)),
        parentType = response.comment.objectType,
        parentTitle = getParentName(response),
        parentId = response.comment.objectId
    )

    /**
     * Accepts only the four object types the comments endpoint asks for. Any other objectType
     * throws, and so does a matching type without its included record. A file parent supplies
     * displayName rather than name.
     */
    private fun getParentName(response: CommentSearchResultResponse.Wrapper): String = when (response.comment.objectType) {
        "milestone" -> response.included.parentMilestone?.name
                ?: throw IllegalArgumentException(describeMissing(response.comment, "Milestone"))
        "notebook" -> response.included.parentNotebook?.name
                ?: throw IllegalArgumentException(describeMissing(response.comment, "Notebook"))
        "task" -> response.included.parentTask?.name
                ?: throw IllegalArgumentException(describeMissing(response.comment, "Task"))
        "file" -> response.included.parentFile?.displayName
                ?: throw IllegalArgumentException(describeMissing(response.comment, "File"))
        else -> throw IllegalArgumentException(
            "Incorrect objectType=" + response.comment.objectType + " for the comment with id=" +
                    response.comment.id
        )
    }

    private fun getCompanyName(response: CommentSearchResultResponse.Wrapper): String = response.included.company?.companyName
            ?: throw IllegalArgumentException(describeMissing(response.comment, "Company"))

    private fun getProjectName(response: CommentSearchResultResponse.Wrapper): String = response.included.project?.name
            ?: throw IllegalArgumentException(describeMissing(response.comment, "Project"))

    private fun getAuthorData(response: CommentSearchResultResponse.Wrapper): PersonIncludedResponse = response.included.author
        ?: throw IllegalArgumentException(describeMissing(response.comment, "Author"))

    /**
     * E.g. entityLabel "Task" and comment id 12 give "Task data for the comment with id=12 is not
     * in the included data".
     */
    private fun describeMissing(
        response: CommentSearchResultResponse,
        entityLabel: String
    ) = "$entityLabel data for the comment with id=${response.id} is not in the included data"

    /**
     * Looks up the comment's objectId only when its objectType equals the given type. E.g. a task
     * comment with objectId 5 reads map["5"] for "task" and gets null for every other type; a null
     * map also yields null.
     */
    private fun <R> findIncluded(
        map: Map<String, R>?,
        response: CommentSearchResultResponse,
        objectType: String,
    ): R? = if (response.objectType == objectType) map?.get(response.objectId.toString()) else null
}
