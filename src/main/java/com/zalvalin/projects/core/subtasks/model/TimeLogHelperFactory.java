/*
 * Builds TaskToSubtaskConverter objects for Dagger from a provider of TaskCheckStateMapper.
 */
package com.zalvalin.projects.core.subtasks.model;

import com.zalvalin.projects.core.task.item.TaskCheckStateMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeLogHelperFactory implements Factory<TaskToSubtaskConverter> {
  private final Provider<TaskCheckStateMapper> provider;

  public TimeLogHelperFactory(Provider<TaskCheckStateMapper> checkStateMapperProvider) {
    this.provider = checkStateMapperProvider;
  }

  public static TimeLogHelperFactory create(Provider<TaskCheckStateMapper> checkStateMapperProvider) {
    return new TimeLogHelperFactory(checkStateMapperProvider);
  }

  public static TaskToSubtaskConverter newInstance(TaskCheckStateMapper checkStateMapper) {
    return new TaskToSubtaskConverter(checkStateMapper);
  }

  @Override
  public TaskToSubtaskConverter get() {
    // Asks the provider for a mapper on each call and wraps it in a new converter, so converters
    // share one mapper only if that provider is bound to return the same one.
    return newInstance(this.provider.get());
  }
}
