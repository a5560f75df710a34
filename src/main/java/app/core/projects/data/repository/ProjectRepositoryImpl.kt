/*
 * Serves project data through cache-backed requests and keeps listeners informed of changes. Each
 * mutation is built as a cache request whose source action first calls the update delegate, then
 * reloads the project with refreshSingleEntity and dispatches an event for the reloaded copy.
 * Reads go through inherited DataListRepository helpers, with repoDelegate as the delegate holder.
 * The prefetch, list-cached and item-stored hooks always call the superclass first, then send
 * ProjectArchived events for archived projects, and for prefetches also updated events for live
 * ones.
 */
package app.core.projects.data.repository

import app.cache.Resource
import com.zalvalin.projects.business.entity.project.update.DraftProjectUpdate
import app.cache.context.EntityEventDispatcher
import app.cache.source.DataListRepository
import app.events.AppEventType
import app.project.ProjectParams
import app.project.ProjectRepository
import app.data.repository.CountRepository
import app.data.repository.ProjectsCache
import app.data.repository.ProjectRepository as ProjectUpdateDelegate
import app.cache.source.repository.delegate.RepositoryDelegateHolder
import app.project.create.CreateProjectPayload
import app.project.dao.ProjectCache
import app.request.util.toRequest
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.ProjectsPage

/**
 * projectsSecondaryCache goes to the superclass and is also read directly when counting a person's
 * projects; eventManager overrides the base property, so base and subclass dispatch through the
 * same instance.
 */
internal class ProjectRepositoryImpl(
    requestProcessor: DataRequestProcessor,
    private val projectsSecondaryCache: ProjectCache,
    private val repoDelegate: ProjectsCache,
    private val updateDelegate: ProjectUpdateDelegate,
    override val eventManager: EntityEventDispatcher,
) : DataListRepository<Long, Project, ProjectsPage, ProjectParams>(requestProcessor,
    null,
    projectsSecondaryCache,
    eventManager), ProjectRepository, CountRepository {

    /**
     * The action must run before the refresh so the reloaded project reflects it. Star and unstar
     * callers both end up here, so both emit AppEventType.ProjectStarred, with null as the
     * modified time.
     */
    private fun applyAndNotify(projectId: Long, action: () -> Unit): Project {
        action()
        val project = refreshSingleEntity(projectId)
        createEntityUpdatedEvent(project,
            Project::class.java,
            null).also { event ->
            eventManager.dispatch(AppEventType.ProjectStarred, event)
        }
        return project
    }

    private fun starProjectLocally(projectId: Long): Project =
        applyAndNotify(projectId) { updateDelegate.starProject(projectId) }

    private fun unstarProjectLocally(projectId: Long): Project =
        applyAndNotify(projectId) { updateDelegate.unstarProject(projectId) }

    /**
     * The id from postProject is returned unchanged; refreshing and notifying happen only as side
     * effects of also.
     */
    private fun createProjectLocally(payload: CreateProjectPayload): Long =
        updateDelegate.postProject(payload).also { projectId ->
            refreshSingleEntity(projectId).also(::notifyProjectChanged)
        }

    /**
     * An archived project yields only a ProjectArchived event; any other project gets a generic
     * update stamped with its lastModifiedAt.
     */
    private fun handleUpdatedProject(project: Project) {
        when {
            project.isArchived() -> notifyArchived(project)
            else -> fireEntityUpdated(project, project.javaClass, project.lastModifiedAt)
        }
    }

    private fun handleFetchedProjects(list: List<Project>) {
        // Deleted projects are dropped before dispatch and produce no event at all.
        list.filterNot(Project::isDeleted).forEach(::handleUpdatedProject)
    }

    private fun notifyArchived(project: Project) =
        eventManager.dispatch(AppEventType.ProjectArchived,
            createEntityUpdatedEvent(project, project.javaClass, project.lastModifiedAt))

    private fun notifyArchivedProjects(list: List<Project>) =
        list.filter(Project::isArchived).forEach(::notifyArchived)

    /**
     * No timestamp is passed here, unlike handleUpdatedProject, so create and update notices carry
     * only the entity and its class.
     */
    private fun notifyProjectChanged(project: Project) = fireEntityUpdated(project, Project::class.java)

    override fun onPrefetchComplete(prefetchParams: ProjectParams, data: Resource<List<Project>>) {
        super.onPrefetchComplete(prefetchParams, data)
        // data.get() supplies the fetched list; for example, three projects, one deleted and one
        // archived, give one ProjectArchived event and one update event.
        handleFetchedProjects(data.get())
    }

    /**
     * contextName embeds the project id, so the request label differs for each project; the source
     * action returns the refreshed Project.
     */
    override fun starProject(projectId: Long): DataRequest.DataRequestBuilder<Project> =
        requestBuilder(DataRequest2.CacheRequestBuilder<Project>().apply {
            contextName = "starProject($projectId)"
            withCacheModeCheck()
            sourceAction = SourceFetchAction {
                starProjectLocally(projectId)
            }
        })

    override fun removePersonFromProjects(personId: Long): DataRequest.DataRequestBuilder<Int> =
        requestBuilder(DataRequest2.CacheRequestBuilder<Int>().apply {
            contextName = "removePersonFromProjects($personId)"
            withCacheModeCheck()
            sourceAction = SourceFetchAction {
                projectsSecondaryCache.countProjectPeople(personId)
            }
        })

    /**
     * Always uses ProjectParams.DEFAULT, so callers cannot filter the full list.
     */
    override fun listProjects(): DataRequest.DataRequestBuilder<List<Project>> =
        fetchWithPrefetch(ProjectParams.DEFAULT)

    override fun getProjectsPage(params: ProjectParams): DataRequest.DataRequestBuilder<ProjectsPage> =
        getQueryItemsRequest(params)

    override fun onListCached(key: String?, dataList: List<*>) {
        super.onListCached(key, dataList)
        // Non-Project elements are discarded by filterIsInstance, and only archived projects
        // trigger a dispatch.
        notifyArchivedProjects(dataList.filterIsInstance<Project>())
    }

    override fun getProjectById(projectId: Long): DataRequest.DataRequestBuilder<Project> =
        getQueryItem(projectId)

    override fun unstarProject(projectId: Long): DataRequest.DataRequestBuilder<Project> =
        requestBuilder(DataRequest2.CacheRequestBuilder<Project>().apply {
            contextName = "unStarProject($projectId)"
            withCacheModeCheck()
            sourceAction = SourceFetchAction {
                unstarProjectLocally(projectId)
            }
        })

    override fun createProject(payload: CreateProjectPayload): DataRequest.DataRequestBuilder<Long> =
        requestBuilder(DataRequest2.CacheRequestBuilder<Long>().apply {
            contextName = "createProject()"
            withCacheModeCheck()
            sourceAction = toRequest {
                createProjectLocally(payload)
            }
        })

    override fun updateProject(projectId: Long, payload: CreateProjectPayload): DataRequest.DataRequestBuilder<Long> =
        requestBuilder(DataRequest2.CacheRequestBuilder<Long>().apply {
            contextName = "updateProject($projectId)"
            withCacheModeCheck()
            // Mirrors the create path, but the id comes from the caller and is returned after the
            // refresh and notice.
            sourceAction = toRequest {
                updateDelegate.putProject(projectId, payload)
                refreshSingleEntity(projectId).also(::notifyProjectChanged)
                projectId
            }
        })

    override fun postProjectUpdate(projectId: Long, draft: DraftProjectUpdate): DataRequest.DataRequestBuilder<Long> =
        requestBuilder(DataRequest2.CacheRequestBuilder<Long>().apply {
            contextName = "postProjectUpdate($projectId)"
            withCacheModeCheck()
            // Unlike the other writes, no refresh or event follows; only the id is returned.
            sourceAction = toRequest {
                updateDelegate.postProjectUpdate(projectId, draft)
                projectId
            }
        })

    override fun onItemStored(key: String?, data: Any?) {
        super.onItemStored(key, data)
        // The cast throws if data is null or not a Project, before any archived check runs.
        val project = data as Project
        when {
            project.isArchived() -> notifyArchived(project)
        }
    }

    override fun hasSecondaryCache(): Boolean = true

    override fun getDelegateHolder(): RepositoryDelegateHolder<Long, ProjectParams, Project, ProjectsPage, *, *> = repoDelegate
}
