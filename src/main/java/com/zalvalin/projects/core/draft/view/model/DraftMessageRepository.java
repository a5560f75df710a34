/*
 * Fixes the three type arguments of ProjectDetailPresenterContract for the draft screen:
 * MessageOptionsView, ProjectMetricsView and its ProjectNameListener; it adds no members.
 */
package com.zalvalin.projects.core.draft.view.model;

import app.defaults.store.MessageOptionsView;
import com.zalvalin.projects.core.picker.base.ProjectDetailPresenterContract;
import com.zalvalin.projects.core.picker.dialog.ProjectMetricsView;

public interface DraftMessageRepository extends ProjectDetailPresenterContract<MessageOptionsView,
        ProjectMetricsView,
        ProjectDetailPresenterContract.ProjectNameListener> {

}
