/*
 * Adapts BaseCache to files by delegating every network call to FilesApiDelegate and building
 * ProjectsFilePage results. The base class receives the secondary ProjectsFileCache and the
 * converter. This class supplies the name "file", single-item fetches, the first page, filtered
 * pages and the extraction of wrappers from responses, all through the delegate.
 */
package app.cache.files

import app.data.repository.paginated.BaseCache
import app.factory.session.ProjectsFileConverter
import app.file.cache.ProjectsFileCache
import app.files.ProjectsFileParams
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.business.entity.file.ProjectsFilePage
import com.zalvalin.projects.data.file.api.response.FileResponse
import com.zalvalin.projects.data.file.api.response.FilesResponse
import java.io.IOException

class FilesPageSource(secondaryCache: ProjectsFileCache, filesConverter: ProjectsFileConverter, private val apiDelegate: FilesApiDelegate) : BaseCache<Long, ProjectsFile, ProjectsFilePage, ProjectsFileParams, FileResponse.Wrapper, FilesResponse>(secondaryCache, filesConverter) {
    @Throws(TeamworkHttpException::class, IOException::class)
    override fun executeFilterItemsParamsRequest(params: ProjectsFileParams, filterTerm: String): TeamworkPaginatedResponse<FilesResponse> {
        return apiDelegate.fetchFilteredPage(params, filterTerm)
    }

    override fun getName(): String {
        return "file"
    }

    override fun convertResponses(response: TeamworkPaginatedResponse<FilesResponse>): List<FileResponse.Wrapper> {
        return apiDelegate.extractItems(response)
    }

    override fun createPage(dataList: List<ProjectsFile>, page: Int, pageSize: Int, totalCount: Int): ProjectsFilePage {
        // toMutableList always makes a new list, so the page does not share the caller's list.
        return ProjectsFilePage(dataList.toMutableList(), page, pageSize, totalCount)
    }

    override fun fetchOne(fileId: Long): FileResponse.Wrapper {
        return apiDelegate.fetchOne(fileId)
    }

    override fun fetchFirstPage(params: ProjectsFileParams): TeamworkPaginatedResponse<FilesResponse> {
        // Requests the page given in params with no updated-after value, the same call that
        // FileInfoRepository.sourceFor makes.
        return apiDelegate.fetchFilesSince(params.page, params, null)
    }
}
