/*
 * Supplies project file pages to the text-filter base class, which drives the paging and calls
 * createParams and createRequest. Each page holds 50 files of the current project in descending
 * default order, narrowed by the current filter term.
 */
package app.files.presenter

import app.broadcast.BroadcastDispatcher
import app.cache.sync.TextFilterInteractor
import app.entity2.requireId
import app.events.AppEventType
import app.files.FileEntityType
import app.files.FileRepository
import app.files.ProjectsFileParams
import app.network.ConnectivityMonitor
import app.paging.listener.DataListener
import app.text.NullableStrings
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.business.entity.file.ProjectsFilePage

class FileRepositoryPresenter(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val filesRepo: FileRepository,
    networkStateNotifier: ConnectivityMonitor
) : FilePageSource,
    TextFilterInteractor<ProjectsFilePage, ProjectsFile, ProjectsFileParams, DataListener<ProjectsFilePage>>(
        eventManager,
        networkStateNotifier
    ) {

    /**
     * Must be set through onProjectChanged before createParams runs; the value goes through
     * requireId in getProjectId.
     */
    private var projectId: Long = -1L
    private val pageSize = 50

    override fun onProjectChanged(projectId: Long) {
        this.projectId = projectId
    }

    override fun getSize2(): Int {
        return pageSize
    }

    override fun getProjectId(): Long {
        return projectId.requireId("must set `projectId`")
    }

    override fun createParams(page: Int): ProjectsFileParams {
        // The filter term is blank-checked first: a term of only spaces becomes null through
        // nullIfBlank, while a term such as "logo" is passed on.
        return ProjectsFileParams(
            page,
            pageSize,
            getProjectId(),
            FileEntityType.PROJECT,
            ProjectsFileParams.defaultOrderBy,
            "DESC",
            NullableStrings.toStringOrNull(NullableStrings.nullIfBlank(getFilterTerm()))
        )
    }

    override fun createRequest(
        params: ProjectsFileParams, strategy: TextFilterInteractor.FetchMode
    ): DataRequest.DataRequestBuilder<ProjectsFilePage> {
        return filesRepo.getFilePage(params)
    }
}
