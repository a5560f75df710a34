package com.zalvalin.projects.core.subtasks.model;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SubtasksUiModelProcessor. helperProvider supplies the converter and builderProvider
 * supplies the UI model processor.
 */
public final class ReminderPresenterFactory implements Factory<SubtasksUiModelProcessor> {
  private final Provider<TaskToSubtaskConverter> helperProvider;

  private final Provider<SubtasksUiModelProcessor.Delegate> builderProvider;

  public ReminderPresenterFactory(Provider<TaskToSubtaskConverter> converterProvider, Provider<SubtasksUiModelProcessor.Delegate> processorProvider) {
    this.helperProvider = converterProvider;
    this.builderProvider = processorProvider;
  }

  public static ReminderPresenterFactory create(Provider<TaskToSubtaskConverter> converterProvider, Provider<SubtasksUiModelProcessor.Delegate> processorProvider) {
    return new ReminderPresenterFactory(converterProvider, processorProvider);
  }

  public static SubtasksUiModelProcessor newInstance(TaskToSubtaskConverter converter, SubtasksUiModelProcessor.Delegate processor) {
    return new SubtasksUiModelProcessor(converter, processor);
  }

  @Override
  public SubtasksUiModelProcessor get() {
    // The converter comes first and the processor second, matching the SubtasksUiModelProcessor
    // constructor. Every call builds a new presenter.
    return newInstance(this.helperProvider.get(), this.builderProvider.get());
  }
}
