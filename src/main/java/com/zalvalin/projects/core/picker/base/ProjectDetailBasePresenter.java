/*
 * Base presenter for project detail screens that joins a view, an interactor and a repository
 * mapping Project to UiModel. When the view attaches, a store observer starts passing each changed
 * UiModel's name to the view, and then the interactor is asked to load. When the view is
 * destroyed, the store's load listener is set to null and the store is reset. The current project
 * id lives in a field: it is forwarded to the interactor whenever it changes, and ticks for other
 * ids are filtered out before they reach the no-argument onProjectChanged hook.
 */
package com.zalvalin.projects.core.picker.base;

import app.loader.callback.DataCallback;
import app.interactor.params.DataParams;
import app.cache.holder.TickListener;
import project.details.ProjectIdentified;
import project.details.ProjectListener;
import entity.repository.Repository;
import com.zalvalin.projects.business.entity.project.Project;
import com.zalvalin.projects.core.formatting.ScreenPresenter;
import com.zalvalin.projects.core.picker.dialog.ProjectNameView;
import com.zalvalin.projects.core.picker.dialog.ProjectView;
import com.zalvalin.projects.core.project.model.ProjectItem;

public class ProjectDetailBasePresenter<
        View extends ProjectView, UiModel extends ProjectItem, Interactor extends ProjectListener>
    extends ScreenPresenter<View> implements ProjectIdentified {
  protected final Interactor interactor;

  /**
   * Starts at 0 until onProjectChanged(long) runs, so a tick carrying id 0 matches before any id
   * has been set.
   */
  private long projectId;

  protected final Repository<Project, UiModel> projectStore;

  protected ProjectDetailBasePresenter(
      Interactor interactor, Repository<Project, UiModel> projectStore) {
    this.interactor = interactor;
    this.projectStore = projectStore;
  }

  @Override
  public void attachView(View view) {
    super.attachView(view);

    projectStore.addLoadListener(new ProjectUpdateObserver());
    interactor.load();
  }

  /**
   * Subclasses override this to supply their own listener; onInitComponents passes whatever it
   * returns to bindInteractor.
   */
  protected ProjectEventListener createEventListener() {
    return new ProjectEventListener();
  }

  @Override
  public void onViewDestroyed() {
    super.onViewDestroyed();

    projectStore.addLoadListener(null);
    projectStore.reset();
  }

  protected void showProjectName(UiModel project) {
    // Views that do not implement ProjectNameView are left untouched, so store updates never show
    // a name on them.
    if (requireView() instanceof ProjectNameView) {
      ((ProjectNameView) requireView()).setProjectName(project.getName());
    }
  }

  @Override
  protected void onInitComponents() {
    bindInteractor(interactor, createEventListener());
  }

  protected void onProjectChanged() {
    // Called on an event for the current project; empty by default.
  }

  @Override
  public void onProjectChanged(long projectId) {
    this.projectId = projectId;
    interactor.onProjectChanged(projectId);
  }

  @Override
  public long getProjectId() {
    return projectId;
  }

  private class ProjectUpdateObserver extends ModelDataBinding<UiModel> {
    @Override
    protected void onDataChanged(UiModel data) {
      showProjectName(data);
    }
  }

  public class ProjectEventListener extends ProcessorBinding
      implements DataCallback<Project>, TickListener {
    protected ProjectEventListener() {
    }

    @Override
    public void onTick(long projectId) {
      if (projectId == ProjectDetailBasePresenter.this.projectId) {
        ProjectDetailBasePresenter.this.onProjectChanged();
      }
    }

    @Override
    public void onData(Project data, DataParams params) {
      // The id comes from the store's key for the delivered Project, not from the tracked
      // projectId field.
      long projectId = projectStore.getKey(data);
      onUploadProgress(projectId, params.forceRefresh);
    }
  }
}
