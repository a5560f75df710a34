/*
 * Pages the files of one project, 50 per page in descending default order, and forwards uploads
 * from a URI to createFileInteractor. onProjectChanged must run before any page is fetched,
 * because every request reads the project id through getProjectId. After onInitialized the
 * create-file interactor reports to changeListener, which forwards to whichever delegate
 * onFilesLoaded last set. When one file changes it is fetched again by id, and pausing fires a
 * first-page request.
 */
package app.files.presenter

import android.net.Uri
import app.broadcast.BroadcastDispatcher
import app.cache.draft.listener.DraftItemListener
import app.cache.draft.listener.ForwardingUpdateListener
import app.entity2.requireId
import app.events.AppEventType
import app.files.FileEntityType
import app.files.FileRepository
import app.files.ProjectsFileParams
import app.interactor.params.DataParams
import app.pagination.PaginatedInteractor
import app.paging.listener.DataListener
import app.upload.model.UploadNotificationInfo
import app.upload.project.FileSource
import app.upload.project.UriSink
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.business.entity.file.ProjectsFilePage

class FileListPresenter(
    private val filesRepo: FileRepository,
    private val createFileInteractor: FileSource,
    eventManager: BroadcastDispatcher<AppEventType>
) : FilePageContract,
    PaginatedInteractor<ProjectsFilePage, ProjectsFile, DataListener<ProjectsFilePage>>(
        eventManager
    ), UriSink {

    /**
     * Holds -1 until onProjectChanged sets it; getProjectId passes it through requireId, so
     * requests built before then meet that check.
     */
    private var projectId: Long = -1L
    private val pageSize = 50
    /**
     * Attached once in onInitialized; only its delegate changes afterwards, and a null delegate is
     * accepted.
     */
    private val changeListener = ForwardingUpdateListener<Long, ProjectsFile>()

    private fun createParams(page: Int): ProjectsFileParams {
        // Pages are numbered from 1, as firstPageParams shows; page 3 asks for the third block of
        // pageSize files.
        return ProjectsFileParams(
            page, pageSize, getProjectId(), FileEntityType.PROJECT,
            ProjectsFileParams.defaultOrderBy, "DESC"
        )
    }

    private fun firstPageParams(): ProjectsFileParams {
        return createParams(1)
    }

    /**
     * Uses listFiles rather than getFilePage, so the result is a plain list; only pause calls
     * this.
     */
    private fun firstPageRequest(): DataRequest.DataRequestBuilder<List<ProjectsFile>> {
        return filesRepo.listFiles(firstPageParams())
    }

    override fun onFilesLoaded(opt: DraftItemListener<Long, ProjectsFile>?) {
        changeListener.delegate = opt
    }

    override fun onInitialized() {
        super.onInitialized()
        attachInteractor(createFileInteractor, changeListener)
    }

    override fun onEntityUpdatedById(id: Long) {
        super.onEntityUpdatedById(id)
        // Only listeners that also take single ProjectsFile entities get the refetched file;
        // page-only listeners are skipped.
        requestSingleEntity(
            filesRepo.getFile(id),
            getListeners().filterIsInstance<app.cache.holder.DataListener<ProjectsFile>>(),
            buildEntityCallbackKey(id),
            false
        )
    }

    override fun onProjectChanged(projectId: Long) {
        this.projectId = projectId
        createFileInteractor.onProjectChanged(projectId)
    }

    override fun fetchPage(page: Int, dataParams: DataParams) {
        requestPage(
            filesRepo.getFilePage(createParams(page)),
            page,
            buildPageCallbackKey(page),
            dataParams
        )

    }

    override fun getProjectId(): Long {
        return projectId.requireId("must set `projectId`")
    }

    override fun getSize2(): Int {
        return pageSize
    }

    override fun getEntityClass(): Class<*> {
        return ProjectsFile::class.java
    }

    override fun handleUri(uri: Uri, notificationInfo: UploadNotificationInfo) {
        createFileInteractor.handleUri(uri, notificationInfo)
    }

    override fun pause() {
        // After the base pause, page 1 is requested again under the prefetch callback key rather
        // than a page key.
        super.pause()
        executeRequestSimple(
            firstPageRequest(),
            buildPrefetchCallbackKey()
        )
    }

    override fun shouldRefreshOnVisible(): Boolean {
        return true
    }

    override fun shouldRefreshOnAttach(): Boolean {
        return true
    }
}
