/*
 * Turns notebook API responses and their side-loaded "included" maps into Notebook entities.
 * mapList splits a list response into one Wrapper per notebook. Each wrapper carries only the
 * tags, users and categories that notebook refers to, so mapEntity can convert it on its own.
 * toNotebook reads those filtered maps: the updating person must be present, while the category
 * and tags are optional. The details and permissions builders are public and only copy plain
 * fields.
 */
package app.inject.repo

import app.api.query.IncludedResponseConverter
import app.people.cache.PersonInfoMapper
import app.tag.factory.TagConverter
import app.util.ColorUtils
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.business.entity.notebook.NotebookDetails
import com.zalvalin.projects.business.entity.notebook.NotebookPermissions
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.data.api.util.api.included.IncludedResponseMapper
import com.zalvalin.projects.data.category.api.response.included.CategoryIncludedResponse
import com.zalvalin.projects.data.notebook.api.response.NotebookResponse
import com.zalvalin.projects.data.notebook.api.response.NotebooksResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse

internal class NotebookConverter(
    private val tagConverter: TagConverter,
    private val personInfoConverter: PersonInfoMapper,
) : IncludedResponseMapper<NotebookResponse.Wrapper, NotebooksResponse, Notebook> {

    /**
     * Looks up the category by the string form of its id, because the included map is keyed by
     * strings. A null map or a missing entry gives null instead of an error. The element count
     * fills both count arguments, the type is fixed to "notebook", and the colour is run through
     * ColorUtils.sanitizeColor.
     */
    private fun findCategory(
        notebookId: Long,
        categoryId: Long?,
        categories: Map<String, CategoryIncludedResponse>?
    ): Category? {
        val category = categories?.get(categoryId.toString())
        return if (category != null) {
            Category(
                category.id,
                notebookId,
                category.projectId,
                "notebook",
                category.name,
                ColorUtils.sanitizeColor(category.color),
                category.elementsCount,
                category.elementsCount
            )
        } else null
    }

    /**
     * Returns a one-element id list, or null when the notebook has no category, for use by
     * filterMapByIds in mapList.
     */
    private fun toCategoryIds(response: NotebookResponse) = response.categoryId?.let { listOf(it.toLong()) }

    /**
     * Unlike category and tags, the updating person is required. If the included users do not
     * resolve updatedByUserId, this throws IllegalStateException, and the message lists the user
     * keys that were received.
     */
    private fun findUpdatedByPerson(
        notebookId: Long,
        updatedByUserId: Long,
        users: Map<String, PersonIncludedResponse>?
    ): PersonInfo {
        return IncludedResponseConverter.convertIncludedResponses(
            personInfoConverter,
            listOf(updatedByUserId),
            users
        )
            .firstOrNull()
            ?: throw IllegalStateException(
                "The notebook with id=$notebookId contains an incorrect updatedByUserID=$updatedByUserId" +
                        ", included.userIds=${users?.keys}"
            )
    }

    /**
     * The two comment counts are named arguments. The positional arguments around them must still
     * line up with the NotebookDetails parameter order.
     */
    fun toNotebookDetails(notebook: NotebookResponse): NotebookDetails = NotebookDetails(
        notebook.name,
        notebook.description,
        notebook.contents,
        notebook.type,
        notebook.latestVersionNo,
        notebook.deleted,
        commentsCount = notebook.commentsCount,
        commentsCountRead = notebook.readCommentsCount,
        notebook.dateCreated,
        notebook.dateUpdated
    )

    fun toNotebookPermissions(notebook: NotebookResponse) = NotebookPermissions(notebook.locked, notebook.isPrivate)

    /**
     * Only updatedByUserID is kept from the included users. createdByUserID is not added, so a
     * wrapper built here can resolve the updating person but not the creator.
     */
    override fun mapList(response: NotebooksResponse): List<NotebookResponse.Wrapper> {
        return response.notebooks.map { notebook ->
            NotebookResponse.Wrapper(
                notebook,
                NotebookResponse.IncludedData(
                    tags = IncludedResponseConverter.filterMapByIds(response.included.tags, notebook.tagIds),
                    users = IncludedResponseConverter.filterMapByIds(
                        response.included.users,
                        listOf(notebook.updatedByUserID)
                    ),
                    notebookCategories = IncludedResponseConverter.filterMapByIds(
                        response.included.notebookCategories,
                        toCategoryIds(notebook)
                    )
                )
            )
        }
    }

    override fun mapEntity(response: NotebookResponse.Wrapper): Notebook = toNotebook(response)

    /**
     * Person lookup runs first, so a notebook with an unknown updater throws before any tag or
     * category work is done.
     */
    fun toNotebook(response: NotebookResponse.Wrapper): Notebook {
        val notebook = response.notebook
        val included = response.included
        val updatedByPerson = findUpdatedByPerson(notebook.id, notebook.updatedByUserID, included.users)
        val category = findCategory(notebook.id, notebook.categoryId, included.notebookCategories)
        val tags = IncludedResponseConverter.convertIncludedResponses(tagConverter, notebook.tagIds, included.tags)
        // A notebook with no category gets category id -1. The resolved Category object and the
        // follower ids are set after construction. Without change followers, followerIds becomes
        // an empty list rather than null.
        return Notebook(
            notebook.id,
            notebook.projectId,
            notebook.createdByUserID,
            notebook.updatedByUserID,
            category?.id ?: -1L,
            toNotebookDetails(notebook),
            toNotebookPermissions(notebook),
            updatedByPerson,
            tags,
        )
            .also { it.category = category }
            .also { it.followerIds = notebook.changeFollowers?.userIds ?: emptyList() }
    }
}
