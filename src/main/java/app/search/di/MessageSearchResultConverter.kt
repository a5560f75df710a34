/*
 * Maps a message search response onto the domain result. Ids, project name and company name are
 * copied directly, and the title comes from the response's subject field.
 */
package app.search.di

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.search.result.MessageSearchResult
import com.zalvalin.projects.data.search.api.response.MessageSearchResultResponse

/**
 * Converter for [MessageSearchResultResponse] to [MessageSearchResult]
 */
class MessageSearchResultConverter : ResponseMapper<MessageSearchResultResponse, MessageSearchResult> {

    override fun mapEntity(response: MessageSearchResultResponse): MessageSearchResult =
        MessageSearchResult(
            id = response.id,
            projectId = response.projectId,
            projectName = response.projectName,
            companyName = response.companyName,
            title = response.subject
        )
}
