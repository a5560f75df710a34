/*
 * Editor defaults presenter for a selected timer that resets the chosen entity whenever the
 * project changes.
 */
package com.zalvalin.projects.core.timer.editor.defaults

import app.tasks.contract.TaskDeleter
import app.timer.contract.TimerSyncContract
import com.zalvalin.projects.core.time.common.editor.base.BaseTimeEditorPresenter
import project.details.ProjectFeatureListener

class SelectedTimerDefaultsPresenter(projectInteractor: ProjectFeatureListener,
                                     taskInteractor: TaskDeleter, defaultsInteractor: TimerSyncContract) : BaseTimeEditorPresenter<TimerSyncContract>(projectInteractor, taskInteractor, defaultsInteractor), DetailEditorRecord {

    override fun onProjectChanged() {
        // entityId is reset before syncViewTaskListId, so the sync runs with -1 rather than the
        // previous project's entity.
        entityId = -1
        syncViewTaskListId()
    }

    override fun getDialogTag()= "SelectedTimer"
}
