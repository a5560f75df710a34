/*
 * Maps a project search response to the domain result. Id, name, starred flag and company name are
 * carried over unchanged, with no checks, defaults or conversion applied to any of them.
 */
package app.search.di

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.search.result.ProjectSearchResult
import com.zalvalin.projects.data.search.api.response.ProjectSearchResultResponse

/**
 * Converter for [ProjectSearchResultResponse] to [ProjectSearchResult].
 */
class ProjectSearchResultConverter : ResponseMapper<ProjectSearchResultResponse, ProjectSearchResult> {

    override fun mapEntity(response: ProjectSearchResultResponse): ProjectSearchResult =
        ProjectSearchResult(
            id = response.id,
            name = response.name,
            isStarred = response.isStarred,
            companyName = response.companyName
        )
}
