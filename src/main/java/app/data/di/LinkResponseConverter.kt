/*
 * Maps a LinkResponse onto a Link business object field by field, renaming the creator and date
 * fields.
 */
package app.data.di

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.link.Link
import com.zalvalin.projects.data.link.api.response.LinkResponse

/**
 * Converts Links API response to a business object.
 */
class LinkResponseConverter : ResponseMapper<LinkResponse, Link> {
    override fun mapEntity(response: LinkResponse): Link {
        // A null description becomes an empty string, and every other field is copied as is, for
        // example createdByUserId to creatorId.
        return Link(
            id = response.id,
            projectId = response.projectId,
            name = response.name,
            description = response.description.orEmpty(),
            creatorId = response.createdByUserId,
            createdOn = response.createdDate,
            updatedOn = response.updatedDate,
            categoryId = response.categoryId
        )
    }
}
