package com.zalvalin.projects.core.project.model;

import h.b.c;

public final class ProjectListItemPresenterFactory implements c<ProjectListItemPresenter> {
  /**
   * Builds a new presenter on every call; nothing is cached or shared.
   */
  public static ProjectListItemPresenter create(ProjectItemMapper converter) {
    return new ProjectListItemPresenter(converter);
  }
}
