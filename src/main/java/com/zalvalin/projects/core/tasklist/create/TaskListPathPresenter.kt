/*
 * Presents the project path for a new task list. It pairs the shared project-picking base, built
 * from a project interactor and a defaults interactor, with the PathPresenter contract that the
 * creation presenter calls.
 */
package com.zalvalin.projects.core.tasklist.create

import project.details.ProjectFeatureListener
import app.tasklist.defaults.TaskListPresenterView
import com.zalvalin.projects.core.picker.dialog.ProjectMetricsView
import com.zalvalin.projects.core.picker.base.BaseProjectPresenter
import com.zalvalin.projects.core.picker.base.ProjectDetailPresenterContract

class TaskListPathPresenter(
    projectInteractor: ProjectFeatureListener,
    defaultsInteractor: TaskListPresenterView,
) : BaseProjectPresenter<TaskListPresenterView, ProjectMetricsView, ProjectDetailPresenterContract.ProjectNameListener>(
    projectInteractor,
    defaultsInteractor
),
    PathPresenter
