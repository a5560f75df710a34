/*
 * Dagger factory for PersonConverter that needs no dependencies, so one shared factory is kept in
 * a lazily loaded holder class. Every get() still returns a new converter.
 */
package com.zalvalin.projects.core.mention.people;

import dagger.internal.Factory;

public final class DataProvider implements Factory<PersonConverter> {
  private static final class InstanceHolder {
    private static final DataProvider INSTANCE = new DataProvider();
  }

  public static DataProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PersonConverter newDataModel() {
    return new PersonConverter();
  }

  @Override
  public PersonConverter get() {
    return newDataModel();
  }
}
