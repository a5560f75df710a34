/*
 * Dagger Factory that builds ProjectDetailBasePresenter instances from an interactor provider and
 * a project-store provider. Every get() call asks both providers for a value and passes the pair
 * to the static create, which constructs a new presenter each time, so calls never share a
 * presenter.
 */
package com.zalvalin.projects.core.picker.base;

import project.details.ProjectListener;
import entity.repository.Repository;
import com.zalvalin.projects.business.entity.project.Project;
import com.zalvalin.projects.core.picker.dialog.ProjectView;
import com.zalvalin.projects.core.project.model.ProjectItem;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProjectDetailPresenterFactory<
        View extends ProjectView, UiModel extends ProjectItem, Interactor extends ProjectListener>
    implements Factory<ProjectDetailBasePresenter<View, UiModel, Interactor>> {
  private final Provider<Interactor> interactorProvider;

  private final Provider<Repository<Project, UiModel>> projectStoreProvider;

  public ProjectDetailPresenterFactory(Provider<Interactor> interactorProvider, Provider<Repository<Project, UiModel>> projectStoreProvider) {
    this.interactorProvider = interactorProvider;
    this.projectStoreProvider = projectStoreProvider;
  }

  /**
   * Lets callers that already hold both dependencies build a presenter without providers; it can
   * reach the protected constructor because it is in the same package.
   */
  public static <
          View extends ProjectView,
          UiModel extends ProjectItem,
          Interactor extends ProjectListener>
      ProjectDetailBasePresenter<View, UiModel, Interactor> create(
          Interactor interactor, Repository<Project, UiModel> projectStore) {
    return new ProjectDetailBasePresenter<>(interactor, projectStore);
  }

  @Override
  public ProjectDetailBasePresenter<View, UiModel, Interactor> get() {
    return create(interactorProvider.get(), projectStoreProvider.get());
  }
}
