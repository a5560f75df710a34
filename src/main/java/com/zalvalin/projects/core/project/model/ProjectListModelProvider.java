/*
 * Factory whose single instance the nested Holder class creates lazily on the first getInstance
 * call, while get() returns a new ProjectItemMapper on every call.
 */
package com.zalvalin.projects.core.project.model;

import dagger.internal.Factory;

public final class ProjectListModelProvider implements Factory<ProjectItemMapper> {

  private static final class Holder {
    private static final ProjectListModelProvider INSTANCE = new ProjectListModelProvider();
  }

  public static ProjectListModelProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static ProjectItemMapper createModel() {
    return new ProjectItemMapper();
  }

  @Override
  public ProjectItemMapper get() {
    return createModel();
  }
}
