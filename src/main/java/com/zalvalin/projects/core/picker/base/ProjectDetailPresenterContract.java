package com.zalvalin.projects.core.picker.base;

import app.core.mapping.IdMapper;
import app.lifecycle3.SavedStateLifecycle;
import com.zalvalin.projects.core.common.view.activityresult.ActivityResultListener;
import com.zalvalin.projects.core.picker.dialog.ProjectMetricsView;

/**
 * Presenter contract for one project's detail. Its parent interfaces also give it saved-state
 * lifecycle and activity-result callbacks.
 */
public interface ProjectDetailPresenterContract<
    Mapper extends IdMapper,
    View extends ProjectMetricsView,
    Listener extends ProjectDetailPresenterContract.ProjectNameListener>
    extends SavedStateLifecycle<View>, ActivityResultListener {
  void setProjectId(long projectId);

  long getProjectId();

  void setListener(Listener listener);

  void onRefresh();

  /**
   * Implemented by whoever needs to hear about a project's new name.
   */
  interface ProjectNameListener {
    /**
     * Announces a changed project name.
     *
     * @param projectId id of the changed project
     * @param name new name of the project
     */
    void onNameChanged(long projectId, String name);
  }
}
