package app.search.di

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.search.result.FileSearchResult
import com.zalvalin.projects.data.search.api.response.FileSearchResultResponse

/**
 * Converter for [FileSearchResultResponse] to [FileSearchResult].
 */
class FileSearchResultConverter : ResponseMapper<FileSearchResultResponse, FileSearchResult> {

    /**
     * displayName becomes the visible name, while the raw name goes to iconPath and thumbnailUrl
     * goes to iconFileBig.
     */
    override fun mapEntity(response: FileSearchResultResponse): FileSearchResult =
        FileSearchResult(
            id = response.id,
            projectId = response.projectId,
            projectName = response.projectName,
            companyName = response.companyName,
            name = response.displayName,
            iconPath = response.name,
            iconFileBig = response.thumbnailUrl
        )
}
