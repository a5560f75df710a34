/*
 * Reactive processor from Project to ProjectItem that receives its ProjectItemMapper at
 * construction; the package-private constructor keeps creation inside this package.
 */
package com.zalvalin.projects.core.project.model;

import app.processor.reactive.ReactiveProcessor;
import com.zalvalin.projects.business.entity.project.Project;

public class ProjectListItemPresenter extends ReactiveProcessor<Project, ProjectItem> {

  ProjectListItemPresenter(ProjectItemMapper converter) {
    super(converter);
  }

  @Override
  protected boolean isReady() {
    throw new AbstractMethodError();
  }
}
