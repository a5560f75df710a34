package app.di.sort;

import android.content.SharedPreferences;

import app.inject.model.NotebookApiClient;
import app.inject.repo.NotebookConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortSettingsFactory implements Factory<NotebookApiDelegate> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<NotebookApiClient> dateProvider;
  private final Provider<NotebookConverter> nameProvider;

  public SortSettingsFactory(Provider<SharedPreferences> preferencesProvider, Provider<NotebookApiClient> dateProvider, Provider<NotebookConverter> nameProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dateProvider = dateProvider;
    this.nameProvider = nameProvider;
  }

  public static SortSettingsFactory create(Provider<SharedPreferences> preferencesProvider, Provider<NotebookApiClient> dateProvider, Provider<NotebookConverter> nameProvider) {
    return new SortSettingsFactory(preferencesProvider, dateProvider, nameProvider);
  }

  /**
   * The order is SharedPreferences, NotebookApiClient, NotebookConverter. The date and name labels
   * don't describe these types.
   */
  public static NotebookApiDelegate newInstance(SharedPreferences preferences, NotebookApiClient date, NotebookConverter name) {
    return new NotebookApiDelegate(preferences, date, name);
  }

  @Override
  public NotebookApiDelegate get() {
    // Returns a new NotebookApiDelegate per call. SortFactory and SortControllerFactory both
    // consume this type.
    return newInstance(preferencesProvider.get(), dateProvider.get(), nameProvider.get());
  }
}
