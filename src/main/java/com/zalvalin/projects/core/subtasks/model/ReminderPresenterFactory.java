package com.zalvalin.projects.core.subtasks.model;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SubtasksPresenter. helperProvider supplies the converter and builderProvider
 * supplies the UI model processor.
 */
public final class ReminderPresenterFactory implements Factory<SubtasksPresenter> {
  private final Provider<TaskToSubtaskConverter> helperProvider;

  private final Provider<SubtasksPresenter.SubtasksUiModelProcessor> builderProvider;

  public ReminderPresenterFactory(Provider<TaskToSubtaskConverter> converterProvider, Provider<SubtasksPresenter.SubtasksUiModelProcessor> processorProvider) {
    this.helperProvider = converterProvider;
    this.builderProvider = processorProvider;
  }

  public static ReminderPresenterFactory create(Provider<TaskToSubtaskConverter> converterProvider, Provider<SubtasksPresenter.SubtasksUiModelProcessor> processorProvider) {
    return new ReminderPresenterFactory(converterProvider, processorProvider);
  }

  public static SubtasksPresenter newInstance(TaskToSubtaskConverter converter, SubtasksPresenter.SubtasksUiModelProcessor processor) {
    return new SubtasksPresenter(converter, processor);
  }

  @Override
  public SubtasksPresenter get() {
    // The converter comes first and the processor second, matching the SubtasksPresenter
    // constructor. Every call builds a new presenter.
    return newInstance(this.helperProvider.get(), this.builderProvider.get());
  }
}
