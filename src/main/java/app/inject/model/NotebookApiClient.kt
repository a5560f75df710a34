/*
 * Implements NotebookApi by forwarding each call, with unchanged arguments, to the service that
 * ServiceHolder provides. Because it implements the interface itself, it can be passed wherever a
 * NotebookApi is expected.
 */
package app.inject.model

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.notebook.api.response.NotebookResponse
import com.zalvalin.projects.data.notebook.api.response.NotebooksResponse

class NotebookApiClient : ServiceHolder<NotebookApi>(), NotebookApi {

    override fun getNotebook(notebookId: Long): TeamworkCall<NotebookResponse.Wrapper> {
        return this.service.getNotebook(notebookId)
    }

    override fun listNotebooks(
        projectIds: String,
        page: Int,
        pageSize: Int,
        orderBy: String,
        orderMode: String,
        searchTerm: String?,
        updatedAfterDate: String?,
        showDeleted: Boolean?
    ): TeamworkPaginatedCall<NotebooksResponse> {
        // The arguments are passed in the same order as the interface declares them, so nothing is
        // renamed or reordered here.
        return service.listNotebooks(projectIds, page, pageSize, orderBy, orderMode, searchTerm, updatedAfterDate, showDeleted)
    }
}
