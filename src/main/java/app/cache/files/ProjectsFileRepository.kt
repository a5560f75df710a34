/*
 * Builds file data requests over the base repository class, pairing a local secondary file cache
 * with remote calls made through the API delegate. Page, list and single-file requests go through
 * the base class helpers. Version lookups build their own source request: query the cache by
 * version id, fetch the versions through the delegate, then convert the whole response and write
 * it to the cache. Adding a file posts it through the delegate, passes the result through
 * refreshSingleEntity, and fires a created event.
 */
package app.cache.files

import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.cache.source.ItemLoader
import app.cache.source.ParamsConsumer
import app.cache.source.RepoBackedRepository
import app.events.AppEventType
import app.file.cache.ProjectsFileCache
import app.files.FileRepository
import app.files.ProjectsFileParams
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.business.entity.file.ProjectsFilePage
import com.zalvalin.projects.data.file.api.response.FilesResponse

/**
 * The secondary cache goes to the base constructor and is also kept here, so version lookups and
 * batch writes use the same cache instance.
 */
internal class ProjectsFileRepository(
    requestProcessor: DataRequestProcessor,
    private val filesSecondaryCache: ProjectsFileCache,
    repoHelper: FilesPageSource,
    filesInfoRepoHelper: FileInfoRepository,
    private val apiDelegate: FilesApiDelegate,
    eventManager: BroadcastDispatcher<AppEventType>,
) : RepoBackedRepository<Long, ProjectsFile, ProjectsFilePage, ProjectsFileParams>(
    requestProcessor, null, filesSecondaryCache, repoHelper, eventManager
), FileRepository {

    override fun getFilePage(params: ProjectsFileParams): DataRequestBuilder<ProjectsFilePage> {
        return getQueryItemsRequest(params)
    }

    override fun listFiles(params: ProjectsFileParams): DataRequestBuilder<List<ProjectsFile>> {
        // Fetches the list through the API delegate for these params instead of going through
        // getQueryItemsRequest.
        return prefetchEntities(params, ItemLoader {
            apiDelegate.load(params)
        })
    }

    /**
     * The API delegate is both the list loader and the params consumer, so the params it receives
     * are those used when it loads files.
     */
    override fun getParamsHandler(): ParamsConsumer<ProjectsFileParams> {
        return apiDelegate
    }

    override fun getFile(fileId: Long): DataRequestBuilder<ProjectsFile> = getQueryItem(fileId)

    override fun getFileForVersion(fileVersionId: Long): DataRequestBuilder<ProjectsFile> {
        // For example, version id 42 gives the name getFileForVersion(42). It serves both as the
        // context name and, through RequestKey, as the context provider, so different version ids
        // carry different names.
        val requestName = "getFileForVersion($fileVersionId)"
        return toRequest(
            DataRequest2.SourceRequestBuilder<ProjectsFile, TeamworkPaginatedResponse<FilesResponse>>().apply {
                setContextName(requestName)
                setContextProvider(RequestKey(requestName))
                setQueryAction { filesSecondaryCache.getFileByVersionId(fileVersionId) }
                setSourceAction { apiDelegate.fetchFileVersions(fileVersionId) }
                // The first argument is ignored, and every file in the fetched response is written
                // to the cache, not only the one matching the version id.
                setStoreIoAction { _, data ->
                    cacheFiles(data)
                }
            }
        )
    }

    override fun addFileToProject(projectId: Long, fileRef: String): DataRequestBuilder<ProjectsFile> {
        return requestBuilder(
            DataRequest2.CacheRequestBuilder<ProjectsFile>().apply {
                setContextName("addFileToProject($fileRef)")
                withCacheModeCheck()
                // The source action both posts the file and refreshes it, so the returned file is
                // the request's result.
                setSourceAction {
                    fetchAndCacheFile(projectId, fileRef)
                }
            }
        )
    }

    /**
     * Matches the secondary cache handed to the base constructor.
     */
    override fun hasSecondaryCache(): Boolean = true

    private fun cacheFiles(source: Resource<TeamworkPaginatedResponse<FilesResponse>>) {
        // The whole paginated response is converted before a single batch write.
        val files = apiDelegate.toProjectsFiles(source.get())
        filesSecondaryCache.writeAll(files)
    }

    private fun fetchAndCacheFile(projectId: Long, fileRef: String): ProjectsFile {
        val file = refreshSingleEntity(
            apiDelegate.addFileToProject(projectId, fileRef)
        )
        // The event is stamped with the refreshed file's own lastModifiedAt, not the current time.
        fireEntityCreatedEvent(file, ProjectsFile::class.java, file.lastModifiedAt)
        return file
    }
}
