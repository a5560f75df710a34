/*
 * Joins BaseProjectPresenter, typed for MessageOptionsView, ProjectMetricsView and project name
 * listeners, with the DraftMessageRepository interface that MessageDraftPresenter uses; it adds no
 * members, so all behaviour comes from the base class.
 */
package com.zalvalin.projects.core.draft.view.model

import com.zalvalin.projects.core.picker.base.BaseProjectPresenter
import com.zalvalin.projects.core.picker.base.ProjectDetailPresenterContract
import com.zalvalin.projects.core.picker.dialog.ProjectMetricsView
import project.details.ProjectFeatureListener
import app.defaults.store.MessageOptionsView

class SelectedProjectPresenterImpl(
    projectInteractor: ProjectFeatureListener,
    defaultsInteractor: MessageOptionsView
) : BaseProjectPresenter<MessageOptionsView,
        ProjectMetricsView,
        ProjectDetailPresenterContract.ProjectNameListener>(
    projectInteractor,
    defaultsInteractor
), DraftMessageRepository
