/*
 * Dagger factory with no dependencies. A single shared factory, created lazily through the holder
 * class, returns a new TagRemoteService on every get.
 */
package app.tag.remote;

import dagger.internal.Factory;

public final class TagRemoteServiceFactory implements Factory<TagRemoteService> {

  @Override
  public TagRemoteService get() {
    return create();
  }

  public static TagRemoteServiceFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static TagRemoteService create() {
    return new TagRemoteService();
  }

  private static final class SingletonHolder {

    private static final TagRemoteServiceFactory INSTANCE = new TagRemoteServiceFactory();
  }
}
