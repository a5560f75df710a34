/*
 * Supplies a new ProjectsApiClient on each get and needs no dependencies. The single factory
 * instance is created lazily, when getInstance first loads SingletonHolder.
 */
package app.data.cache;

import dagger.internal.Factory;

public final class MemoryCacheProvider implements Factory<ProjectsApiClient> {
  @Override
  public ProjectsApiClient get() {
    return newInstance();
  }

  public static MemoryCacheProvider getInstance() {
    return SingletonHolder.instance;
  }

  public static ProjectsApiClient newInstance() {
    return new ProjectsApiClient();
  }

  private static final class SingletonHolder {
    private static final MemoryCacheProvider instance = new MemoryCacheProvider();
  }
}
