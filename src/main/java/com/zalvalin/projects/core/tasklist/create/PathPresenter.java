/*
 * Adds no members; it fixes ProjectDetailPresenterContract's three type parameters to
 * TaskListPresenterView, ProjectMetricsView and that contract's own ProjectNameListener.
 */
package com.zalvalin.projects.core.tasklist.create;

import app.tasklist.defaults.TaskListPresenterView;
import com.zalvalin.projects.core.picker.base.ProjectDetailPresenterContract;
import com.zalvalin.projects.core.picker.dialog.ProjectMetricsView;

public interface PathPresenter extends ProjectDetailPresenterContract<TaskListPresenterView, ProjectMetricsView, ProjectDetailPresenterContract.ProjectNameListener> {

}
