/*
 * Supplies a new ProjectRequestMapper on each get and needs no dependencies. getInstance returns
 * one shared factory, created when SingletonHolder is first loaded.
 */
package app.data.settings;

import dagger.internal.Factory;

public final class RequestSettingsProvider
        implements Factory<ProjectRequestMapper> {
  @Override
  public ProjectRequestMapper get() {
    return newInstance();
  }

  public static RequestSettingsProvider getInstance() {
    return SingletonHolder.instance;
  }

  public static ProjectRequestMapper newInstance() {
    return new ProjectRequestMapper();
  }

  private static final class SingletonHolder {
    private static final RequestSettingsProvider instance = new RequestSettingsProvider();
  }
}
