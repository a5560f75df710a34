package app.search.di

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.search.result.MilestoneSearchResult
import com.zalvalin.projects.data.search.api.response.MilestoneSearchResultResponse

/**
 * Converter for [MilestoneSearchResultResponse] to [MilestoneSearchResult].
 */
class MilestoneSearchResultConverter
    : ResponseMapper<MilestoneSearchResultResponse, MilestoneSearchResult> {

    override fun mapEntity(
        response: MilestoneSearchResultResponse
    ): MilestoneSearchResult {
        // The response field dueDate maps to deadline and completed to isCompleted; the other fields keep
        // their names.
        return MilestoneSearchResult(
            id = response.id,
            projectId = response.projectId,
            projectName = response.projectName,
            companyName = response.companyName,
            name = response.name,
            deadline = response.dueDate,
            isCompleted = response.completed
        )
    }
}
