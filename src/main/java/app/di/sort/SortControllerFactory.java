/*
 * Assembles a NotebookRepositoryImpl from five dependencies: a DataRequestProcessor, a
 * NotebookCache, a NotebookRepoHelper, a NotebookApiDelegate and a BroadcastDispatcher of
 * AppEventType. create or the constructor stores one provider per dependency. get reads all five
 * each time and passes them to newInstance in constructor order. NotebookRepoHelper and
 * NotebookApiDelegate are the types that SortFactory and SortSettingsFactory build. Every get
 * returns a new repository.
 */
package app.di.sort;

import app.broadcast.BroadcastDispatcher;
import app.db.notebook.NotebookCache;
import app.events.AppEventType;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Needs a NotebookRepoHelper, which is itself built with a NotebookApiDelegate, and also takes a
 * NotebookApiDelegate of its own through notebookApiDelegateProvider.
 */
public final class SortControllerFactory implements Factory<NotebookRepositoryImpl> {
  private final Provider<DataRequestProcessor> processorProvider;
  private final Provider<NotebookCache> notebookCacheProvider;
  private final Provider<NotebookRepoHelper> notebookRepoHelperProvider;
  private final Provider<NotebookApiDelegate> notebookApiDelegateProvider;
  private final Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider;

  public SortControllerFactory(Provider<DataRequestProcessor> processorProvider,
      Provider<NotebookCache> notebookCacheProvider, Provider<NotebookRepoHelper> notebookRepoHelperProvider,
      Provider<NotebookApiDelegate> notebookApiDelegateProvider,
      Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider) {
    this.processorProvider = processorProvider;
    this.notebookCacheProvider = notebookCacheProvider;
    this.notebookRepoHelperProvider = notebookRepoHelperProvider;
    this.notebookApiDelegateProvider = notebookApiDelegateProvider;
    this.broadcastDispatcherProvider = broadcastDispatcherProvider;
  }

  public static SortControllerFactory create(Provider<DataRequestProcessor> processorProvider,
      Provider<NotebookCache> notebookCacheProvider, Provider<NotebookRepoHelper> notebookRepoHelperProvider,
      Provider<NotebookApiDelegate> notebookApiDelegateProvider,
      Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider) {
    return new SortControllerFactory(processorProvider, notebookCacheProvider, notebookRepoHelperProvider, notebookApiDelegateProvider, broadcastDispatcherProvider);
  }

  /**
   * The parameter names sorter, comparator, settings and executor do not describe their types.
   * Each argument is bound by its position, which matches the NotebookRepositoryImpl constructor.
   */
  public static NotebookRepositoryImpl newInstance(DataRequestProcessor processor,
      NotebookCache sorter, NotebookRepoHelper comparator, NotebookApiDelegate settings,
      BroadcastDispatcher<AppEventType> executor) {
    return new NotebookRepositoryImpl(processor, sorter, comparator, settings, executor);
  }

  @Override
  public NotebookRepositoryImpl get() {
    // Arguments are evaluated left to right, so processorProvider is asked first and
    // broadcastDispatcherProvider last.
    return newInstance(processorProvider.get(), notebookCacheProvider.get(), notebookRepoHelperProvider.get(), notebookApiDelegateProvider.get(), broadcastDispatcherProvider.get());
  }
}
