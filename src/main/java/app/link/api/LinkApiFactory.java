/*
 * Supplies a new LinkApiClient on each get or newInstance call. The factory itself is one shared
 * instance, created lazily by the holder class.
 */
package app.link.api;

import dagger.internal.Factory;

public final class LinkApiFactory implements Factory<LinkApiClient> {
  @Override
  public LinkApiClient get() {
    return newInstance();
  }

  public static LinkApiFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static LinkApiClient newInstance() {
    return new LinkApiClient();
  }

  private static final class InstanceHolder {
    private static final LinkApiFactory INSTANCE = new LinkApiFactory();
  }
}
