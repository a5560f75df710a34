/*
 * Builds a NotebookRepoHelper from a NotebookCache, a NotebookConverter and a NotebookApiDelegate;
 * the last is the type SortSettingsFactory builds. get reads the three providers and passes the
 * results to newInstance, giving a new helper per call. NotebookApiDelegate is also built from a
 * NotebookConverter, so one helper may see two converters unless that binding is shared.
 */
package app.di.sort;

import app.db.notebook.NotebookCache;
import app.inject.repo.NotebookConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortFactory implements Factory<NotebookRepoHelper> {
  private final Provider<NotebookCache> notebookCacheProvider;
  private final Provider<NotebookConverter> notebookConverterProvider;
  private final Provider<NotebookApiDelegate> notebookApiDelegateProvider;

  public SortFactory(Provider<NotebookCache> notebookCacheProvider,
      Provider<NotebookConverter> notebookConverterProvider,
      Provider<NotebookApiDelegate> notebookApiDelegateProvider) {
    this.notebookCacheProvider = notebookCacheProvider;
    this.notebookConverterProvider = notebookConverterProvider;
    this.notebookApiDelegateProvider = notebookApiDelegateProvider;
  }

  public static SortFactory create(Provider<NotebookCache> notebookCacheProvider,
      Provider<NotebookConverter> notebookConverterProvider,
      Provider<NotebookApiDelegate> notebookApiDelegateProvider) {
    return new SortFactory(notebookCacheProvider, notebookConverterProvider, notebookApiDelegateProvider);
  }

  /**
   * The names sorter and name do not match the types they carry; only position and type decide
   * where each argument goes.
   */
  public static NotebookRepoHelper newInstance(NotebookCache sorter, NotebookConverter name,
      NotebookApiDelegate settings) {
    return new NotebookRepoHelper(sorter, name, settings);
  }

  @Override
  public NotebookRepoHelper get() {
    return newInstance(notebookCacheProvider.get(), notebookConverterProvider.get(), notebookApiDelegateProvider.get());
  }
}
