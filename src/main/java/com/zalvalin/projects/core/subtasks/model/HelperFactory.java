/*
 * Supplies SubtasksUiModelProcessor.Delegate objects to Dagger; create() hands back one shared
 * factory, while every get() or newInstance() call builds a fresh Delegate that needs no
 * dependencies.
 */
package com.zalvalin.projects.core.subtasks.model;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<SubtasksUiModelProcessor.Delegate> {
  public static HelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubtasksUiModelProcessor.Delegate newInstance() {
    return new SubtasksUiModelProcessor.Delegate();
  }

  @Override
  public SubtasksUiModelProcessor.Delegate get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final HelperFactory INSTANCE = new HelperFactory();
  }
}
