/*
 * Dagger factory for TagConverter, which has no dependencies; a single factory instance sits in a
 * lazily loaded holder, and each get() builds a new converter.
 */
package app.tag.factory;

import dagger.internal.Factory;

public final class DefaultFactory implements Factory<TagConverter> {
  private static final class InstanceHolder {
    private static final DefaultFactory INSTANCE = new DefaultFactory();
  }

  public static DefaultFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static TagConverter newInstance() {
    return new TagConverter();
  }

  @Override
  public TagConverter get() {
    return newInstance();
  }
}
