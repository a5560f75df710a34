/*
 * Implements FilesApi by forwarding each call, with unchanged arguments, to the service supplied
 * by ServiceHolder. The service is looked up through getService() on every call. Callers can
 * depend on the interface while the holder supplies the instance that does the work.
 */
package app.files.repository.api

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.file.api.request.PostFileRequest
import com.zalvalin.projects.data.file.api.response.FileResponse
import com.zalvalin.projects.data.file.api.response.FilesResponse
import com.zalvalin.projects.data.file.api.response.PostFileResponse

class FilesApiAdapter : ServiceHolder<FilesApi>(), FilesApi {
    override fun getFileWithDetails(fileId: Long, getReactions: Boolean, getVersionReactions: Boolean):
            TeamworkCall<FileResponse.Wrapper> = getService().getFileWithDetails(fileId, getReactions, getVersionReactions)

    override fun getFileVersions(fileVersionId: Long, getReactions: Boolean, getVersionReactions: Boolean):
            TeamworkPaginatedCall<FilesResponse> = getService().getFileVersions(fileVersionId, getReactions, getVersionReactions)

    /**
     * Arguments are forwarded by position, so any change in the interface's parameter order must
     * be mirrored here.
     */
    override fun getTaskFiles(
        taskId: Long,
        getReactions: Boolean,
        getVersionReactions: Boolean,
        page: Int,
        pageSize: Int,
        orderBy: String,
        orderMode: String,
        updatedAfterDate: String?,
        showDeleted: Boolean?
    ): TeamworkPaginatedCall<FilesResponse> = getService().getTaskFiles(
        taskId,
        getReactions,
        getVersionReactions,
        page,
        pageSize,
        orderBy,
        orderMode,
        updatedAfterDate,
        showDeleted
    )

    /**
     * The return type is inferred from the service method, so it follows any change to the
     * interface declaration.
     */
    override fun getFilePeople(fileId: Long) = getService().getFilePeople(fileId)

    override fun postFile(projectId: Long, request: PostFileRequest): TeamworkCall<PostFileResponse> {
        return getService().postFile(projectId, request)
    }

    /**
     * searchTerm and updatedAfterDate are both nullable strings, so swapping them here would still
     * compile while sending the wrong query values.
     */
    override fun searchProjectFiles(
        projectId: Long,
        getReactions: Boolean,
        getVersionReactions: Boolean,
        page: Int,
        pageSize: Int,
        orderBy: String,
        orderMode: String,
        searchTerm: String?,
        updatedAfterDate: String?,
        showDeleted: Boolean?
    ) = getService().searchProjectFiles(
        projectId,
        getReactions,
        getVersionReactions,
        page,
        pageSize,
        orderBy,
        orderMode,
        searchTerm,
        updatedAfterDate,
        showDeleted
    )
}
