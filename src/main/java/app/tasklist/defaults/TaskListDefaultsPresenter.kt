/*
 * Specializes ProjectDefaultsResolver for TaskListMarker and passes the event dispatcher and both
 * repositories straight through, without adding members.
 */
package app.tasklist.defaults

import app.broadcast.BroadcastDispatcher
import app.core.mapping.ProjectDefaultsResolver
import app.events.AppEventType
import app.projects.selection.ProjectSelection
import tasklist.marker.TaskListMarker

class TaskListDefaultsPresenter(
    eventManager: BroadcastDispatcher<AppEventType>,
    defaultsRepo: TaskListMarker,
    projectDefaultsRepo: ProjectSelection
) : ProjectDefaultsResolver<TaskListMarker>(eventManager, defaultsRepo, projectDefaultsRepo),
    TaskListPresenterView
