/*
 * Supplies a new LinkResponseConverter on every get or newInstance call. The factory itself holds
 * no state and is shared through a holder class that is initialized lazily.
 */
package app.data.di;

import dagger.internal.Factory;

public final class SyncServiceFactory implements Factory<LinkResponseConverter> {
  @Override
  public LinkResponseConverter get() {
    return newInstance();
  }

  public static SyncServiceFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static LinkResponseConverter newInstance() {
    return new LinkResponseConverter();
  }

  private static final class InstanceHolder {
    private static final SyncServiceFactory INSTANCE = new SyncServiceFactory();
  }
}
