package app.di.sort;

import app.db.notebook.NotebookCache;
import app.inject.repo.NotebookConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortFactory implements Factory<NotebookRepoHelper> {
  private final Provider<NotebookCache> sorterProvider;
  private final Provider<NotebookConverter> nameProvider;
  private final Provider<NotebookApiDelegate> settingsProvider;

  public SortFactory(Provider<NotebookCache> sorterProvider,
      Provider<NotebookConverter> nameProvider,
      Provider<NotebookApiDelegate> settingsProvider) {
    this.sorterProvider = sorterProvider;
    this.nameProvider = nameProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SortFactory create(Provider<NotebookCache> sorterProvider,
      Provider<NotebookConverter> nameProvider,
      Provider<NotebookApiDelegate> settingsProvider) {
    return new SortFactory(sorterProvider, nameProvider, settingsProvider);
  }

  /**
   * The order is NotebookCache, NotebookConverter, NotebookApiDelegate, matching the constructor
   * rather than the sorter, name and settings labels.
   */
  public static NotebookRepoHelper newInstance(NotebookCache sorter, NotebookConverter name,
      NotebookApiDelegate settings) {
    return new NotebookRepoHelper(sorter, name, settings);
  }

  @Override
  public NotebookRepoHelper get() {
    // SortSettingsFactory also takes a NotebookConverter, so an unscoped binding gives the helper
    // and the delegate separate converters.
    return newInstance(sorterProvider.get(), nameProvider.get(), settingsProvider.get());
  }
}
