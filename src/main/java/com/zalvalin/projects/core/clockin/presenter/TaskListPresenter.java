/*
 * Presenter contract over TaskListView with hooks to show loading and to react once data has
 * loaded.
 */
package com.zalvalin.projects.core.clockin.presenter;

import app.presenter.LoadingView;

import com.zalvalin.projects.core.clockin.view.TaskListView;

public interface TaskListPresenter extends LoadingView<TaskListView> {

  void showLoading();

  void onDataLoaded();
}
