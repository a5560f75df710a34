/*
 * Time editor presenter bound to TimeLogRangeProvider defaults, built from project, task and
 * defaults collaborators. Everything but the dialog tag comes from BaseTimeEditorPresenter.
 */
package com.zalvalin.projects.core.timelog.editor.task

import project.details.ProjectFeatureListener
import app.tasks.contract.TaskDeleter
import app.timelog.defaults.TimeLogRangeProvider
import com.zalvalin.projects.core.time.common.editor.base.BaseTimeEditorPresenter

class SelectedTaskForTimeLogEditor(
        projectInteractor: ProjectFeatureListener,
        taskInteractor: TaskDeleter,
        defaultsInteractor: TimeLogRangeProvider
) : BaseTimeEditorPresenter<TimeLogRangeProvider>(projectInteractor, taskInteractor, defaultsInteractor), DetailEditorView {

    /**
     * A fixed tag, so each instance reports the same dialog tag.
     */
    override fun getDialogTag(): String = "SelectedTaskForTimeLog"
}
