/*
 * Builds a NotebookApiDelegate, which SortFactory and SortControllerFactory both take, from
 * SharedPreferences, a NotebookApiClient and a NotebookConverter. Each get fetches one value from
 * each of the three providers and hands them to newInstance, so every call yields a new delegate.
 */
package app.di.sort;

import android.content.SharedPreferences;

import app.inject.model.NotebookApiClient;
import app.inject.repo.NotebookConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortSettingsFactory implements Factory<NotebookApiDelegate> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<NotebookApiClient> notebookApiClientProvider;
  private final Provider<NotebookConverter> notebookConverterProvider;

  public SortSettingsFactory(Provider<SharedPreferences> preferencesProvider, Provider<NotebookApiClient> notebookApiClientProvider, Provider<NotebookConverter> notebookConverterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.notebookApiClientProvider = notebookApiClientProvider;
    this.notebookConverterProvider = notebookConverterProvider;
  }

  public static SortSettingsFactory create(Provider<SharedPreferences> preferencesProvider, Provider<NotebookApiClient> notebookApiClientProvider, Provider<NotebookConverter> notebookConverterProvider) {
    return new SortSettingsFactory(preferencesProvider, notebookApiClientProvider, notebookConverterProvider);
  }

  /**
   * The names date and name do not reflect the NotebookApiClient and NotebookConverter types.
   * Arguments match the NotebookApiDelegate constructor by position, and because the three types
   * are distinct, a swapped argument does not compile.
   */
  public static NotebookApiDelegate newInstance(SharedPreferences preferences, NotebookApiClient date, NotebookConverter name) {
    return new NotebookApiDelegate(preferences, date, name);
  }

  @Override
  public NotebookApiDelegate get() {
    return newInstance(preferencesProvider.get(), notebookApiClientProvider.get(), notebookConverterProvider.get());
  }
}
