package app.search.di

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.search.result.FileSearchResult
import com.zalvalin.projects.data.search.api.response.FileSearchResultResponse

/**
 * Converter for [FileSearchResultResponse] to [FileSearchResult].
 */
class FileSearchResultConverter : ResponseMapper<FileSearchResultResponse, FileSearchResult> {

    /**
     * displayName stays the visible name, the raw name becomes originalName and thumbnailUrl is
     * passed on.
     */
    override fun mapEntity(response: FileSearchResultResponse): FileSearchResult =
        FileSearchResult(
            id = response.id,
            projectId = response.projectId,
            projectName = response.projectName,
            companyName = response.companyName,
            displayName = response.displayName,
            originalName = response.name,
            thumbnailUrl = response.thumbnailUrl
        )
}
