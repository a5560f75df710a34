/*
 * Adapts the generic ProjectDefaults logic to timer editing, passing the event dispatcher, the
 * TimerEditorBase repository and the project selection straight through, and exposes the result as
 * a TimerSyncContract.
 */
package app.timer.contract

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.projects.selection.ProjectSelection
import app.settings.projectdefaults.ProjectDefaults
import app.timer.edit.base.TimerEditorBase

class ProjectTimerDefaultsStore(
    eventManager: BroadcastDispatcher<AppEventType>,
    defaultsRepo: TimerEditorBase,
    projectDefaultsRepo: ProjectSelection
) : ProjectDefaults<TimerEditorBase>(
    eventManager,
    defaultsRepo,
    projectDefaultsRepo
), TimerSyncContract
