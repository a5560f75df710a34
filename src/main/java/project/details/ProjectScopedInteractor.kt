package project.details

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.loader.callback.DataCallback
import app.project.ProjectRepository
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.project.Project

/**
 * Abstract class that loads the [Project] of the current projectId and is used by the [BoardColumnListInteractor] and
 * [ProjectInteractor].
 */
abstract class ProjectScopedInteractor<Listener : DataCallback<Project>>
protected constructor(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val projectsRepo: ProjectRepository
) : EventAwareCache<Project, Listener>(eventManager),
    ProjectListener<Listener> {

    /**
     * Starts at -1 until onProjectChanged supplies an id; loads then depend on
     * BusinessIdEntity.isValidId accepting it.
     */
    private var currentProjectId: Long = -1L

    /**
     * Get the current active projectId.
     *
     * @return the projectID
     */
    open val projectId: Long
        get() = currentProjectId


    /**
     * Reloads the project if the updated id is the current [projectId].
     *
     * @param projectId the updated id
     */
    private fun resetIfProjectChanged(projectId: Long) {
        // Updates for other projects are ignored; a matching id reloads without forcing the
        // request.
        if (this.projectId == projectId) {
            loadProjectData(false)
        }
    }

    override fun loadData(forceCall: Boolean) {
        super.loadData(forceCall)
        loadProjectData(forceCall)
    }

    /**
     * super runs first, so the base cache handles the update before the project reload.
     */
    override fun onEntityUpdatedById(id: Long) {
        super.onEntityUpdatedById(id)
        resetIfProjectChanged(id)
    }

    protected fun isProjectValid(): Boolean {
        return BusinessIdEntity.isValidId(projectId)
    }

    /**
     * If the [projectId] is valid, a request is started to load the [Project] associated with the
     * [projectId].
     *
     * @param forceCall passed on with the request
     */
    protected fun loadProjectData(forceCall: Boolean) {
        if (!isProjectValid()) { // Nothing to load without a valid projectId
            return
        }
        // The callback key comes from the project id, so different projects use separate keys.
        executeRequestWithFlag(
            projectsRepo.getProjectById(projectId),
            buildEntityCallbackKey(projectId), forceCall
        )
    }

    override fun onProjectChanged(projectId: Long) {
        // The id is stored before onProjectSet, so subclasses already see the new projectId there;
        // no data is loaded here.
        this.currentProjectId = projectId
        onProjectSet(projectId)
    }

    /**
     * Called after the [projectId] has been set.
     *
     * @param projectId the new projectId
     */
    protected open fun onProjectSet(projectId: Long) {
        // Empty
    }

    override fun getEntityClass(): Class<Project> {
        return Project::class.java
    }
}
