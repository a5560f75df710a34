/*
 * Implements the saved-filters API by forwarding each call unchanged to the service held by
 * ServiceHolder. Callers depend only on SavedFiltersApi, while the actual service comes from that
 * holder.
 */
package app.filter.provider

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.filter.api.response.SavedFiltersResponse

class SavedFiltersApiDelegate :
    ServiceHolder<SavedFiltersApi>(),
    SavedFiltersApi {
    override fun fetchById(id: Long): TeamworkCall<SavedFiltersResponse> {
        return service.fetchById(id)
    }

    override fun getSavedFiltersUpdated(
        page: Int,
        pageSize: Int,
        section: String,
        projectId: Long?,
        updatedAfterDate: String
    ): TeamworkPaginatedCall<SavedFiltersResponse> {
        // Arguments pass through in the same order the interface declares them.
        return service.getSavedFiltersUpdated(page, pageSize, section, projectId, updatedAfterDate)
    }

    override fun getSavedFiltersPage(
        page: Int,
        pageSize: Int,
        section: String,
        projectId: Long?
    ): TeamworkPaginatedCall<SavedFiltersResponse> {
        return service.getSavedFiltersPage(page, pageSize, section, projectId)
    }
}
