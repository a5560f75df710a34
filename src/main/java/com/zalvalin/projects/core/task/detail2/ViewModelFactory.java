/*
 * Builds TaskDetailPresenter objects for Dagger around a TaskDetailConverter.
 */
package com.zalvalin.projects.core.task.detail2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<TaskDetailPresenter> {
  private final Provider<TaskDetailConverter> provider;

  public ViewModelFactory(Provider<TaskDetailConverter> converterProvider) {
    this.provider = converterProvider;
  }

  public static ViewModelFactory create(Provider<TaskDetailConverter> converterProvider) {
    return new ViewModelFactory(converterProvider);
  }

  public static TaskDetailPresenter newInstance(TaskDetailConverter converter) {
    return new TaskDetailPresenter(converter);
  }

  @Override
  public TaskDetailPresenter get() {
    // Each call creates a new presenter and asks the provider for a converter again, so presenters
    // share a converter only if that provider returns the same one.
    return newInstance(this.provider.get());
  }
}
