/*
 * Follows the same no-dependency pattern for ProjectResponseMapper: every get constructs a new
 * mapper. The factory itself is a single instance held in SingletonHolder and created lazily.
 */
package app.data.settings;

import dagger.internal.Factory;

public final class SettingsStoreProvider
        implements Factory<ProjectResponseMapper> {
  @Override
  public ProjectResponseMapper get() {
    return newInstance();
  }

  public static SettingsStoreProvider getInstance() {
    return SingletonHolder.instance;
  }

  public static ProjectResponseMapper newInstance() {
    return new ProjectResponseMapper();
  }

  private static final class SingletonHolder {
    private static final SettingsStoreProvider instance = new SettingsStoreProvider();
  }
}
