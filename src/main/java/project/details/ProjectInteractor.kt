package project.details

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.loader.callback.DataCallback
import app.project.ProjectRepository
import com.zalvalin.projects.business.entity.project.Project

/**
 * An Interactor that only loads the [com.zalvalin.projects.business.entity.project.Project].
 */
class ProjectInteractor(
    eventManager: BroadcastDispatcher<AppEventType>,
    projectsRepo: ProjectRepository
) : ProjectScopedInteractor<DataCallback<Project>>(eventManager, projectsRepo), ProjectFeatureListener
