/*
 * Binds the per-project duration logic of ProjectDefaults to a TimeLogEditorBase as the store of
 * minutes, and offers it as a TimeLogRangeProvider without adding members.
 */
package app.timelog.defaults

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.projects.selection.ProjectSelection
import app.settings.projectdefaults.ProjectDefaults
import app.timelog.edit.base.TimeLogEditorBase

class TimeLogDefaults(
    eventManager: BroadcastDispatcher<AppEventType>,
    defaultsRepo: TimeLogEditorBase,
    projectDefaultsRepo: ProjectSelection
) : ProjectDefaults<TimeLogEditorBase>(
    eventManager, defaultsRepo, projectDefaultsRepo
), TimeLogRangeProvider
