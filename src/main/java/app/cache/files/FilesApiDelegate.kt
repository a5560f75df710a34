/*
 * Wraps FilesApiAdapter calls for files: single-file fetches, version lists, paginated project or
 * task listings and uploads. Response pages become ProjectsFile values through
 * ProjectsFileConverter. The paginated base class is built on SharedPreferences and is served
 * through buildPaginatedRequest, extractItems, parsePage, toKey, getPageSize and getMaxPages.
 * Every fetch sends includeReactions as both of its two flag arguments. The updatedAfter string is
 * sent with listing requests and also sets their handleDeleted value.
 */
package app.cache.files

import android.content.SharedPreferences
import app.cache.source.repository.query.fetch.PaginatedFetcher
import app.cache.source.repository.query.fetch.SingleFetcher
import app.factory.session.ProjectsFileConverter
import app.files.FileEntityType
import app.files.ProjectsFileParams
import app.files.repository.api.FilesApiAdapter
import app.paginated.fetch.PaginatedDataSource
import app.util.text.StringBooleans
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.data.api.network.response.TeamworkResponse
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.data.file.api.request.FileRequestPayload
import com.zalvalin.projects.data.file.api.request.PostFileRequest
import com.zalvalin.projects.data.file.api.response.FileResponse
import com.zalvalin.projects.data.file.api.response.FilesResponse
import com.zalvalin.projects.data.file.api.response.PostFileResponse
import java.io.IOException
import java.util.Locale

class FilesApiDelegate(
    prefs: SharedPreferences,
    private val filesApi: FilesApiAdapter,
    private val filesConverter: ProjectsFileConverter
) : PaginatedDataSource<FileResponse.Wrapper, FilesResponse, ProjectsFileParams, ProjectsFile>(prefs),
    SingleFetcher<Long, FileResponse.Wrapper>, PaginatedFetcher<FilesResponse, ProjectsFileParams> {
    /**
     * Reported to the base class by getPageSize.
     */
    private val maxPageSize = 50
    /**
     * The value 2 is what getMaxPages reports.
     */
    private val defaultPageSize = 2
    /**
     * Volatile, so reads on request threads see the latest write to this flag.
     */
    @Volatile
    private var includeReactions: Boolean = true

    private fun toSortKey(orderBy: ProjectsFileParams.OrderBy): String {
        // The when is used as an expression, so it must be exhaustive: a new OrderBy value will
        // not compile until it is mapped here.
        return when (orderBy) {
            ProjectsFileParams.OrderBy.DATE_UPLOADED -> "dateuploaded"
        }
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    fun addFileToProject(projectId: Long, fileRef: String): Long {
        val request = PostFileRequest(FileRequestPayload(fileRef))


        // Blocking call that returns the new file id from the response body, converted to Long.
        return filesApi.postFile(projectId, request).call().body.id.toLong()
    }

    override fun parsePage(response: TeamworkPaginatedResponse<FilesResponse>): List<ProjectsFile> {
        return toProjectsFiles(response)
    }

    fun toProjectsFiles(response: TeamworkPaginatedResponse<FilesResponse>): List<ProjectsFile> {
        // Items are first unwrapped by extractItems and then converted one by one.
        return extractItems(response).map { filesConverter.convert(it) }
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun fetchFilteredPage(params: ProjectsFileParams, filterTerm: String): TeamworkPaginatedResponse<FilesResponse> {
        // The term sent to the server comes from params.filterTerm inside buildPaginatedRequest,
        // and the request carries no updated-after value.
        return buildPaginatedRequest(params.page, params, null).call()
    }

    override fun fetchOne(fileId: Long): FileResponse.Wrapper {
        return filesApi.getFileWithDetails(fileId, includeReactions, includeReactions).call().body
    }

    /**
     * Passing a null updatedAfter requests the page without change filtering.
     */
    fun fetchFilesSince(page: Int, params: ProjectsFileParams, updatedAfter: String?): TeamworkPaginatedResponse<FilesResponse> {
        return buildPaginatedRequest(page, params, updatedAfter).call()
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    fun fetchFileVersions(fileId: Long): TeamworkPaginatedResponse<FilesResponse> {
        return filesApi.getFileVersions(fileId, includeReactions, includeReactions).call()
    }

    override fun toKey(params: ProjectsFileParams): String {
        // One key per parent. For example, a PROJECT parent with id 7 gives
        // "prefs:cache_file/PROJECT/7/updated_after", and Locale.US keeps the formatted number
        // independent of the device locale.
        return String.format(Locale.US, "prefs:cache_file/%s/%d/updated_after", params.parentType.name, params.parentId)
    }

    override fun buildPaginatedRequest(page: Int, params: ProjectsFileParams, updatedAfter: String?): TeamworkPaginatedCall<FilesResponse> {
        // Derived only from updatedAfter and sent alongside it in both listing calls.
        val handleDeleted = StringBooleans.toTrueIfNotBlank(updatedAfter)
        val orderBy = toSortKey(params.orderBy)
        return when (params.parentType) {
            // Only the project search takes a filter term; task files are listed without one.
            FileEntityType.PROJECT -> filesApi.searchProjectFiles(params.parentId, includeReactions, includeReactions, page, params.pageSize, orderBy, params.orderMode, params.filterTerm, updatedAfter, handleDeleted)
            FileEntityType.TASK -> filesApi.getTaskFiles(params.parentId, includeReactions, includeReactions, page, params.pageSize, orderBy, params.orderMode, updatedAfter, handleDeleted)
            else -> throw IllegalArgumentException("Only fetching files for a project or task is currently supported")
        }
    }

    override fun extractItems(response: TeamworkPaginatedResponse<FilesResponse>): List<FileResponse.Wrapper> {
        return filesConverter.mapList(response.body)
    }

    override fun getTotalCount(response: TeamworkPaginatedResponse<FilesResponse>): Int {
        // Counts the files in this response body only, not a server-side total.
        return response.body.files.size
    }

    override fun getPageSize(): Int {
        return maxPageSize
    }

    override fun getMaxPages(): Int {
        return defaultPageSize
    }
}
