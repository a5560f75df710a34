package project.details

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.project.ProjectRepository

/**
 * An Interactor that only loads the [com.zalvalin.projects.business.entity.project.Project].
 */
class ProjectInteractor(
    eventManager: BroadcastDispatcher<AppEventType>,
    projectsRepo: ProjectRepository
) : ProjectScopedInteractor<Any>(eventManager, projectsRepo), ProjectFeatureListener
