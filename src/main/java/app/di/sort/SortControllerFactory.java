package app.di.sort;

import app.broadcast.BroadcastDispatcher;
import app.db.notebook.NotebookCache;
import app.events.AppEventType;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Needs a NotebookRepoHelper, which is itself built with a NotebookApiDelegate, and also takes a
 * NotebookApiDelegate of its own through settingsProvider.
 */
public final class SortControllerFactory implements Factory<NotebookRepositoryImpl> {
  private final Provider<DataRequestProcessor> processorProvider;
  private final Provider<NotebookCache> sorterProvider;
  private final Provider<NotebookRepoHelper> comparatorProvider;
  private final Provider<NotebookApiDelegate> settingsProvider;
  private final Provider<BroadcastDispatcher<AppEventType>> executorProvider;

  public SortControllerFactory(Provider<DataRequestProcessor> processorProvider,
      Provider<NotebookCache> sorterProvider, Provider<NotebookRepoHelper> comparatorProvider,
      Provider<NotebookApiDelegate> settingsProvider,
      Provider<BroadcastDispatcher<AppEventType>> executorProvider) {
    this.processorProvider = processorProvider;
    this.sorterProvider = sorterProvider;
    this.comparatorProvider = comparatorProvider;
    this.settingsProvider = settingsProvider;
    this.executorProvider = executorProvider;
  }

  public static SortControllerFactory create(Provider<DataRequestProcessor> processorProvider,
      Provider<NotebookCache> sorterProvider, Provider<NotebookRepoHelper> comparatorProvider,
      Provider<NotebookApiDelegate> settingsProvider,
      Provider<BroadcastDispatcher<AppEventType>> executorProvider) {
    return new SortControllerFactory(processorProvider, sorterProvider, comparatorProvider, settingsProvider, executorProvider);
  }

  /**
   * Five arguments go to the constructor by position. The providers are called left to right, and
   * a failure in any of them stops construction.
   */
  public static NotebookRepositoryImpl newInstance(DataRequestProcessor processor,
      NotebookCache sorter, NotebookRepoHelper comparator, NotebookApiDelegate settings,
      BroadcastDispatcher<AppEventType> executor) {
    return new NotebookRepositoryImpl(processor, sorter, comparator, settings, executor);
  }

  @Override
  public NotebookRepositoryImpl get() {
    // If the NotebookApiDelegate binding is unscoped, the repository and its helper end up holding
    // different delegate instances.
    return newInstance(processorProvider.get(), sorterProvider.get(), comparatorProvider.get(), settingsProvider.get(), executorProvider.get());
  }
}
