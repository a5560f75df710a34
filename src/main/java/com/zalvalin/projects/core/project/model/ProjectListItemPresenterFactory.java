/*
 * Dagger Factory for ProjectListItemPresenter: get() takes a ProjectItemMapper from its provider
 * on each call and builds a new presenter through create, which sits in this package so it can
 * reach the package-private constructor.
 */
package com.zalvalin.projects.core.project.model;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProjectListItemPresenterFactory implements Factory<ProjectListItemPresenter> {
  private final Provider<ProjectItemMapper> converterProvider;

  public ProjectListItemPresenterFactory(Provider<ProjectItemMapper> converterProvider) {
    this.converterProvider = converterProvider;
  }

  public static ProjectListItemPresenter create(ProjectItemMapper converter) {
    return new ProjectListItemPresenter(converter);
  }

  @Override
  public ProjectListItemPresenter get() {
    return create(converterProvider.get());
  }
}
