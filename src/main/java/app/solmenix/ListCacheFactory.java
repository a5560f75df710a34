/*
 * Builds a GlobalSolmeNixStore over a PrefsDefaultsRepo taken from the injected provider. The
 * static newInstance lets callers that already hold a repo build the store without a factory.
 */
package app.solmenix;

import app.prefs.PrefsDefaultsRepo;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListCacheFactory implements Factory<GlobalSolmeNixStore> {
  private final Provider<PrefsDefaultsRepo> source;

  public ListCacheFactory(Provider<PrefsDefaultsRepo> source) {
    this.source = source;
  }

  public static ListCacheFactory create(Provider<PrefsDefaultsRepo> source) {
    return new ListCacheFactory(source);
  }

  public static GlobalSolmeNixStore newInstance(PrefsDefaultsRepo prefsDefaultsRepo) {
    return new GlobalSolmeNixStore(prefsDefaultsRepo);
  }

  @Override
  public GlobalSolmeNixStore get() {
    // The repo is resolved at call time rather than at construction, so building this factory
    // never touches the preferences layer.
    return newInstance(source.get());
  }
}
