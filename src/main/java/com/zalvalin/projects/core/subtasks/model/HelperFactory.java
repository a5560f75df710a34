package com.zalvalin.projects.core.subtasks.model;

import dagger.internal.Factory;

/**
 * Stateless factory, so one shared instance serves every create() call.
 */
public final class HelperFactory implements Factory<SubtasksPresenter.SubtasksUiModelProcessor> {
  public static HelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubtasksPresenter.SubtasksUiModelProcessor newInstance() {
    return new SubtasksPresenter.SubtasksUiModelProcessor();
  }

  @Override
  public SubtasksPresenter.SubtasksUiModelProcessor get() {
    // Still builds a new processor on each call.
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final HelperFactory INSTANCE = new HelperFactory();
  }
}
