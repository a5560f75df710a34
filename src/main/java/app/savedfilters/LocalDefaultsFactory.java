/*
 * Supplies SavedFilterConverter for Dagger: getInstance() returns one lazily created shared
 * factory, and each get() builds a fresh converter with no dependencies.
 */
package app.savedfilters;

import dagger.internal.Factory;

public final class LocalDefaultsFactory implements Factory<SavedFilterConverter> {
  private static final class Holder {
    private static final LocalDefaultsFactory INSTANCE = new LocalDefaultsFactory();
  }

  public static LocalDefaultsFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static SavedFilterConverter create() {
    return new SavedFilterConverter();
  }

  @Override
  public SavedFilterConverter get() {
    return create();
  }
}
