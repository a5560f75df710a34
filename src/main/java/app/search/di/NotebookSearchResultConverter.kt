/*
 * Maps a notebook search response to its domain result. Each field, including the notebook's name
 * and color, is copied under the same name, with no checks or conversion of values.
 */
package app.search.di

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.search.result.NotebookSearchResult
import com.zalvalin.projects.data.search.api.response.NotebookSearchResultResponse

/**
 * Converter for [NotebookSearchResultResponse] to [NotebookSearchResult]
 */
class NotebookSearchResultConverter : ResponseMapper<NotebookSearchResultResponse, NotebookSearchResult> {

    override fun mapEntity(response: NotebookSearchResultResponse): NotebookSearchResult =
        NotebookSearchResult(
            id = response.id,
            projectId = response.projectId,
            projectName = response.projectName,
            companyName = response.companyName,
            name = response.name,
            color = response.color
        )
}
