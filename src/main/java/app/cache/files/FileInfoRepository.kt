/*
 * Serves file information from two places: the network, through FilesApiDelegate with
 * FileInfoConverter, and the ProjectsFileCache. Single items load over the network in load, while
 * buildQuery reads them from the cache. Network pages come from sourceFor and are converted by
 * combine, while cached pages come from queryFrom. Both kinds of page end in toInfoPage, so they
 * are paginated the same way. Conversion only runs from response to ProjectsFileInfo, and the
 * reverse direction throws.
 */
package app.cache.files

import app.cache.loader.KeyedMapper
import app.cache.loader.Loader
import app.cache.loader.SourceLoader
import app.factory.session.FileInfoConverter
import app.file.cache.ProjectsFileCache
import app.files.ProjectsFileParams
import app.util.PaginationHelper
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.business.entity.file.ProjectsFileInfoPage
import com.zalvalin.projects.data.file.api.response.FileResponse
import com.zalvalin.projects.data.file.api.response.FilesResponse

class FileInfoRepository(private val apiDelegate: FilesApiDelegate,
                         private val converter: FileInfoConverter,
                         private val secondaryCache: ProjectsFileCache) : KeyedMapper<Long, FileResponse.Wrapper, ProjectsFileInfo>, Loader<Long, ProjectsFileInfo>, SourceLoader<ProjectsFileInfoPage, TeamworkPaginatedResponse<FilesResponse>, ProjectsFileInfoPage, ProjectsFileParams> {

    /**
     * Always goes to the network rather than the secondary cache, then converts the wrapper
     * through toQuery.
     */
    override fun load(fileId: Long): ProjectsFileInfo {
        val fileResponse = apiDelegate.fetchOne(fileId)
        return toQuery(fileResponse)
    }

    override fun describeParam(params: ProjectsFileParams): String {
        // For example, this gives "ProjectsFileInfo.query:" followed by params.hashCode(), so any
        // two params with equal hash codes produce the same description.
        return ProjectsFileInfo::class.simpleName + ".query:" + params.hashCode()
    }

    override fun resultFrom(queryData: ProjectsFileInfoPage, params: ProjectsFileParams): ProjectsFileInfoPage {
        // A page needs no further shaping, so the query result is returned unchanged.
        return queryData
    }

    /**
     * Decimal string of the id, e.g. 42 gives "42"; keyToString produces the same form.
     */
    override fun keyName(fileId: Long): String {
        return fileId.toString()
    }

    override fun combine(sourceData: TeamworkPaginatedResponse<FilesResponse>, params: ProjectsFileParams): ProjectsFileInfoPage {
        // Each file in the response body is converted in turn, keeping the response order.
        val fileInfos = sourceData.body.files.map { converter.convert(it) }
        return toInfoPage(fileInfos, params, sourceData)
    }

    override fun sourceFor(params: ProjectsFileParams): TeamworkPaginatedResponse<FilesResponse> {
        // Always requests the page named in params with a null updated-after value, so the result
        // is a full page rather than only changes.
        return apiDelegate.fetchFilesSince(params.page, params, null)
    }

    override fun keyToString(fileId: Long): String {
        return fileId.toString()
    }

    // The wrapper is not consulted; the item is served from the secondary cache only.
    @Throws(DataRequestProcessor.CacheItemNotFoundException::class)
    override fun buildQuery(fileId: Long, wrapper: FileResponse.Wrapper?): ProjectsFileInfo {
        return secondaryCache.getFileInfo(fileId) ?: throw DataRequestProcessor.CacheItemNotFoundException("Query item not found in cache")
    }

    override fun fromQuery(queryData: ProjectsFileInfo): FileResponse.Wrapper {
        // Throws on every call, so callers cannot turn a ProjectsFileInfo back into a response
        // wrapper.
        throw UnsupportedOperationException("Conversion from ProjectsFileInfo to FileResponse isn't supported")
    }

    override fun toQuery(data: FileResponse.Wrapper): ProjectsFileInfo {
        return converter.convert(data.file)
    }

    override fun queryFrom(params: ProjectsFileParams, response: TeamworkPaginatedResponse<FilesResponse>?): ProjectsFileInfoPage {
        // The cached list is chosen by ProjectsFileCache from the params. The response may be null
        // here and is passed on unchanged.
        val dataList: List<ProjectsFileInfo> = secondaryCache.getFileInfos(params)
        return toInfoPage(dataList, params, response)
    }

    /**
     * Shared by combine and queryFrom; the list, the params and the response all go to
     * PaginationHelper.paginate.
     */
    fun toInfoPage(dataList: List<ProjectsFileInfo>, requestParams: ProjectsFileParams, response: TeamworkPaginatedResponse<FilesResponse>?): ProjectsFileInfoPage {
        return ProjectsFileInfoPage(PaginationHelper.paginate(dataList, requestParams, response))
    }
}
