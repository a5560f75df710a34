package com.zalvalin.projects.core.project.model;

import dagger.internal.Factory;

public final class ProjectListItemPresenterFactory implements Factory<ProjectListItemPresenter> {
  /**
   * Builds a new presenter on every call; nothing is cached or shared.
   */
  public static ProjectListItemPresenter create(ProjectItemMapper converter) {
    return new ProjectListItemPresenter(converter);
  }
}
