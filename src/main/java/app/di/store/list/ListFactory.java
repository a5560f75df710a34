/*
 * Builds MilestoneListDefaults from a PrefsDefaultsRepo, in the same shape ConfigFactory uses for
 * MessageDefaultsRepo. get reads the single provider, and newInstance wraps the result in a new
 * object on each call.
 */
package app.di.store.list;

import app.prefs.PrefsDefaultsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListFactory implements Factory<MilestoneListDefaults> {
  private final Provider<PrefsDefaultsRepo> prefsDefaultsRepoProvider;

  public ListFactory(Provider<PrefsDefaultsRepo> prefsDefaultsRepoProvider) {
    this.prefsDefaultsRepoProvider = prefsDefaultsRepoProvider;
  }

  public static ListFactory create(Provider<PrefsDefaultsRepo> prefsDefaultsRepoProvider) {
    return new ListFactory(prefsDefaultsRepoProvider);
  }

  public static MilestoneListDefaults newInstance(PrefsDefaultsRepo data) {
    return new MilestoneListDefaults(data);
  }

  @Override
  public MilestoneListDefaults get() {
    return newInstance(prefsDefaultsRepoProvider.get());
  }
}
