/*
 * Builds a DefaultTaskListStore over a PrefsDefaultsRepo from the injected provider. It follows
 * the same pattern as ListCacheFactory, but builds a different store type from the same repo type.
 */
package app.solmenix;

import app.prefs.PrefsDefaultsRepo;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListProvider implements Factory<DefaultTaskListStore> {
  private final Provider<PrefsDefaultsRepo> source;

  public ListProvider(Provider<PrefsDefaultsRepo> source) {
    this.source = source;
  }

  public static ListProvider create(Provider<PrefsDefaultsRepo> source) {
    return new ListProvider(source);
  }

  public static DefaultTaskListStore newInstance(PrefsDefaultsRepo prefsDefaultsRepo) {
    return new DefaultTaskListStore(prefsDefaultsRepo);
  }

  @Override
  public DefaultTaskListStore get() {
    // A new DefaultTaskListStore is made on each call, and whether the repo is shared is up to its
    // provider.
    return newInstance(source.get());
  }
}
