/*
 * Dagger factory for PeopleApiDelegate, built from SharedPreferences, the PeopleApiService and a
 * PersonResponseMapper. The delegate it builds is itself a dependency of both PersonApiCache and
 * PeopleRepository.
 */
package app.people.cache;

import android.content.SharedPreferences;
import app.people.provider.PeopleApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceCacheFactory implements Factory<PeopleApiDelegate> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<PeopleApiService> peopleApiServiceProvider;

  private final Provider<PersonResponseMapper> personResponseMapperProvider;

  public PreferenceCacheFactory(
      Provider<SharedPreferences> preferencesProvider,
      Provider<PeopleApiService> peopleApiServiceProvider,
      Provider<PersonResponseMapper> personResponseMapperProvider) {
    this.preferencesProvider = preferencesProvider;
    this.peopleApiServiceProvider = peopleApiServiceProvider;
    this.personResponseMapperProvider = personResponseMapperProvider;
  }

  /**
   * Resolves the preferences, service and mapper providers on every call and returns a new
   * delegate each time. This factory keeps no delegate between calls.
   */
  @Override
  public PeopleApiDelegate get() {
    return newInstance(preferencesProvider.get(), peopleApiServiceProvider.get(), personResponseMapperProvider.get());
  }

  public static PreferenceCacheFactory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<PeopleApiService> peopleApiServiceProvider,
      Provider<PersonResponseMapper> personResponseMapperProvider) {
    return new PreferenceCacheFactory(preferencesProvider, peopleApiServiceProvider, personResponseMapperProvider);
  }

  /**
   * Constructs the delegate directly from already resolved preferences, service and mapper, in the
   * constructor's order.
   */
  public static PeopleApiDelegate newInstance(SharedPreferences preferences,
      PeopleApiService peopleApiService, PersonResponseMapper personResponseMapper) {
    return new PeopleApiDelegate(preferences, peopleApiService, personResponseMapper);
  }
}
